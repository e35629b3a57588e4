/*
 * Drives the settings screens under Robolectric against the test backend, with setUp logging the
 * seeded user in before each test so NKCCache holds a valid session. The change helper reaches the
 * change-password screen the way a user does: it takes the intent that settings starts for a
 * result, builds that screen from it, fills the three fields and taps confirm. changeAndLogIn then
 * waits for the screen to close and logs in again with the new password. The tests cover a change
 * and its reversal, mismatched new passwords, a refused token that routes to login and back, and a
 * logout that the personal center then reflects.
 */
package com.alteza.medicalcare.main.personalcenter.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.home.NXHomeActivity;
import com.alteza.medicalcare.login.NXLoginActivity;
import com.alteza.medicalcare.login.NXLoginActivityTest;
import com.alteza.medicalcare.testing.Backend;
import com.alteza.medicalcare.testing.Ui;
import com.telralor.core.database.NKCCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NXSettingActivityTest {

    @Before
    public void setUp() throws Exception {
        // A fresh login for every test matters here because one test corrupts the cached token and
        // another logs out, and neither restores the session.
        Backend.login();
    }

    /** Opens change password from settings and submits the passwords. */
    private static NXChangePasswordActivity change(String old, String new1, String new2) {
        NXSettingActivity setting = Robolectric.buildActivity(NXSettingActivity.class).setup().get();
        setting.findViewById(R.id.ll_change_password).performClick();
        // Building the child from the intent settings actually started keeps whatever extras the
        // real flow passes, and it also checks that the click started something.
        Intent intent = shadowOf(setting).getNextStartedActivityForResult().intent;
        NXChangePasswordActivity change = Robolectric.buildActivity(NXChangePasswordActivity.class, intent).setup().get();
        ((EditText) change.findViewById(R.id.et_old_password_1)).setText(old);
        ((EditText) change.findViewById(R.id.et_new_password_1)).setText(new1);
        ((EditText) change.findViewById(R.id.et_new_password_2)).setText(new2);
        // The click only starts the request, which finishes off the main thread, so callers that
        // need its outcome wait with Ui.until.
        change.findViewById(R.id.tv_confirm).performClick();
        return change;
    }

    private static void changeAndLogIn(String old, String password) {
        // Both new-password fields get the same value so the mismatch check passes.
        NXChangePasswordActivity change = change(old, password, password);
        Ui.until(change::isFinishing);
        assertEquals(change.getString(R.string.nx_toast_new_password_success), ShadowToast.getTextOfLatestToast());
        NXLoginActivity login = NXLoginActivityTest.logIn(new Intent(), Backend.USER_NAME, password);
        Ui.until(login::isFinishing);
        // 13 is the result code the login screen is expected to set after a successful login; the
        // token test checks the same value.
        assertEquals(13, shadowOf(login).getResultCode());
    }

    @Test
    public void changesThePasswordWhichThenLogsIn() {
        // The second call changes the password back to the seeded one, so other tests can still
        // log in with Backend.PASSWORD. If the first call fails, the reversal never runs and the
        // server keeps the new password.
        changeAndLogIn(Backend.PASSWORD, "zs777777");
        changeAndLogIn("zs777777", Backend.PASSWORD);
    }

    @Test
    public void refusesDifferentNewPasswords() {
        NXChangePasswordActivity change = change(Backend.PASSWORD, "zs777777", "zs777778");
        // The toast is read with no wait, so the mismatch must be caught on the main thread before
        // any request is made.
        assertEquals(change.getString(R.string.nx_password_not_same), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedTokenOpensLoginAndLoggingInAgainResumesPush() {
        // Appending a character makes the cached token differ from the one the server issued, so
        // the server refuses the change request.
        NKCCache.putToken(NKCCache.getToken() + "0");
        NXChangePasswordActivity change = change(Backend.PASSWORD, "zs777777", "zs777777");
        Ui.until(() -> change.getString(R.string.nx_token_invalid).equals(ShadowToast.getTextOfLatestToast()));
        // A refused token must clear the cached token and stop push before the login screen opens.
        assertNull(NKCCache.getToken());
        assertTrue(NXLoginActivityTest.pushStopped());

        ShadowActivity.IntentForResult login = shadowOf(change).getNextStartedActivityForResult();
        // 21488 is the request code the change screen is expected to use when it starts login.
        assertEquals(21488, login.requestCode);
        NXLoginActivity again = NXLoginActivityTest.logIn(login.intent, Backend.USER_NAME, Backend.PASSWORD);
        Ui.until(again::isFinishing);
        assertEquals(13, shadowOf(again).getResultCode());
        // Push should resume only after result 13 reaches the change screen, so this step has to
        // come before the final pushStopped check.
        shadowOf(change).receiveResult(login.intent, 13, null);
        assertFalse(NXLoginActivityTest.pushStopped());
    }

    @Test
    public void logsOutAndThePersonalCenterShowsIt() throws Exception {
        // Ui.personalCenter clears earlier started activities, so the next started activity read
        // below is the settings screen.
        NXHomeActivity home = Ui.personalCenter();
        TextView userName = home.findViewById(R.id.tv_user_name);
        assertEquals("zhangsan01", userName.getText().toString());

        home.findViewById(R.id.rl_settings).performClick();
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        NXSettingActivity setting = Robolectric.buildActivity(NXSettingActivity.class, intent).setup().get();
        setting.findViewById(R.id.tv_logout).performClick();
        // Logout asks for confirmation in a dialog, and the token is cleared only after that
        // dialog's confirm button is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirmation).performClick();
        assertNull(NKCCache.getToken());
        Intent login = shadowOf(setting).getNextStartedActivityForResult().intent;
        assertEquals(NXLoginActivity.class.getName(), login.getComponent().getClassName());

        // back from login without logging in: settings closes, the personal center shows no user
        shadowOf(setting).receiveResult(login, 169, null);
        // A result of 169 from login makes settings finish.
        assertEquals(true, setting.isFinishing());
        // The home screen gets result 0 from settings and is expected to refresh the user name
        // field to the not-logged-in text.
        shadowOf(home).receiveResult(intent, 0, null);
        assertEquals(home.getString(R.string.nx_not_login), userName.getText().toString());
    }
}
