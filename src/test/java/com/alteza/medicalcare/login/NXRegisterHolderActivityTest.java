/*
 * Tests the register and forgot-password pages, which run in a holder activity opened from links
 * on the login screen. The holder shows its pages inside fl_content, and tv_action moves each page
 * forward. Fields are typed once they appear, and flows finish through confirmBySms. Success is
 * proved by logging in with the new credentials through the shared logIn helper.
 */
package com.alteza.medicalcare.login;

import static com.alteza.medicalcare.login.NXLoginActivityTest.code;
import static com.alteza.medicalcare.login.NXLoginActivityTest.logIn;
import static com.alteza.medicalcare.login.NXLoginActivityTest.newCode;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.testing.Backend;
import com.alteza.medicalcare.testing.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NXRegisterHolderActivityTest {

    /**
     * Set by open; every other helper reads it, so open must run first.
     */
    private NXRegisterHolderActivity holder;

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    /** Opens the holder from the login screen's link. */
    private void open(int link) {
        NXLoginActivity login = Robolectric.buildActivity(NXLoginActivity.class).setup().get();
        login.findViewById(link).performClick();
        holder = Ui.next(login, NXRegisterHolderActivity.class);
        // The holder fills fl_content after start, so the wait lasts until a page view exists.
        Ui.until(() -> holder.findViewById(R.id.fl_content) != null && ((android.view.ViewGroup)
                holder.findViewById(R.id.fl_content)).getChildCount() > 0);
    }

    /** Types the text into the field shown by the current page. */
    private void type(int id, String text) {
        // Each step can swap the page, so the field is waited for before typing.
        Ui.until(() -> holder.findViewById(id) != null);
        ((EditText) holder.findViewById(id)).setText(text);
    }

    private void next() {
        holder.findViewById(R.id.tv_action).performClick();
    }

    /** Asks for a code to the phone, then enters it with the new password. */
    private void confirmBySms(String phoneNo, String password) {
        // The order matters: the old code is read before next requests a new one, and the code and
        // passwords are typed only after the new code arrives.
        String old = code(phoneNo);
        type(R.id.et_phone_no, phoneNo);
        next();
        String sms = newCode(phoneNo, old);
        type(R.id.et_verification_code, sms);
        type(R.id.et_password_1, password);
        type(R.id.et_password_2, password);
        next();
        Ui.until(holder::isFinishing);
    }

    private static void assertLogsIn(String userName, String password) {
        NXLoginActivity login = logIn(new Intent(), userName, password);
        Ui.until(login::isFinishing);
        // Result code 13 marks a completed login, as in the login tests.
        assertEquals(13, shadowOf(login).getResultCode());
    }

    @Test
    public void registersAUserWhoThenLogsIn() {
        // Worked number: a millisecond clock of 1234567890123 gives n 67890123, so the user is
        // user67890123 and the phone is 137 followed by those eight digits; %08d pads smaller n
        // with zeros.
        long n = System.currentTimeMillis() % 100000000L;
        String userName = "user" + n, phoneNo = String.format("137%08d", n);
        open(R.id.tv_register);
        type(R.id.et_user_name, userName);
        confirmBySms(phoneNo, "pw123456");
        assertLogsIn(userName, "pw123456");
    }

    @Test
    public void takesAPhoneNumberStartingWith19() {
        long n = System.currentTimeMillis() % 100000000L;
        open(R.id.tv_register);
        type(R.id.et_user_name, "u" + n);
        type(R.id.et_phone_no, String.format("199%08d", n));
        next();
        // A 199 prefix is accepted when the verification-code field appears.
        Ui.until(() -> holder.findViewById(R.id.et_verification_code) != null);
    }

    @Test
    public void refusesALettersOnlyUserNameAndAnUntickedProtocol() {
        open(R.id.tv_register);
        type(R.id.et_user_name, "abcdefgh");
        type(R.id.et_phone_no, "13712345678");
        next();
        // A letters-only user name is refused with nx_invalid_user_name.
        assertEquals(holder.getString(R.string.nx_invalid_user_name), ShadowToast.getTextOfLatestToast());

        // This click leaves the protocol unticked, so next is refused with nx_agree_Protocol.
        holder.findViewById(R.id.ll_protocol_selector).performClick();
        next();
        assertEquals(holder.getString(R.string.nx_agree_Protocol), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theProtocolLinkShowsTheProtocol() {
        open(R.id.tv_register);
        holder.findViewById(R.id.tv_protocol).performClick();
        Activity protocol = Ui.next(holder, NXUserProtocolActivity.class);
        WebView page = protocol.findViewById(R.id.wb_protocol);
        // The protocol page loads the nx_def_user_protocol_url address.
        assertEquals(protocol.getString(R.string.nx_def_user_protocol_url), shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void resetsAForgottenPasswordByUserNameOrByPaper() {
        open(R.id.tv_forget_password);
        type(R.id.et_account_info, Backend.USER_NAME);
        next();
        // The reset code goes to the phone stored on the account.
        confirmBySms("13800138000", "zs654321");
        assertLogsIn(Backend.USER_NAME, "zs654321");

        // and back, by the ID number
        open(R.id.tv_forget_password);
        // ll_identity switches the account field from user name to ID number.
        holder.findViewById(R.id.ll_identity).performClick();
        type(R.id.et_account_info, "330106198503151238");
        next();
        confirmBySms("13800138000", Backend.PASSWORD);
        assertLogsIn(Backend.USER_NAME, Backend.PASSWORD);
    }

    @Test
    public void refusesABadIdNumber() {
        open(R.id.tv_forget_password);
        holder.findViewById(R.id.ll_identity).performClick();
        // An ID number that differs from the valid one only in its last character is refused with
        // nx_identity_invalid.
        type(R.id.et_account_info, "330106198503151230");
        next();
        assertEquals(holder.getString(R.string.nx_identity_invalid), ShadowToast.getTextOfLatestToast());
    }
}
