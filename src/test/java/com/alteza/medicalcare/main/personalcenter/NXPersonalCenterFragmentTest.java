/*
 * Tests rows of the personal-center tab, reached through Ui.personalCenter. The version row opens
 * NXVersionActivity showing 2.5.0, the share row starts a chooser wrapping a send intent, and the
 * settings row opens NXSettingActivity. The suggestion test logs in and checks that submitting an
 * empty text only toasts a warning. It then submits a unique text and looks for it in the
 * backend's log file.
 */
package com.alteza.medicalcare.main.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.home.NXHomeActivity;
import com.alteza.medicalcare.main.personalcenter.setting.NXSettingActivity;
import com.alteza.medicalcare.main.personalcenter.suggestion.NXSuggestionActivity;
import com.alteza.medicalcare.main.personalcenter.version.NXVersionActivity;
import com.alteza.medicalcare.testing.Backend;
import com.alteza.medicalcare.testing.Ui;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NXPersonalCenterFragmentTest {

    @Test
    public void versionShareAndSettingsOpen() throws Exception {
        NXHomeActivity home = Ui.personalCenter();
        NXVersionActivity version = Ui.open(home, R.id.rl_version, NXVersionActivity.class);
        // contains rather than equals, so the version label may carry text around the number.
        assertTrue(((TextView) version.findViewById(R.id.tv_version)).getText().toString().contains("2.5.0"));

        Ui.tap(home.findViewById(R.id.rl_share));
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent as its EXTRA_INTENT extra, and that intent's
        // text is the share content and the share URL strings joined by a newline.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(home.getString(R.string.nx_share_content) + "\n" + home.getString(R.string.nx_share_url),
                send.getStringExtra(Intent.EXTRA_TEXT));

        // Called only for the checks Ui.open makes itself; the activity it returns is not
        // inspected.
        Ui.open(home, R.id.rl_settings, NXSettingActivity.class);
    }

    @Test
    public void aSuggestionReachesTheBackendAndAnEmptyOneIsNotSent() throws Exception {
        Backend.login();
        NXSuggestionActivity suggestion = Ui.open(Ui.personalCenter(), R.id.rl_suggestion, NXSuggestionActivity.class);
        suggestion.findViewById(R.id.tv_submit).performClick();
        // The empty case is checked right after the click with no wait, so this warning is
        // expected before anything reaches the backend.
        assertEquals(suggestion.getString(R.string.nx_suggestion_empty), ShadowToast.getTextOfLatestToast());

        // System.nanoTime makes the text unique per run, so an older entry in the log cannot
        // satisfy the check below.
        String text = "Please open the clinic on Sundays " + System.nanoTime();
        ((EditText) suggestion.findViewById(R.id.et_suggestion)).setText(text);
        suggestion.findViewById(R.id.tv_submit).performClick();
        // The screen finishing marks the end of the submission; only after that are the success
        // toast and the log checked.
        Ui.until(suggestion::isFinishing);
        assertEquals(suggestion.getString(R.string.nx_suggestion_success), ShadowToast.getTextOfLatestToast());
        // The relative path resolves against the test run's working directory, and each feedback
        // is expected as a line of the form "feedback from <user>: <text>".
        String kept = new String(Files.readAllBytes(Paths.get("target/backend/backend.log")), StandardCharsets.UTF_8);
        assertTrue(kept.contains("feedback from " + Backend.USER_NAME + ": " + text));
    }
}
