/*
 * Opens a doctor's time-point screen and taps its header to reach the doctor page. The test checks
 * the profile fields and the eight schedule rows, then clicks the first row and checks that the
 * order screen carries the same doctor.
 */
package com.alteza.medicalcare.hospital.doctor;

import static com.alteza.medicalcare.testing.Ui.text;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.hospital.appointment.NXAppointmentOrderActivity;
import com.alteza.medicalcare.hospital.schedule.NXDoctorTimePointActivity;
import com.alteza.medicalcare.testing.Appointments;
import com.alteza.medicalcare.testing.Backend;
import com.alteza.medicalcare.testing.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NXDoctorActivityTest {

    @Test
    public void theTimePointHeaderOpensTheDoctorsInfoAndPointsAndAFreePointTheOrder() throws Exception {
        Backend.login();
        NXDoctorTimePointActivity points = Appointments.timePoints("H001", "D00101", "王建国");
        points.findViewById(R.id.iv_doctor_header).performClick();
        NXDoctorActivity activity = Ui.next(points, NXDoctorActivity.class);
        ListView list = activity.findViewById(R.id.lv_doctor_schedule);
        // Waiting for child views, not just the adapter, also makes getChildAt(0) non-null for the
        // click further down.
        Ui.until(() -> list.getChildCount() > 0);
        assertEquals("王建国", text(activity, R.id.tv_doctor_name));
        assertEquals("主任医师", text(activity, R.id.tv_doctor_level_name));
        assertEquals("市第一人民医院", text(activity, R.id.tv_hosp_name));
        assertEquals("从事心血管内科临床工作三十年。", text(activity, R.id.tv_synopsis));
        // The doctor page lists 8 entries, the same count the time-point test asserts for this
        // doctor.
        assertEquals(8, list.getAdapter().getCount());

        // Clicks the first row through the ListView, with id 0, as a tap would.
        list.performItemClick(list.getChildAt(0), 0, 0);
        NXAppointmentOrderActivity order = Ui.next(activity, NXAppointmentOrderActivity.class);
        assertEquals("王建国", text(order, R.id.tv_doctor_name));
    }
}
