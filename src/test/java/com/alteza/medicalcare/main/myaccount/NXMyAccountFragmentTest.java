/*
 * Tests the accounts tab of NXHomeActivity in three cases. Logged in, it shows the card balance, a
 * second balance and the insurance amount, and hides the add-card row. Without a login, tapping
 * the tab starts NXLoginActivity. With the cached med number emptied, the add-card row shows, and
 * saving a card number through its dialog fills in the balance. The static helpers accountsTab,
 * loadedTab and lastView are package-visible.
 */
package com.alteza.medicalcare.main.myaccount;

import static com.alteza.medicalcare.testing.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.home.NXHomeActivity;
import com.alteza.medicalcare.login.NXLoginActivity;
import com.alteza.medicalcare.testing.Backend;
import com.alteza.medicalcare.testing.Ui;
import com.telralor.core.database.NKCCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NXMyAccountFragmentTest {

    /** The home screen with the accounts tab chosen. */
    static NXHomeActivity accountsTab() {
        NXHomeActivity home = Robolectric.buildActivity(NXHomeActivity.class).setup().get();
        home.findViewById(R.id.ll_accounts).performClick();
        // text_new4 existing only means the tab's layout is inflated, not that data has arrived,
        // so callers wait again on the text they need.
        Ui.until(() -> home.findViewById(R.id.text_new4) != null);
        return home;
    }

    /** The seeded user logged in, on the accounts tab once it shows the insurance amounts. */
    static NXHomeActivity loadedTab() throws Exception {
        Backend.login();
        NXHomeActivity home = accountsTab();
        // text5 is the insurance amount, checked as 1200.00 below, so a non-empty value marks the
        // load as finished.
        Ui.until(() -> text(home, R.id.text5).length() > 0);
        return home;
    }

    /** The last view of the screen's layout: the button bound by android:onClick at its foot. */
    static View lastView(android.app.Activity activity) {
        // Takes the first child of the content frame, which is the inflated layout root, then that
        // root's last child; a wrapper layout or any view added after the button would break this.
        android.view.ViewGroup root = (android.view.ViewGroup)
                ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return root.getChildAt(root.getChildCount() - 1);
    }

    /** Clicks a view, past xUtils' 300 ms guard against a quick second click of any @Event. */
    @Test
    public void showsCardBalanceAndInsurance() throws Exception {
        Backend.login();
        NXHomeActivity home = accountsTab();
        // The tab's views appear before the backend answer fills them, so the wait is on the
        // balance text itself.
        Ui.until(() -> text(home, R.id.text_new4).length() > 0);
        assertEquals("128.50元", text(home, R.id.text_new4));
        assertEquals("2356.80元", text(home, R.id.text_new3));
        assertEquals("1200.00", text(home, R.id.text5));
        // Compare the third test, which empties the cached med number so that this row becomes
        // VISIBLE.
        assertEquals(View.GONE, home.findViewById(R.id.add_card_layout).getVisibility());
    }

    @Test
    public void withoutLoginOpensLogin() throws Exception {
        // Backend.start without login, so tapping the tab must redirect; the started intent is
        // read from the shadow activity's queue.
        Backend.start();
        NXHomeActivity home = accountsTab();
        assertEquals(NXLoginActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void missingCardIsAskedForAndReloads() throws Exception {
        Backend.login();
        // Emptying the cached med number after login makes the tab offer the add-card row instead
        // of loading balances.
        NKCCache.putMedNumber("");
        NXHomeActivity home = accountsTab();
        Ui.until(() -> home.findViewById(R.id.add_card_layout).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.add_card_layout).performClick();
        // The dialog is found by the card-number field it contains; ll_card_no must be visible,
        // since this dialog is for adding a card.
        Dialog dialog = Ui.dialogWith(R.id.et_card_no);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_card_no).getVisibility());
        ((EditText) dialog.findViewById(R.id.et_card_no)).setText("A1234567B");
        dialog.findViewById(R.id.tv_save).performClick();
        // Saving starts a reload, and the balance matches the first test's 128.50元 for the number
        // entered here.
        Ui.until(() -> text(home, R.id.text_new4).length() > 0);
        assertEquals("128.50元", text(home, R.id.text_new4));
    }
}
