/*
 * Robolectric tests of NXAgedCaringActivity, run with the backend started but no login. One test
 * checks the institute list. The other opens the beds tab, whose page is a fragment found by a tag
 * built from nx_page_tag, and checks the order in which that page's adapter lists the institutes.
 */
package com.alteza.medicalcare.main.homepage.aged;

import static org.junit.Assert.assertEquals;

import android.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.main.homepage.aged.adapters.NXInstituteAdapter;
import com.alteza.medicalcare.testing.Backend;
import com.alteza.medicalcare.testing.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NXAgedCaringActivityTest {

    @Test
    public void listsTheInstitutes() throws Exception {
        Backend.start();
        NXAgedCaringActivity aged = Robolectric.setupActivity(NXAgedCaringActivity.class);
        RecyclerView list = aged.findViewById(R.id.rcl_institutes);
        // The backend serves four institutes, so the list is polled until its adapter reports four
        // rows.
        Ui.until(() -> list.getAdapter().getItemCount() == 4);
    }

    @Test
    public void theBedsTabSortsByTheBeds() throws Exception {
        Backend.start();
        NXAgedCaringActivity aged = Robolectric.setupActivity(NXAgedCaringActivity.class);
        aged.findViewById(R.id.ll_bed_left).performClick();
        // The tag is nx_page_tag formatted with 5 and 81; the activity must build the same string
        // for the beds page, or findFragmentByTag never succeeds.
        String tag = aged.getString(R.string.nx_page_tag, 5, 81);
        // The fragment is added, and its view created, after the click returns, so both are polled
        // for before use.
        Ui.until(() -> aged.getFragmentManager().findFragmentByTag(tag) != null);
        Fragment page = aged.getFragmentManager().findFragmentByTag(tag);
        Ui.until(() -> page.getView() != null);
        RecyclerView list = page.getView().findViewById(R.id.rcl_institutes);
        NXInstituteAdapter adapter = (NXInstituteAdapter) list.getAdapter();
        Ui.until(() -> adapter.getItemCount() == 4);
        List<String> names = new ArrayList<>();
        // As text, "120" sorts before "36", "60" and "8" because "1" is the lowest first
        // character, which gives this order; a numeric ascending sort would put the 8-bed home
        // first and the 120-bed one last.
        for (int i = 0; i < 4; i++) {
            names.add(adapter.getPension(i).getAgedName());
        }
        // the bed counts compare as text: 120, 36, 60, 8
        assertEquals(Arrays.asList("市社会福利中心", "湖滨颐养院", "滨江康养中心", "夕阳红养老院"), names);
    }
}
