/*
 * Robolectric tests of the home fragment inside NXHomeActivity: the notice dialog, the banner, the
 * information list, the shortcut tiles and the unread-message badge. The helpers tap and
 * assertOpensPage each read and remove one intent from the activity's queue of started screens. So
 * each click must be paired with exactly one such read, or a later check sees an intent left over
 * from an earlier click. Tests that need a user call Backend.login before they tap. The message
 * test clears the app database's messages, then saves its own.
 */
package com.alteza.medicalcare.main.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.home.NXHomeActivity;
import com.alteza.medicalcare.hospital.NXHospitalActivity;
import com.alteza.medicalcare.hospital.doctor.NXFullDoctorActivity;
import com.alteza.medicalcare.login.NXLoginActivity;
import com.alteza.medicalcare.main.goldhealth.manual.NXHealthManualActivity;
import com.alteza.medicalcare.main.goldhealth.pharmacy.NXIPharmacyActivity;
import com.alteza.medicalcare.main.homepage.aged2.NXAgedCaringActivity2;
import com.alteza.medicalcare.main.homepage.search.NXSearchActivity;
import com.alteza.medicalcare.main.myaccount.NXWebViewActivity;
import com.alteza.medicalcare.main.personalcenter.report.NXMyReportActivity;
import com.alteza.medicalcare.message.NXMessageListActivity;
import com.alteza.medicalcare.testing.Backend;
import com.alteza.medicalcare.testing.Ui;
import com.telralor.core.database.NKCCache;
import com.telralor.core.database.NKCDbManager;
import com.telralor.core.database.models.NKCMessage;

import cn.bingoogolapple.bgabanner.BGABanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NXHomeFragmentTest {

    /** Taps the view as a user does: the screen it starts. */
    private static Intent tap(NXHomeActivity home, int view, Class<? extends Activity> screen) throws Exception {
        Ui.tap(home.findViewById(view));
        Intent intent = shadowOf(home).getNextStartedActivity();
        // getNextStartedActivity returns null when the click starts nothing, so this line then
        // fails with a NullPointerException rather than an assertion message.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Checks the next started screen is NXWebViewActivity, with the given title under
     * INFORMATION_TITLE_NAME and a "url" extra holding inline HTML (a data:text/html URL) rather
     * than a remote page.
     */
    private static void assertOpensPage(NXHomeActivity home, String title) {
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(NXWebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra(NXHomeFragment.INFORMATION_TITLE_NAME));
        assertTrue(intent.getStringExtra("url").startsWith("data:text/html"));
    }

    @Test
    public void showsTheBackendsNoticeBannersAndInformationsAndOpensTheirLinks() throws Exception {
        NXHomeActivity home = Ui.home();
        // The remind title opens a dialog whose web view loads its notice as inline HTML.
        home.findViewById(R.id.layout_remind_title).performClick();
        WebView notice = ShadowDialog.getLatestDialog().findViewById(R.id.web_view);
        assertTrue(shadowOf(notice).getLastLoadedUrl().startsWith("data:text/html"));

        // four banners served, three shown; the third has no link
        BGABanner banner = home.findViewById(R.id.banner_guide_content);
        assertEquals(3, banner.getItemCount());
        banner.setCurrentItem(0);
        banner.getItemImageView(0).performClick();
        assertOpensPage(home, "家庭医生签约服务");
        // Item 2 is the banner without a link, so clicking it must leave the started-activity
        // queue empty.
        banner.setCurrentItem(2);
        banner.getItemImageView(2).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());

        RecyclerView list = home.findViewById(R.id.recyclerView);
        // The row at position 1 is bound only after a layout pass that follows scrollToPosition,
        // so its view holder is polled for rather than read at once.
        list.scrollToPosition(1);
        Ui.until(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertOpensPage(home, "冬季如何预防流感");
    }

    @Test
    public void tilesOpenTheirScreens() throws Exception {
        Backend.login();
        NXHomeActivity home = Ui.home();
        // Each pair is a tile id and the screen the tile should start; tap asserts the class and
        // consumes the intent, so each iteration reads its own.
        Object[][] tiles = {{R.id.right_iv_back, NXSearchActivity.class},
                {R.id.ll_appointment_register, NXHospitalActivity.class},
                {R.id.ll_my_report, NXMyReportActivity.class},
                {R.id.ll_aged, NXAgedCaringActivity2.class},
                {R.id.ll_general_practitioner, NXFullDoctorActivity.class}};
        for (Object[] tile : tiles) {
            tap(home, (Integer) tile[0], (Class<? extends Activity>) tile[1]);
        }
        // The dispensary and manual tiles also pass the logged-in user's card number, card type
        // and paper number as extras, as seeded by Backend.login.
        Intent pharmacy = tap(home, R.id.ll_dispensary, NXIPharmacyActivity.class);
        assertEquals("A1234567B", pharmacy.getStringExtra(NXIPharmacyActivity.CARD_NO));
        assertEquals("1", pharmacy.getStringExtra(NXIPharmacyActivity.CARD_TYPE));
        assertEquals("330106198503151238", tap(home, R.id.vw_manual, NXHealthManualActivity.class)
                .getStringExtra(NXHealthManualActivity.PAPER_NO));
    }

    @Test
    public void tilesAskForLoginThenForTheMissingProfile() throws Exception {
        NXHomeActivity home = Ui.home();
        // Before any login, each of these six tiles is expected to start NXLoginActivity.
        for (int tile : new int[]{R.id.ll_my_report, R.id.ll_general_practitioner, R.id.ll_dispensary,
                R.id.vw_manual, R.id.vw_manual2, R.id.aboutMe}) {
            tap(home, tile, NXLoginActivity.class);
        }
        Backend.login();
        // With the paper number emptied, these three tiles show a dialog with an et_phone_no field
        // and start nothing.
        NKCCache.putPaperNumber("");
        for (int tile : new int[]{R.id.ll_my_report, R.id.ll_dispensary, R.id.vw_manual}) {
            // Reset on every pass, so getLatestDialog reflects this tile's click and not the
            // dialog from the tile before.
            ShadowDialog.reset();
            home.findViewById(tile).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing() && dialog.findViewById(R.id.et_phone_no) != null);
            assertNull(shadowOf(home).getNextStartedActivity());
        }
    }

    @Test
    public void messagesOpenFromTheHomeAndBackRefreshesTheBadge() throws Exception {
        Backend.login();
        // the app's database outlives a test: none of an earlier one's messages stay
        for (NKCMessage left : NKCDbManager.getManager().findMessages()) {
            NKCDbManager.getManager().deleteMessage(left);
        }
        // The message is saved under the logged-in user's id, which is what makes the home show
        // the unread badge on opening.
        NKCMessage message = new NKCMessage();
        message.setTitle("就诊提醒");
        message.setMsgDate("20240102120000");
        message.setUserId(NKCCache.getUserId());
        NKCDbManager.getManager().saveMessage(message);
        NXHomeActivity home = Ui.home();
        View badge = home.findViewById(R.id.iv_message_read);
        assertEquals(View.VISIBLE, badge.getVisibility());

        // The aboutMe tile opens the message list; the same intent builds the list screen and
        // later identifies the result handed back to home.
        Intent intent = tap(home, R.id.aboutMe, NXMessageListActivity.class);
        NXMessageListActivity messages = Robolectric.buildActivity(NXMessageListActivity.class, intent).setup().get();
        ListView list = messages.findViewById(R.id.lv_message);
        assertEquals("就诊提醒", ((NKCMessage) list.getAdapter().getItem(0)).getTitle());
        // Clicking the only message and going back sets the list's result code. receiveResult then
        // delivers that code to home against the original intent, after which the badge is
        // expected to be gone.
        shadowOf(list).performItemClick(0);
        messages.onBackPressed();
        shadowOf(home).receiveResult(intent, shadowOf(messages).getResultCode(), null);
        assertEquals(View.GONE, badge.getVisibility());
    }
}
