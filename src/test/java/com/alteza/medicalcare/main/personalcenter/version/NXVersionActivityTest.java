/*
 * Checks that the version screen's text view shows a version name containing the expected release
 * string.
 */
package com.alteza.medicalcare.main.personalcenter.version;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alteza.medicalcare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NXVersionActivityTest {

    @Test
    public void showsTheVersionName() {
        NXVersionActivity activity = Robolectric.setupActivity(NXVersionActivity.class);
        String shown = ((TextView) activity.findViewById(R.id.tv_version)).getText().toString();
        // The shown text is passed as the assertion message, so a failure reports what the screen
        // actually displayed.
        assertTrue(shown, shown.contains("2.5.0"));
    }
}
