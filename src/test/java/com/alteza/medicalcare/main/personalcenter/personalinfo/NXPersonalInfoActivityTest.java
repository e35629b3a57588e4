/*
 * Tests the profile screen NXPersonalInfoActivity. The account row of the personal center opens
 * the login screen when logged out and the profile when logged in. The name, paper and phone rows
 * each open an NXModifyInfoActivity page, and a saved value must show on the profile, in NKCCache
 * and on a freshly loaded profile. The edit tests use Backend.newUser so the seeded user stays
 * unchanged. returnTo passes a finished page's result code and intent to its caller through the
 * shadow's receiveResult, innermost page first.
 */
package com.alteza.medicalcare.main.personalcenter.personalinfo;

import static com.alteza.medicalcare.testing.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.home.NXHomeActivity;
import com.alteza.medicalcare.login.NXLoginActivity;
import com.alteza.medicalcare.main.personalcenter.personalinfo.modification.NXModifyInfoActivity;
import com.alteza.medicalcare.main.personalcenter.personalinfo.modification.NXVerificationCodeActivity;
import com.alteza.medicalcare.testing.Backend;
import com.alteza.medicalcare.testing.Ui;
import com.alteza.medicalcare.utility.NXIdentityUtility;
import com.telralor.core.database.NKCCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class NXPersonalInfoActivityTest {

    /**
     * Picks the three variable digits of the ID number, so repeated runs save different numbers.
     */
    private static final Random RANDOM = new Random();

    /**
     * Set by newUsersPage so a test can read back the profile that started the page.
     */
    private NXPersonalInfoActivity profile;

    /** The profile, loaded from the backend. */
    private static NXPersonalInfoActivity profile() {
        NXPersonalInfoActivity profile = Robolectric.setupActivity(NXPersonalInfoActivity.class);
        // A non-empty user name shows that the backend data has arrived.
        Ui.until(() -> !text(profile, R.id.tv_user_name).isEmpty());
        return profile;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String string(int id, Object... args) {
        // Formats a resource string with args, which gives the expected masked texts below.
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    /** Waits for the page to close and hands its result to the screen that started it. */
    private static void returnTo(Activity caller, Activity page) {
        Ui.until(page::isFinishing);
        // The caller receives the page's own starting intent along with the result code and intent
        // the page set before finishing.
        shadowOf(caller).receiveResult(page.getIntent(), shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }

    /** A new user's profile (kept in profile) and the page its row opens, shown. */
    private NXModifyInfoActivity newUsersPage(int row, int field) throws Exception {
        Backend.newUser();
        profile = profile();
        profile.findViewById(row).performClick();
        NXModifyInfoActivity page = Ui.next(profile, NXModifyInfoActivity.class);
        // Waits for the field that the tapped row's form should show before the test types into
        // it.
        Ui.until(() -> page.findViewById(field) != null);
        return page;
    }

    @Test
    public void theAccountEntryOpensTheProfileOrTheLogin() throws Exception {
        Backend.start();
        NXHomeActivity home = Ui.personalCenter();
        home.findViewById(R.id.rl_my_account).performClick();
        // Logged out, the account row must lead to the login screen.
        Ui.next(home, NXLoginActivity.class);

        Backend.login();
        Thread.sleep(400); // xUtils drops a second click within 300 ms
        home.findViewById(R.id.rl_my_account).performClick();
        NXPersonalInfoActivity profile = Ui.next(home, NXPersonalInfoActivity.class);
        Ui.until(() -> text(profile, R.id.tv_user_name).equals(Backend.USER_NAME));
        assertEquals("张三", text(profile, R.id.tv_name));
        // The expected masks come from the same format strings: the first three and last four
        // phone digits, and the first six and last four digits of the paper number.
        assertEquals(string(R.string.nx_phone_no_mask_xxx, "138", "8000"), text(profile, R.id.tv_phone_no));
        assertEquals(string(R.string.nx_identity), text(profile, R.id.tv_paper_name));
        assertEquals(string(R.string.nx_paper_no_mask_xxx, "330106", "1238"), text(profile, R.id.tv_paper_no));
    }

    @Test
    public void theNamePageSavesTheName() throws Exception {
        NXModifyInfoActivity page = newUsersPage(R.id.ll_name, R.id.et_name);
        page.findViewById(R.id.tv_save).performClick();
        // Saving with the name empty only toasts the prompt.
        assertEquals(string(R.string.nx_input_actual_name), ShadowToast.getTextOfLatestToast());

        type(page, R.id.et_name, "李四");
        page.findViewById(R.id.tv_save).performClick();
        returnTo(profile, page);
        assertEquals("李四", text(profile, R.id.tv_name));
        assertEquals("李四", NKCCache.getName());
        // A second profile loaded from the backend shows the name too, so the save reached the
        // server as well as the cache.
        assertEquals("李四", text(profile(), R.id.tv_name));
    }

    @Test
    public void thePaperPagesSaveTheTypeAndNumber() throws Exception {
        Backend.newUser();
        NXPersonalInfoActivity profile = profile();
        profile.findViewById(R.id.ll_paper_no).performClick();
        // With no paper type chosen yet, the number row refuses with a toast.
        assertEquals(string(R.string.nx_paper_type_empty), ShadowToast.getTextOfLatestToast());

        // the type picker: the ID card
        profile.findViewById(R.id.ll_paper_name).performClick();
        // The type picker is a popup, and its first option is expected to set the nx_identity
        // label checked next.
        View options = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ViewGroup) options.findViewById(R.id.ll_content)).getChildAt(0).performClick();
        assertEquals(string(R.string.nx_identity), text(profile, R.id.tv_paper_name));
        profile.findViewById(R.id.ll_paper_no).performClick();
        NXModifyInfoActivity page = Ui.next(profile, NXModifyInfoActivity.class);
        Ui.until(() -> page.findViewById(R.id.et_paper_no) != null);
        type(page, R.id.et_paper_no, "330106199001011230");
        page.findViewById(R.id.tv_save).performClick();
        // The test requires verifyIdentity to reject this 18-character number, so the page toasts
        // nx_identity_invalid and stays open.
        assertEquals(string(R.string.nx_identity_invalid), ShadowToast.getTextOfLatestToast());

        String paperNo = null;
        // %03d pads the random value to three digits (7 becomes "007"), giving a 17-character base
        // before the final character.
        String base = String.format("33010619900101%03d", RANDOM.nextInt(1000));
        for (char last : "0123456789X".toCharArray()) {
            // Keeps the last final character that NXIdentityUtility accepts; if none were
            // accepted, paperNo would stay null and the test would fail at substring below.
            paperNo = NXIdentityUtility.verifyIdentity(base + last) ? base + last : paperNo;
        }
        type(page, R.id.et_paper_no, paperNo);
        page.findViewById(R.id.tv_save).performClick();
        returnTo(profile, page);
        // substring(14) is the last four characters of the 18-character number.
        assertEquals(string(R.string.nx_paper_no_mask_xxx, "330106", paperNo.substring(14)), text(profile, R.id.tv_paper_no));
        // "01" is the paper type expected to be stored for the first picker option.
        assertEquals("01", NKCCache.getPaperType());
        assertEquals(paperNo, NKCCache.getPaperNumber());
        assertEquals(text(profile, R.id.tv_paper_no), text(profile(), R.id.tv_paper_no));
    }

    @Test
    public void thePhonePageChangesThePhoneWithTheCodeSent() throws Exception {
        NXModifyInfoActivity page = newUsersPage(R.id.ll_phone_no, R.id.tv_verify);
        String phoneNo = Backend.newPhoneNo();
        type(page, R.id.et_phone_no, phoneNo);
        page.findViewById(R.id.tv_verify).performClick();
        // Asking for a code with the password empty is refused with nx_empty_password.
        assertEquals(string(R.string.nx_empty_password), ShadowToast.getTextOfLatestToast());

        type(page, R.id.et_password, Backend.PASSWORD);
        page.findViewById(R.id.tv_verify).performClick();
        // The verification screen starts only after the code request is answered, hence the wait
        // before Ui.next.
        Ui.until(() -> shadowOf(page).peekNextStartedActivity() != null);
        NXVerificationCodeActivity verification = Ui.next(page, NXVerificationCodeActivity.class);
        type(verification, R.id.et_verification_code, Backend.code(phoneNo));
        verification.findViewById(R.id.tv_confirm).performClick();
        // Results go innermost first: the verification screen to the modify page, then that page
        // to the profile.
        returnTo(page, verification);
        returnTo(profile, page);
        // The mask keeps the first three digits and everything from index 7 onward, which is the
        // last four digits of an 11-digit number.
        String shown = string(R.string.nx_phone_no_mask_xxx, phoneNo.substring(0, 3), phoneNo.substring(7));
        assertEquals(shown, text(profile, R.id.tv_phone_no));
        assertEquals(phoneNo, NKCCache.getPhoneNo());
        assertEquals(shown, text(profile(), R.id.tv_phone_no));
    }
}
