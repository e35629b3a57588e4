/*
 * Robolectric test that NXGeneralPractitionerActivity, opened for a logged-in user, lists exactly
 * one signed doctor from the backend and shows that doctor's name.
 */
package com.alteza.medicalcare.main.homepage.generalpractitioner;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.testing.Backend;
import com.alteza.medicalcare.testing.Ui;
import com.neusoft.niox.hghdc.api.tf.resp.MyDocDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NXGeneralPractitionerActivityTest {

    @Test
    public void listsTheSignedDoctors() throws Exception {
        Backend.login();
        NXGeneralPractitionerActivity gp = Robolectric.setupActivity(NXGeneralPractitionerActivity.class);
        ListView list = gp.findViewById(R.id.lv_general_practitioner);
        // The adapter is set only once the response arrives, so the null check must come before
        // the count in the same condition.
        Ui.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // Items are MyDocDto objects, and the name must match the doctor the backend seeds for the
        // logged-in user.
        assertEquals("周红", ((MyDocDto) list.getAdapter().getItem(0)).getDocName());
    }
}
