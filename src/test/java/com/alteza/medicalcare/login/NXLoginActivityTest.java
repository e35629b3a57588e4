/*
 * Tests the login screen and the first-login flow. The flow goes from login to an SMS-code check
 * to setting a new password. The public static helpers logIn, pushStopped, code and newCode are
 * reused by the register tests. logIn only fills the fields and taps, so callers wait for
 * isFinishing themselves; SMS codes are polled through code, and newCode waits until the code
 * differs from one read before the request.
 */
package com.alteza.medicalcare.login;

import static com.alteza.medicalcare.testing.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.main.personalcenter.setting.NXSettingActivity;
import com.alteza.medicalcare.testing.Backend;
import com.alteza.medicalcare.testing.Ui;
import com.telralor.core.database.NKCCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NXLoginActivityTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts logged out.
        Backend.start();
    }

    /** Fills the login screen opened by the intent and taps log in. */
    public static NXLoginActivity logIn(Intent intent, String userName, String password) {
        // The screen is built from the caller's intent, so a result-requesting intent from another
        // screen can be replayed.
        NXLoginActivity login = Robolectric.buildActivity(NXLoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.et_user_name)).setText(userName);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        return login;
    }

    /** Whether the push stand-in is stopped. */
    public static boolean pushStopped() {
        // A missing preference reads as false, so push counts as running until something writes
        // "stopped".
        return RuntimeEnvironment.getApplication().getSharedPreferences("cn.jpush.android", Context.MODE_PRIVATE)
                .getBoolean("stopped", false);
    }

    @Test
    public void logsInFromAScreenThatNeedsItAndPushResumes() throws Exception {
        // logged out, settings' change password asks for login (21488)
        NXSettingActivity setting = Robolectric.buildActivity(NXSettingActivity.class).setup().get();
        setting.findViewById(R.id.ll_change_password).performClick();
        // Settings started login for a result, and that same intent is reused so the result can be
        // routed back to settings.
        Intent intent = shadowOf(setting).getNextStartedActivityForResult().intent;
        assertEquals(NXLoginActivity.class.getName(), intent.getComponent().getClassName());

        NXLoginActivity login = logIn(intent, Backend.USER_NAME, Backend.PASSWORD);
        Ui.until(login::isFinishing);
        // A successful login finishes with result code 13 and caches the user's name and phone.
        assertEquals(13, shadowOf(login).getResultCode());
        assertEquals("张三", NKCCache.getName());
        assertEquals("13800138000", NKCCache.getPhoneNo());

        // Push is stopped first so that the later check proves that receiving result 13 restarted
        // it.
        JPushInterface.stopPush(setting);
        shadowOf(setting).receiveResult(intent, 13, null);
        assertFalse(pushStopped());
    }

    /** The latest code the stand-in sent under the key, or null. */
    public static String code(String key) {
        try {
            // Any exception, such as no code sent yet, becomes null, so the value can be polled
            // safely.
            return Backend.code(key);
        } catch (Exception e) {
            return null;
        }
    }

    /** Waits for a code under the key other than the old one and returns it. */
    public static String newCode(String key, String old) {
        // Comparing against the old code keeps a code from an earlier run from being taken as the
        // new one.
        Ui.until(() -> code(key) != null && !code(key).equals(old));
        return code(key);
    }

    /** Clicks a view whose click xUtils handles: it drops a click within 300 ms of the last. */
    @Test
    public void aFirstLoginChecksAnSmsCodeThenSetsANewPassword() throws Exception {
        // The current code is read before logIn triggers sending a new one.
        String old = code("13900139000");
        NXLoginActivity login = logIn(new Intent(), "lisi01", "ls123456");
        Ui.until(login::isFinishing);
        NXLoginSecondActivity second = Ui.next(login, NXLoginSecondActivity.class);
        String sms = newCode("13900139000", old);
        TextView time = second.findViewById(R.id.time);
        // The resend label changes into a countdown once the code request has gone out.
        Ui.until(() -> !time.getText().toString().equals(second.getString(R.string.nx_resend)));
        EditText code = second.findViewById(R.id.value);
        // Dropping the first character gives a wrong code, which is refused with nx_err_code.
        code.setText(sms.substring(1));
        tap(second.findViewById(R.id.login));
        assertEquals(second.getString(R.string.nx_err_code), ShadowToast.getTextOfLatestToast());
        code.setText(sms);
        tap(second.findViewById(R.id.login));
        Ui.until(second::isFinishing);
        NXLoginThirdActivity third = Ui.next(second, NXLoginThirdActivity.class);
        ((EditText) third.findViewById(R.id.value)).setText("ls12");
        tap(third.findViewById(R.id.login));
        assertEquals(third.getString(R.string.nx_password_err5), ShadowToast.getTextOfLatestToast());
        ((EditText) third.findViewById(R.id.value)).setText("ls654321");
        ((EditText) third.findViewById(R.id.value2)).setText("ls654321");
        tap(third.findViewById(R.id.login));
        Ui.until(third::isFinishing);
        assertEquals(third.getString(R.string.nx_set_success), ShadowToast.getTextOfLatestToast());

        // the new password logs in, with no further setup
        login = logIn(new Intent(), "lisi01", "ls654321");
        Ui.until(login::isFinishing);
        assertEquals(13, shadowOf(login).getResultCode());
        // The second login with the new password finishes with 13 and opens no further setup
        // screen.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void refusesAnEmptyUserNameAndShowsTheBackendsMessageForAWrongPassword() {
        // An empty user name is refused at once with a toast, before any request.
        NXLoginActivity login = logIn(new Intent(), "", Backend.PASSWORD);
        assertEquals(login.getString(R.string.nx_input_user_name2), ShadowToast.getTextOfLatestToast());

        login = logIn(new Intent(), Backend.USER_NAME, "wrong999");
        // A wrong password shows the backend's message, keeps the screen open and caches no token.
        Ui.until(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertTrue(NKCCache.getToken() == null);
    }
}
