/*
 * Drives the home screen against Backend through: the start from the splash screen, the four tabs,
 * the update offer, opening an account, and the handling of a refused card number and a refused
 * token. Backend.login caches a session for the tests that need one. Ui.until is used wherever the
 * app loads or switches asynchronously, so assertions run only once the expected state is reached.
 */
package com.alteza.medicalcare.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alteza.medicalcare.NXSplashActivity;
import com.alteza.medicalcare.R;
import com.alteza.medicalcare.login.NXLoginActivity;
import com.alteza.medicalcare.main.goldhealth.NXGoldHealthFragment;
import com.alteza.medicalcare.main.homepage.NXHomeFragment;
import com.alteza.medicalcare.main.myaccount.NXMyAccountFragment;
import com.alteza.medicalcare.main.personalcenter.NXPersonalCenterFragment;
import com.alteza.medicalcare.testing.Backend;
import com.alteza.medicalcare.testing.Ui;
import com.telralor.core.database.NKCCache;

import cn.bingoogolapple.bgabanner.BGABanner;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NXHomeActivityTest {

    @Test
    public void theStartReachesTheHomeWithItsFourTabsAndBackTwiceLeaves() throws Exception {
        NXSplashActivity splash = Robolectric.setupActivity(NXSplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(NXHomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        NXHomeActivity home = Ui.home();
        // the home page's notice and banners come from the backend
        assertEquals("春节期间门诊安排", ((TextView) home.findViewById(R.id.tv_remind)).getText().toString());
        assertEquals(3, ((BGABanner) home.findViewById(R.id.banner_guide_content)).getItemCount());
        // Each row pairs a tab's view id with the fragment class that tab must put in fl_content.
        // The home page comes last, so the loop ends on the tab it started from.
        Object[][] tabs = {{R.id.ll_gold_health, NXGoldHealthFragment.class},
                {R.id.ll_accounts, NXMyAccountFragment.class},
                {R.id.ll_personal_center, NXPersonalCenterFragment.class},
                {R.id.ll_home_page, NXHomeFragment.class}};
        for (Object[] tab : tabs) {
            home.findViewById((Integer) tab[0]).performClick();
            // The fragment switch completes later, so the test waits for an instance of the
            // expected class before checking that the tab is selected.
            Ui.until(() -> ((Class<?>) tab[1]).isInstance(home.getFragmentManager().findFragmentById(R.id.fl_content)));
            assertTrue(home.findViewById((Integer) tab[0]).isSelected());
        }
        // the backend's version is this one's: no update is offered
        assertNull(ShadowDialog.getLatestDialog());

        // a back press within 2 s of the start leaves at once
        Thread.sleep(2000);
        // The first press only shows the press-again toast and keeps the activity open. The second
        // press, made right after it, finishes the activity.
        home.onBackPressed();
        assertEquals(home.getString(R.string.nx_press_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void offersTheUpdateWhenTheBackendsVersionIsNewer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With the installed version name set to 2.4.9, the backend's version is newer, so the
        // version check shows the update dialog with the backend's description.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.4.9";
        Ui.home();
        Ui.until(() -> ShadowDialog.getLatestDialog() != null);
        TextView desc = ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_desc);
        assertEquals("优化预约挂号流程，修复已知问题。", desc.getText().toString());
    }

    @Test
    public void openAccountHandsTheBackendsPageToThePaymentStandInWhichPaysNothing() throws Exception {
        Backend.login();
        NXHomeActivity home = Ui.home();
        // With a card cached, the click passes the backend's open-account page to the payment
        // library. The library shows a toast and logs the page and its result under the SMKPay
        // tag.
        home.findViewById(R.id.vw_manual2).performClick();
        Ui.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("此处无法支付：未支付任何费用。", ShadowToast.getTextOfLatestToast());
        String paid = ShadowLog.getLogsForTag("SMKPay").get(0).msg;
        // Only the start and the end of the logged line are checked, so the token in between may
        // be any value.
        assertTrue(paid, paid.startsWith("page https://localhost/yxf/openAccount?token=") && paid.endsWith("&channel=hzjkt: unpaid"));

        // without a card the citizen card is asked for
        NKCCache.putMedNumber("");
        home.findViewById(R.id.vw_manual2).performClick();
        // An empty number counts as no card, the same as null, so this click shows the card number
        // dialog instead of paying.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.et_card_no).isShown());
    }

    @Test
    public void afterSwitchingTabsARefusalShowsItsMessageAndARefusedTokenOpensLogin() throws Exception {
        Backend.login();
        NXHomeActivity home = Ui.personalCenter();
        // The test returns from the personal center to the home page, whose views must be back
        // before vw_manual2 can be clicked.
        home.findViewById(R.id.ll_home_page).performClick();
        Ui.until(() -> home.findViewById(R.id.vw_manual2) != null);
        NKCCache.putMedNumber("");
        home.findViewById(R.id.vw_manual2).performClick();
        Dialog dialog = Ui.dialogWith(R.id.et_card_no);
        ((EditText) dialog.findViewById(R.id.et_card_no)).setText("Z9999999Z");
        dialog.findViewById(R.id.tv_save).performClick();
        // The backend refuses this number, and its message is what the toast shows.
        Ui.until(() -> "卡号与证件号不符".equals(ShadowToast.getTextOfLatestToast()));

        // Appending a digit turns the cached token into one the backend refuses.
        NKCCache.putToken(NKCCache.getToken() + "0");
        Ui.tap(dialog.findViewById(R.id.tv_save));
        Ui.until(() -> home.getString(R.string.nx_token_invalid).equals(ShadowToast.getTextOfLatestToast()));
        // A refused token shows the nx_token_invalid toast and also starts the login screen.
        assertEquals(NXLoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
