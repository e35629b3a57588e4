/*
 * Covers the department's schedule screen, which the department list opens once a department is
 * tapped. cardiologyTapped starts a logged-out backend, opens hospital H001's departments and taps
 * position 3. The tests check the week's rows, how picking a day on the horizontal date strip
 * filters them, and that a recreated screen keeps the picked day and passes it on as scheduleDate.
 */
package com.alteza.medicalcare.hospital.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.hospital.department.NXDeptListActivity;
import com.alteza.medicalcare.hospital.schedule.adapter.horzontalCalendar.NXHorizontalCalendarData;
import com.alteza.medicalcare.testing.Backend;
import com.alteza.medicalcare.testing.Ui;
import com.alteza.medicalcare.ui.hlistview.widget.HListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NXDoctorScheduleActivityTest {

    /**
     * Reads only attached child views, so rows not laid out are left out.
     */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_doctor_name)).getText().toString());
        }
        return names;
    }

    /** The department list, where 心血管内科 was tapped. */
    private static NXDeptListActivity cardiologyTapped() throws Exception {
        Backend.start();
        // The hospital id travels under "hosp_id"; without it the department list would not know
        // which hospital to load.
        Intent intent = new Intent().putExtra("hosp_id", "H001");
        NXDeptListActivity depts = Robolectric.buildActivity(NXDeptListActivity.class, intent).setup().get();
        ListView deptList = depts.findViewById(R.id.lv_dept);
        Ui.until(() -> deptList.getAdapter() != null);
        // Position 3 in the pinyin-ordered list is 心血管内科, as the department test shows; no row
        // view is passed.
        deptList.performItemClick(null, 3, 0); // 心血管内科
        return depts;
    }

    @Test
    public void showsTheWeeksTargetsOrOnePickedDays() throws Exception {
        NXDoctorScheduleActivity activity = Ui.next(cardiologyTapped(), NXDoctorScheduleActivity.class);
        assertEquals("心血管内科", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        ListView list = activity.findViewById(R.id.lv_doctor_schedule);
        // Two rows: the department's own clinic and its doctor.
        Ui.until(() -> list.getChildCount() == 2);
        // the department's own clinic every day, its doctor on days 1, 3, 5
        assertEquals(Arrays.asList("心血管内科", "王建国"), names(list));

        HListView days = activity.findViewById(R.id.hv_date);
        // The date strip holds seven days.
        assertEquals(7, days.getChildCount());
        // Day index 1 has no doctor shift, so only the clinic row remains.
        days.performItemClick(days.getChildAt(1), 1, 0);
        Ui.until(() -> list.getChildCount() == 1);
        assertEquals(Arrays.asList("心血管内科"), names(list));
        // Clicking the already-picked day again returns to the two-row week view, so a second
        // click deselects the day.
        days.performItemClick(days.getChildAt(1), 1, 0);
        Ui.until(() -> list.getChildCount() == 2);
    }

    @Test
    public void keepsThePickedDayWhenRecreated() throws Exception {
        ActivityController<NXDoctorScheduleActivity> screen = Robolectric.buildActivity(
                NXDoctorScheduleActivity.class, shadowOf(cardiologyTapped()).getNextStartedActivity()).setup();
        ListView list = screen.get().findViewById(R.id.lv_doctor_schedule);
        Ui.until(() -> list.getChildCount() == 2);
        HListView days = screen.get().findViewById(R.id.hv_date);
        days.performItemClick(days.getChildAt(1), 1, 0);
        Ui.until(() -> list.getChildCount() == 1);
        // The picked day's yyyyMMdd string is saved before recreation to compare with the extra
        // sent afterwards.
        String day = ((NXHorizontalCalendarData) days.getAdapter().getItem(1)).getDataYYYYMMddString();

        // recreate tears the activity down and rebuilds it, so the pick can only survive through
        // state the screen restores.
        NXDoctorScheduleActivity again = screen.recreate().get();
        HListView daysAgain = again.findViewById(R.id.hv_date);
        assertTrue(((NXHorizontalCalendarData) daysAgain.getAdapter().getItem(1)).isSelected());
        ListView listAgain = again.findViewById(R.id.lv_doctor_schedule);
        Ui.until(() -> listAgain.getChildCount() > 0);
        assertEquals(Arrays.asList("心血管内科"), names(listAgain));
        listAgain.performItemClick(listAgain.getChildAt(0), 0, 0);
        // Tapping the clinic row must send the picked day under "scheduleDate".
        assertEquals(day, shadowOf(again).getNextStartedActivity().getStringExtra("scheduleDate"));
    }
}
