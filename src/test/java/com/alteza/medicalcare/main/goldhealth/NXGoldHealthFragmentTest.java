/*
 * Robolectric tests of the two gold-health entries, the manual and the pharmacy, as opened from
 * NXHomeActivity's gold-health tab. The first test logs in and opens both screens. It checks the
 * URL each web view loads, and the JSON that the manual page's "ncp" JavaScript interface returns
 * from its mzjksc method. The second test starts without a login and expects both entries to lead
 * to NXLoginActivity. It then logs in and empties cached profile fields, so each entry shows a
 * dialog instead of starting a screen.
 */
package com.alteza.medicalcare.main.goldhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.home.NXHomeActivity;
import com.alteza.medicalcare.login.NXLoginActivity;
import com.alteza.medicalcare.main.goldhealth.manual.NXHealthManualActivity;
import com.alteza.medicalcare.main.goldhealth.pharmacy.NXIPharmacyActivity;
import com.alteza.medicalcare.testing.Backend;
import com.alteza.medicalcare.testing.Ui;
import com.telralor.core.database.NKCCache;

import java.lang.reflect.Method;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NXGoldHealthFragmentTest {

    @Test
    public void theManualPageGetsTheUsersDetailsAndThePharmacyTheCard() throws Exception {
        Backend.login();
        NXHomeActivity home = Ui.tab(R.id.ll_gold_health, R.id.iv_manual);
        NXHealthManualActivity manual = Ui.open(home, R.id.iv_manual, NXHealthManualActivity.class);
        WebView page = manual.findViewById(R.id.wb_manual);
        assertEquals(manual.getString(R.string.nx_manual_url), shadowOf(page).getLastLoadedUrl());
        Object ncp = shadowOf(page).getJavascriptInterface("ncp");
        Method mzjksc = ncp.getClass().getMethod("mzjksc");
        // getMethod finds only public methods, but invoke can still throw IllegalAccessException
        // when the declaring class is not public to this package; setAccessible avoids that.
        mzjksc.setAccessible(true);
        // mzjksc returns a JSON string, and the three user fields asserted below must match the
        // profile that Backend.login seeds.
        JSONObject user = new JSONObject((String) mzjksc.invoke(ncp));
        assertEquals("13800138000", user.getString("mobile"));
        assertEquals("张三", user.getString("name"));
        assertEquals("330106198503151238", user.getString("number"));

        NXIPharmacyActivity pharmacy = Ui.open(home, R.id.iv_pharmacy, NXIPharmacyActivity.class);
        page = pharmacy.findViewById(R.id.wb_pharmacy);
        // The expected URL is the nx_pharmacy_url_xxx format filled with the card number and three
        // further values in this order, so the resource's placeholders and the activity's
        // arguments must stay in step.
        assertEquals(pharmacy.getString(R.string.nx_pharmacy_url_xxx, "A1234567B", "1", "0", "0"),
                shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void asksForLoginThenForTheMissingProfile() throws Exception {
        NXHomeActivity home = Ui.tab(R.id.ll_gold_health, R.id.iv_manual);
        // Without Backend.login, both entries are expected to start NXLoginActivity; Ui.open
        // checks the class that was started.
        Ui.open(home, R.id.iv_manual, NXLoginActivity.class);
        Ui.open(home, R.id.iv_pharmacy, NXLoginActivity.class);

        Backend.login();
        // With an empty med number, the pharmacy entry shows a dialog holding the card-number
        // field instead of opening a screen.
        NKCCache.putMedNumber("");
        home.findViewById(R.id.iv_pharmacy).performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.et_card_no).isShown());
        NKCCache.putPaperNumber("");
        // Clearing the recorded dialogs makes getLatestDialog below return the manual entry's
        // dialog, not the one left by the pharmacy click.
        ShadowDialog.reset();
        home.findViewById(R.id.iv_manual).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // While the profile is incomplete, the manual click must start nothing, so no intent is
        // queued.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
