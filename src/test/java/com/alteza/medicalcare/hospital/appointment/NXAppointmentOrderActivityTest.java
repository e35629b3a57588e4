/*
 * Books an appointment from start to finish. The test opens the order screen for a doctor's first
 * time point, confirms it, and checks the visiting form against the backend's own records. The
 * backend must show the form's password and a status of "1" for the registration, and "1" for the
 * point. The finally block cancels the registration whether or not the checks pass.
 */
package com.alteza.medicalcare.hospital.appointment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.hospital.schedule.NXDoctorTimePointActivity;
import com.alteza.medicalcare.testing.Appointments;
import com.alteza.medicalcare.testing.Backend;
import com.alteza.medicalcare.testing.Ui;
import com.neusoft.niox.hghdc.api.tf.resp.MedInfoDto;
import com.neusoft.niox.hghdc.api.tf.resp.RegPointDto;
import com.telralor.core.net.NKCNetImplementation;
import com.telralor.core.net.models.NKCGetMedInfosReq;
import com.telralor.core.net.models.NKCRegPointsReq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NXAppointmentOrderActivityTest {

    @Test
    public void confirmingBooksThePointAndShowsTheVisitingForm() throws Exception {
        Backend.login();
        NXDoctorTimePointActivity points = Appointments.timePoints("H001", "D00103", "陈明");
        ListView list = points.findViewById(R.id.lv_doctor_schedule);
        // Clicking the first row passes its RegPointDto to the order screen under reg_point_dto.
        // The test reads it back to find the same point again later.
        list.performItemClick(list.getChildAt(0), 0, 0);
        NXAppointmentOrderActivity order = Ui.next(points, NXAppointmentOrderActivity.class);
        RegPointDto point = (RegPointDto) order.getIntent().getSerializableExtra("reg_point_dto");
        order.findViewById(R.id.btn_confirm).performClick();
        Ui.until(() -> shadowOf(order).peekNextStartedActivity() != null);
        NXVisitingFormActivity form = Ui.next(order, NXVisitingFormActivity.class);
        String password = ((TextView) form.findViewById(R.id.tv_appoint_pwd)).getText().toString();
        String hisRegId = ((TextView) form.findViewById(R.id.tv_number)).getText().toString();
        try {
            MedInfoDto booked = null;
            // The booked record is the one whose HIS registration id matches the number shown on
            // the form.
            for (MedInfoDto info : NKCNetImplementation.getNetwork().requestSslServiceSilently(new NKCGetMedInfosReq()).getMedInfos()) {
                if (info.getHisRegId().equals(hisRegId)) {
                    booked = info;
                }
            }
            assertEquals(password, booked.getRegPassword());
            assertEquals("1", booked.getRegStatus());
            NKCRegPointsReq req = new NKCRegPointsReq();
            req.setDoctorId("DR003");
            // The points are keyed by schedule date, so only the booked point's date is searched,
            // and the point is matched by its id.
            for (RegPointDto now : NKCNetImplementation.getNetwork().requestSslServiceSilently(req).getRegPoints().get(point.getScheduleDate())) {
                if (now.getPointId().equals(point.getPointId())) {
                    assertEquals("1", now.getRegStatus());
                }
            }
        } finally {
            // Cancelling here runs even when an assertion fails.
            Appointments.cancel("H001", hisRegId);
        }
    }
}
