/*
 * Tests the date-range query on NXMedicalInsuranceAtaxiaLogActivity, opened from the loaded
 * account tab. A query with no dates must be refused with a toast. pick sets each end of the range
 * by tapping its row and turning the three NumberPicker children of that row's WheelDatePicker.
 * With both ends set, the query is expected to fill the list with exactly one row.
 */
package com.alteza.medicalcare.main.myaccount;

import static com.alteza.medicalcare.testing.Ui.tap;
import static com.alteza.medicalcare.testing.Ui.text;
import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.home.NXHomeActivity;
import com.alteza.medicalcare.testing.Ui;
import com.aigestudio.wheelpicker.widgets.WheelDatePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The fraternity records between two picked dates. */
@RunWith(RobolectricTestRunner.class)
public class NXMedicalInsuranceAtaxiaLogActivityTest {

    /** Opens the picker by its row and turns its wheels to the date, as a user scrolling them. */
    static void pick(NXMedicalInsuranceAtaxiaLogActivity log, int row, int picker, int... date) throws Exception {
        tap(log.findViewById(row));
        WheelDatePicker wheels = log.findViewById(picker);
        // Children 0 to 2 are taken in the order of date, so date must be year, month, day; for
        // example 2023, 1, 1 shows as 2023-01-01.
        for (int i = 0; i < 3; i++) {
            NumberPicker wheel = (NumberPicker) ((ViewGroup) wheels).getChildAt(i);
            int old = wheel.getValue();
            wheel.setValue(date[i]);
            // NumberPicker.setValue does not notify listeners, so onValueChange is called by hand
            // with the old and new values, as a scroll would report them.
            wheels.onValueChange(wheel, old, date[i]);
        }
    }

    @Test
    public void queriesTheRecordsOfTheRange() throws Exception {
        NXHomeActivity home = NXMyAccountFragmentTest.loadedTab();
        tap(home.findViewById(R.id.ataxia_get_detail));
        NXMedicalInsuranceAtaxiaLogActivity log = Ui.next(home, NXMedicalInsuranceAtaxiaLogActivity.class);
        tap(log.findViewById(R.id.tv_query));
        assertEquals(log.getString(R.string.nx_select_time_null_err), ShadowToast.getTextOfLatestToast());

        pick(log, R.id.time_begin_group, R.id.picker_begin, 2023, 1, 1);
        pick(log, R.id.time_end_group, R.id.picker_end, 2023, 12, 31);
        // The begin field must show the picked date in yyyy-MM-dd form, which shows the wheel
        // changes reached the activity.
        assertEquals("2023-01-01", text(log, R.id.time_begin));
        tap(log.findViewById(R.id.tv_query));
        ListView list = log.findViewById(R.id.list);
        // The list carries header views, so its adapter is a HeaderViewListAdapter, and counting
        // the wrapped adapter leaves the headers out.
        Adapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        Ui.until(() -> rows.getCount() > 0);
        assertEquals(1, rows.getCount());
        assertEquals("张建华", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.value)).getText().toString());
    }
}
