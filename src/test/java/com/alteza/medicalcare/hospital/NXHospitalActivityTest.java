/*
 * Opens the hospital list from the home page's appointment entry, then checks the notice dialog,
 * the filters and the name search. Every filter or search sets a new adapter on the list. For that
 * reason, each step keeps the adapter it started with and waits until a different one is set
 * before reading the names.
 */
package com.alteza.medicalcare.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Dialog;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.home.NXHomeActivity;
import com.alteza.medicalcare.testing.Backend;
import com.alteza.medicalcare.testing.Ui;
import com.neusoft.niox.hghdc.api.tf.resp.HospInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NXHospitalActivityTest {

    private NXHospitalActivity activity;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        NXHomeActivity home = Robolectric.buildActivity(NXHomeActivity.class).setup().get();
        Ui.until(() -> home.findViewById(R.id.ll_appointment_register) != null);
        home.findViewById(R.id.ll_appointment_register).performClick();
        activity = Ui.next(home, NXHospitalActivity.class);
        // setUp waits for the first adapter, so each test starts with the full list loaded.
        Ui.until(() -> adapter() != null);
    }

    private NXHospAdapter adapter() {
        return (NXHospAdapter) ((android.support.v7.widget.RecyclerView) activity.findViewById(R.id.rv_hospital)).getAdapter();
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        // The names come from the adapter's hospInfos, so they reflect the data it holds whether
        // or not rows are laid out.
        for (HospInfo hosp : adapter().hospInfos) {
            names.add(hosp.getHospName());
        }
        return names;
    }

    /**
     * The views are clicked in the order given. For example, open the filter, pick an option, then
     * confirm.
     */
    private void click(int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
    }

    @Test
    public void showsTheNoticeAndTheHospitalsNarrowedByFilterAndName() {
        Dialog notice = Ui.dialogWith(R.id.tv_i_know);
        notice.findViewById(R.id.tv_i_know).performClick();
        assertFalse(notice.isShowing());
        assertEquals(4, names().size());
        android.support.v7.widget.RecyclerView list = activity.findViewById(R.id.rv_hospital);
        Ui.until(() -> list.getChildCount() > 0);
        // Once the list has children, the first row must span the list's full width.
        assertEquals(list.getWidth(), list.getChildAt(0).getWidth());

        NXHospAdapter all = adapter();
        // Choosing city hospitals and confirming narrows the four hospitals to two.
        click(R.id.ll_select, R.id.tv_city_hosp, R.id.tv_confirm);
        Ui.until(() -> adapter() != all);
        assertEquals(Arrays.asList("市第一人民医院", "市中医院"), names());

        NXHospAdapter city = adapter();
        // Choosing service centers with a district narrows the list to one hospital.
        click(R.id.ll_select, R.id.tv_service_center, R.id.tv_community_xihu, R.id.tv_confirm);
        Ui.until(() -> adapter() != city);
        assertEquals(Arrays.asList("翠苑街道社区卫生服务中心"), names());

        NXHospAdapter district = adapter();
        EditText search = activity.findViewById(R.id.cv_search_hosp);
        search.setText("中医");
        // The search runs on the keyboard's search action, not on each change of text.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Ui.until(() -> adapter() != district);
        assertEquals(Arrays.asList("市中医院"), names());
    }

    @Test
    public void anEmptySearchSendsNothing() throws Exception {
        NXHospAdapter shown = adapter();
        EditText search = activity.findViewById(R.id.cv_search_hosp);
        // With the box empty, the search action sets no new adapter, so after half a second the
        // same adapter object is still in place.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Thread.sleep(500);
        Ui.until(() -> true);
        assertSame(shown, adapter());
    }
}
