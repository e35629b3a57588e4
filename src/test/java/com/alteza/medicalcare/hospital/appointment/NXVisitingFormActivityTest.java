/*
 * Drives the visiting-form screen end to end under Robolectric. Each test logs in, then opens the
 * my-appointments list, finds the booking whose time cell matches and takes the form that its
 * click opens. The tests act on that form and check both what it shows and the backend record,
 * which held fetches by registration id. The list activity is kept in a field so the cancel test
 * can pass the form's result back to it and watch the list reload.
 */
package com.alteza.medicalcare.hospital.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.main.myaccount.NWebViewActivity;
import com.alteza.medicalcare.main.personalcenter.myappointment.NXMyAppointmentActivity;
import com.alteza.medicalcare.testing.Appointments;
import com.alteza.medicalcare.testing.Backend;
import com.alteza.medicalcare.testing.Ui;
import com.alteza.medicalcare.utility.RC4;
import com.neusoft.niox.hghdc.api.tf.resp.MedInfoDto;
import com.telralor.core.net.NKCNetImplementation;
import com.telralor.core.net.models.NKCGetMedInfosReq;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NXVisitingFormActivityTest {

    /**
     * Set by form and read afterwards by the cancel test; it stays null until form has run.
     */
    private NXMyAppointmentActivity list;

    @Before
    public void setUp() throws Exception {
        Backend.login();
    }

    /**
     * Takes any root view, so the same helper reads list rows and the form's decor view; a
     * non-TextView id fails with ClassCastException.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** My appointments, and the visiting form of its booking at the time (HH:mm). */
    private NXVisitingFormActivity form(String time) {
        // Builds a fresh list each call and overwrites the field, so only the latest list gets the
        // result later.
        list = Robolectric.buildActivity(NXMyAppointmentActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_my_appointment);
        Ui.until(() -> rv.getAdapter() != null);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            final int position = i;
            // RecyclerView binds holders only for rows near the visible area, so each row is
            // scrolled to and then waited for before it is read.
            rv.scrollToPosition(position);
            Ui.until(() -> rv.findViewHolderForAdapterPosition(position) != null);
            View row = rv.findViewHolderForAdapterPosition(position).itemView;
            // The first row whose time text equals the argument wins, so two bookings at the same
            // time resolve to the lower position.
            if (time.equals(text(row, R.id.tv_point))) {
                row.performClick();
                return Ui.next(list, NXVisitingFormActivity.class);
            }
        }
        // Reached when no row matches, including when the list is empty.
        throw new AssertionError("no booking at " + time);
    }

    /**
     * Fetches the whole med-info list again on every call and scans it for the registration id,
     * returning null when nothing matches.
     */
    private static MedInfoDto held(String hisRegId) {
        for (MedInfoDto info : NKCNetImplementation.getNetwork().requestSslServiceSilently(new NKCGetMedInfosReq()).getMedInfos()) {
            if (info.getHisRegId().equals(hisRegId)) {
                return info;
            }
        }
        return null;
    }

    @Test
    public void cancellingABookingAfterTheConfirmDialogShowsItReturnedAndReloadsMyAppointments() {
        // Books a new 15:00 point so the cancel acts on a booking this test made; the returned id
        // is used to find it in the backend afterwards.
        String hisRegId = Appointments.book(Appointments.point("DR003", 7, "15:00"));
        NXVisitingFormActivity form = form("15:00");
        form.findViewById(R.id.btn_confirm).performClick();
        // The cancel only goes through once the confirmation view inside the dialog is clicked.
        Ui.dialogWith(R.id.tv_confirmation).findViewById(R.id.tv_confirmation).performClick();
        Ui.until(() -> text(form.getWindow().getDecorView(), R.id.tv_appointment_status).equals(form.getString(R.string.nx_retired_number)));
        // The backend record must now carry status "3".
        assertEquals("3", held(hisRegId).getRegStatus());

        form.findViewById(R.id.ll_previous).performClick();
        // Going back after the cancel must set result code 128 on the form.
        assertEquals(128, shadowOf(form).getResultCode());
        RecyclerView rv = list.findViewById(R.id.rv_my_appointment);
        // Delivers that same code 128 to the list as if it came back from the form, which should
        // make the list reload.
        shadowOf(list).receiveResult(form.getIntent(), 128, null);
        // Drawables are compared through the resource id they were created from, and the row is
        // re-read on each poll because the reload rebinds it.
        Ui.until(() -> rv.findViewHolderForAdapterPosition(0) != null && R.drawable.back_number == shadowOf(
                ((ImageView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_reg_status)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aVisitedAppointmentSendsThePickedRatingOrAsksForOne() {
        NXVisitingFormActivity form = form("14:00");
        // Confirming before any rating is picked must only show the nx_no_select toast.
        form.findViewById(R.id.btn_confirm).performClick();
        assertEquals(form.getString(R.string.nx_no_select), ShadowToast.getTextOfLatestToast());

        // Picking the evaluate-just option and confirming must send it; the toast is awaited
        // because the send completes asynchronously.
        form.findViewById(R.id.ll_evaluate_just).performClick();
        form.findViewById(R.id.btn_confirm).performClick();
        Ui.until(() -> form.getString(R.string.nx_done_evaluate).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(form.getString(R.string.nx_evaluate_just), text(form.findViewById(R.id.ll_evaluate_satisfaction), R.id.tv_evaluate));
        // The form's number field shows the registration id, which is used to look up the stored
        // rating.
        String hisRegId = text(form.getWindow().getDecorView(), R.id.tv_number);
        assertEquals(form.getString(R.string.nx_evaluate_just), held(hisRegId).getEvaluate());
    }

    @Test
    public void theOutpatientLinkOpensTheTravelPageForTheCachedIdNumber() {
        NXVisitingFormActivity form = form("09:00");
        // The outpatient link must be visible for the 09:00 booking before it is clicked.
        View link = form.findViewById(R.id.bottom);
        assertEquals(View.VISIBLE, link.getVisibility());
        link.performClick();
        Intent web = shadowOf(form).getNextStartedActivity();
        assertEquals(NWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The page URL must end with u= followed by RC4.getStr of the same ID number the login
        // caches.
        assertTrue(web.getStringExtra(NWebViewActivity.URL).endsWith("?u=" + RC4.getStr("330106198503151238")));
    }
}
