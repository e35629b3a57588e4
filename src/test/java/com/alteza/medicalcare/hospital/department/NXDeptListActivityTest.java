/*
 * Opens the first hospital in the hospital list, then checks the department list it leads to.
 * Names are read from the adapter and compared in order, and a touch on the side bar must move the
 * list selection to the first department under the touched letter. Backend.start is used rather
 * than a login, so this runs logged out.
 */
package com.alteza.medicalcare.hospital.department;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.hospital.NXHospitalActivity;
import com.alteza.medicalcare.hospital.department.view.ContactSortModel;
import com.alteza.medicalcare.hospital.department.view.SideBar;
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
public class NXDeptListActivityTest {

    @Test
    public void listsTheHospitalsDepartmentsByPinyinAndScrollsToATouchedLetter() throws Exception {
        Backend.start();
        NXHospitalActivity hospitals = Robolectric.buildActivity(NXHospitalActivity.class).setup().get();
        RecyclerView rv = hospitals.findViewById(R.id.rv_hospital);
        Ui.until(() -> rv.getChildCount() > 0);
        rv.getChildAt(0).findViewById(R.id.rl_hosp).performClick();
        NXDeptListActivity activity = Ui.next(hospitals, NXDeptListActivity.class);
        ListView list = activity.findViewById(R.id.lv_dept);
        Ui.until(() -> list.getAdapter() != null);

        List<String> names = new ArrayList<>();
        // Reads from the adapter, not from child views, so departments scrolled off screen are
        // counted too.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((ContactSortModel) list.getAdapter().getItem(i)).getDeptInfo().getDeptName());
        }
        // er, gu, pi, xin, xiao: by first letter, the backend's order within one
        assertEquals(Arrays.asList("儿科", "骨科", "皮肤科", "心血管内科", "消化内科"), names);

        SideBar sideBar = activity.findViewById(R.id.sb_sidebar);
        assertEquals(View.VISIBLE, sideBar.getVisibility());
        Ui.until(() -> sideBar.getHeight() > 0);
        // E G P X: the last quarter is X
        float y = sideBar.getHeight() * 7 / 8f;
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at x 5 is enough for the bar to pick a letter; down time and event
        // time are both now.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        // The first X department, xin, sits at position 3 in the list asserted above.
        Ui.until(() -> list.getSelectedItemPosition() == 3);
    }
}
