package com.alteza.medicalcare.hospital.schedule;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.hospital.department.NXDeptListActivity;
import com.alteza.medicalcare.testing.Backend;
import com.alteza.medicalcare.testing.Ui;
import com.alteza.medicalcare.ui.hlistview.widget.HListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NXDoctorScheduleActivityTest {

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_doctor_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void showsTheWeeksTargetsOrOnePickedDays() throws Exception {
        Backend.start();
        Intent intent = new Intent().putExtra("hosp_id", "H001");
        NXDeptListActivity depts = Robolectric.buildActivity(NXDeptListActivity.class, intent).setup().get();
        ListView deptList = depts.findViewById(R.id.lv_dept);
        Ui.until(() -> deptList.getAdapter() != null);
        deptList.performItemClick(null, 3, 0); // 心血管内科
        NXDoctorScheduleActivity activity = Ui.next(depts, NXDoctorScheduleActivity.class);
        assertEquals("心血管内科", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        ListView list = activity.findViewById(R.id.lv_doctor_schedule);
        Ui.until(() -> list.getChildCount() == 2);
        // the department's own clinic every day, its doctor on days 1, 3, 5
        assertEquals(Arrays.asList("心血管内科", "王建国"), names(list));

        HListView days = activity.findViewById(R.id.hv_date);
        assertEquals(7, days.getChildCount());
        days.performItemClick(days.getChildAt(1), 1, 0);
        Ui.until(() -> list.getChildCount() == 1);
        assertEquals(Arrays.asList("心血管内科"), names(list));
        days.performItemClick(days.getChildAt(1), 1, 0);
        Ui.until(() -> list.getChildCount() == 2);
    }
}
