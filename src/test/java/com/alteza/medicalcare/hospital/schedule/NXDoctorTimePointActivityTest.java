/*
 * Exercises a doctor's time-point screen. One test checks the points per date, grey text for full
 * points, and that only a free point opens the order. The other checks the gates before ordering:
 * login when logged out, and a personal-info dialog when the cached paper number is empty. Points
 * are clicked through the ListView and outcomes are read from started intents, a dialog or the
 * order screen.
 */
package com.alteza.medicalcare.hospital.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.widget.ListView;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.hospital.appointment.NXAppointmentOrderActivity;
import com.alteza.medicalcare.login.NXLoginActivity;
import com.alteza.medicalcare.testing.Appointments;
import com.alteza.medicalcare.testing.Backend;
import com.alteza.medicalcare.testing.Ui;
import com.alteza.medicalcare.ui.hlistview.widget.HListView;
import com.neusoft.niox.hghdc.api.tf.resp.RegPointDto;
import com.telralor.core.database.NKCCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NXDoctorTimePointActivityTest {

    @Test
    public void showsThePointsByDateGreyingFullOnesAndAFreeOneOpensTheOrder() throws Exception {
        Backend.login();
        NXDoctorTimePointActivity activity = Appointments.timePoints("H001", "D00101", "王建国");
        ListView list = activity.findViewById(R.id.lv_doctor_schedule);
        // The first date shows 8 points with no wait, so they are loaded by the time timePoints
        // returns.
        assertEquals(8, list.getAdapter().getCount());

        // day 3 (the third date): its 09:00 point is the seeded booking
        HListView days = activity.findViewById(R.id.hv_date);
        // Index 2 is the third date.
        days.performItemClick(days.getChildAt(2), 2, 0);
        // The wait ends once row 2 shows the third day's 09:00 point, meaning the list has been
        // redrawn for that day.
        Ui.until(() -> ((TextView) list.getChildAt(2).findViewById(R.id.tv_time_point)).getText().toString().startsWith("09:00"));
        TextView full = list.getChildAt(2).findViewById(R.id.tv_time_point);
        assertTrue(full.getText().toString().contains(activity.getString(R.string.nx_point_full)));
        // Full points are drawn in #999999, while free ones, like row 0, use #333333.
        assertEquals(Color.parseColor("#999999"), full.getCurrentTextColor());
        assertEquals(Color.parseColor("#333333"), ((TextView) list.getChildAt(0).findViewById(R.id.tv_time_point)).getCurrentTextColor());

        list.performItemClick(list.getChildAt(2), 2, 0);
        // Clicking a full point starts nothing.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        list.performItemClick(list.getChildAt(0), 0, 0);
        NXAppointmentOrderActivity order = Ui.next(activity, NXAppointmentOrderActivity.class);
        assertEquals("王建国", ((TextView) order.findViewById(R.id.tv_doctor_name)).getText().toString());
        // The order receives the clicked point under "reg_point_dto", and it carries status "0".
        RegPointDto point = (RegPointDto) order.getIntent().getSerializableExtra("reg_point_dto");
        assertEquals("0", point.getRegStatus());
    }

    @Test
    public void aPointOpensLoginWithoutOneAndThePersonalInfoDialogForAnIncompleteProfile() throws Exception {
        // Starts logged out, so the first click must lead to the login screen.
        Backend.start();
        NXDoctorTimePointActivity activity = Appointments.timePoints("H001", "D00101", "王建国");
        ListView list = activity.findViewById(R.id.lv_doctor_schedule);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(NXLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Backend.login();
        // After logging in, an empty cached paper number counts as an incomplete profile: the
        // click shows the dialog with tv_save and starts no screen.
        NKCCache.putPaperNumber("");
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertNotNull(Ui.dialogWith(R.id.tv_save));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
