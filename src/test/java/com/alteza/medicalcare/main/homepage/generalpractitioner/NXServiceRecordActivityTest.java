/*
 * Robolectric test of the service-record flow for a logged-in user. It goes from
 * NXFullDoctorActivity's service button to the record list, one record's detail, a rating, and a
 * second opening of that detail. Both detail screens are built from the same intent. So the second
 * one must read back the rating the first saved, showing it selected with no way to rate again.
 */
package com.alteza.medicalcare.main.homepage.generalpractitioner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.hospital.doctor.NXFullDoctorActivity;
import com.alteza.medicalcare.testing.Backend;
import com.alteza.medicalcare.testing.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NXServiceRecordActivityTest {

    /**
     * Only View.VISIBLE counts as shown, so INVISIBLE and GONE both read as hidden.
     */
    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void ratesAServiceOnceAndThenShowsTheRatingLocked() throws Exception {
        Backend.login();
        NXFullDoctorActivity doctors = Robolectric.setupActivity(NXFullDoctorActivity.class);
        // The service button is polled for because it becomes visible only after the doctors load.
        Ui.until(() -> shown(doctors, R.id.service));
        doctors.findViewById(R.id.service).performClick();
        Intent intent = shadowOf(doctors).getNextStartedActivity();
        assertEquals(NXServiceRecordActivity.class.getName(), intent.getComponent().getClassName());

        NXServiceRecordActivity records = Robolectric.buildActivity(NXServiceRecordActivity.class, intent).setup().get();
        ListView list = records.findViewById(R.id.lv_service_record);
        // The list is ready only when the adapter exists and the backend's three records are in
        // it.
        Ui.until(() -> list.getAdapter() != null && list.getCount() == 3);
        shadowOf(list).performItemClick(0);
        Intent detailIntent = shadowOf(records).getNextStartedActivity();
        assertEquals(NXServiceDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

        NXServiceDetailActivity detail = Robolectric.buildActivity(NXServiceDetailActivity.class, detailIntent).setup().get();
        TextView name = detail.findViewById(R.id.tv_service_name);
        Ui.until(() -> "健康咨询".equals(name.getText().toString()));
        assertEquals("2026-02-15", ((TextView) detail.findViewById(R.id.tv_start_time)).getText().toString());
        // Before any rating, the choice rows and the confirm button must all be visible.
        assertTrue(shown(detail, R.id.ll_general) && shown(detail, R.id.ll_unsatisfactory) && shown(detail, R.id.btn_confirm));

        detail.findViewById(R.id.ll_general).performClick();
        detail.findViewById(R.id.btn_confirm).performClick();
        Ui.until(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the rating succeeds, the other choices and the confirm button hide, while the
        // chosen ll_general row stays, as the reopened screen checks below.
        assertTrue(!shown(detail, R.id.ll_satisfaction) && !shown(detail, R.id.ll_unsatisfactory) && !shown(detail, R.id.btn_confirm));

        // opened again, the rating read back is locked
        NXServiceDetailActivity again = Robolectric.buildActivity(NXServiceDetailActivity.class, detailIntent).setup().get();
        Ui.until(() -> !shown(again, R.id.btn_confirm));
        // The selected iv_general icon is the rating saved by the first detail screen.
        assertTrue(again.findViewById(R.id.iv_general).isSelected());
        assertTrue(!shown(again, R.id.ll_satisfaction) && shown(again, R.id.ll_general));
    }
}
