/*
 * Books eleven appointments for a fresh user, then opens My Appointments from the personal center.
 * It checks that the list pages in, with ten rows at first and eleven after scrolling to the last
 * row. Tapping the top row opens NXVisitingFormActivity, whose medInfoDto extra and tv_number text
 * both carry the newest booking's HIS registration id. The finally block cancels every booking
 * even when an assertion fails.
 */
package com.alteza.medicalcare.main.personalcenter.myappointment;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.hospital.appointment.NXVisitingFormActivity;
import com.alteza.medicalcare.home.NXHomeActivity;
import com.alteza.medicalcare.testing.Appointments;
import com.alteza.medicalcare.testing.Backend;
import com.alteza.medicalcare.testing.Ui;
import com.neusoft.niox.hghdc.api.tf.resp.MedInfoDto;
import com.telralor.core.database.NKCCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NXMyAppointmentActivityTest {

    @Test
    public void thePersonalCentersEntryPagesTheBookingsAndABookingOpensItsVisitingForm() throws Exception {
        // a user of its own, whose bookings no other test sees
        Backend.newUser();
        NKCCache.putName("李四");
        NKCCache.putPaperNumber("330106199001011234");
        List<String> booked = new ArrayList<>();
        // i / 8 gives 4 for i from 0 to 7 and 5 for i from 8 to 10, and i % 8 picks the time; for
        // example i = 10 gives 5 and "09:00", the latest of the eleven slots.
        String[] times = {"08:00", "08:30", "09:00", "09:30", "10:00", "14:00", "14:30", "15:00"};
        for (int i = 0; i < 11; i++) {
            booked.add(Appointments.book(Appointments.point("DR003", 4 + i / 8, times[i % 8])));
        }
        try {
            NXHomeActivity home = Robolectric.buildActivity(NXHomeActivity.class).setup().get();
            home.findViewById(R.id.ll_personal_center).performClick();
            Ui.until(() -> home.findViewById(R.id.rl_my_appointment) != null);
            home.findViewById(R.id.rl_my_appointment).performClick();
            NXMyAppointmentActivity activity = Ui.next(home, NXMyAppointmentActivity.class);
            RecyclerView list = activity.findViewById(R.id.rv_my_appointment);
            Ui.until(() -> list.getAdapter() != null);
            // The first load holds ten rows, and the eleventh arrives only after the list scrolls
            // to position 9.
            assertEquals(10, list.getAdapter().getItemCount());
            list.smoothScrollToPosition(9);
            Ui.until(() -> list.getAdapter().getItemCount() == 11);

            // Scrolling back lays out adapter position 0, so it gets a view holder that can be
            // clicked.
            list.scrollToPosition(0);
            Ui.until(() -> list.findViewHolderForAdapterPosition(0) != null);
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            NXVisitingFormActivity form = Ui.next(activity, NXVisitingFormActivity.class);
            MedInfoDto latest = (MedInfoDto) form.getIntent().getSerializableExtra("medInfoDto");
            // The first row is booked.get(10), the last booking made, so the list is expected
            // newest first.
            assertEquals(booked.get(10), latest.getHisRegId());
            assertEquals(latest.getHisRegId(), ((android.widget.TextView) form.findViewById(R.id.tv_number)).getText().toString());
        } finally {
            // Cancels each booking at H001 whatever the outcome, so the DR003 slots are free on
            // the next run.
            for (String hisRegId : booked) {
                Appointments.cancel("H001", hisRegId);
            }
        }
    }
}
