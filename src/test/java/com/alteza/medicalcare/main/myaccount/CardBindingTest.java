/*
 * Tests unbinding the card from both account detail screens and binding a card on
 * NXAddCardActivity, each after Backend.login. The shared unbind helper taps the given control,
 * confirms the latest alert dialog with its positive button, waits for the screen to finish and
 * checks that NKCCache holds an empty med number. The @After method sends an NKCBindCardReq for
 * "A1234567B" after every test, because each test changes which card is bound. The accounts-tab
 * test reaches NXMyAccountDetailActivity2 through NXHomeActivity. The first-detail test builds
 * NXMyAccountDetailActivity straight from intent extras, and the add test checks that a short
 * number is refused before a valid one is accepted.
 */
package com.alteza.medicalcare.main.myaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.alteza.medicalcare.testing.Ui.tap;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseActivity;
import com.alteza.medicalcare.home.NXHomeActivity;
import com.alteza.medicalcare.testing.Backend;
import com.alteza.medicalcare.testing.Ui;
import com.telralor.core.database.NKCCache;
import com.telralor.core.net.NKCNetImplementation;
import com.telralor.core.net.models.NKCBindCardReq;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Unbinding the card from either detail screen, and binding one on NXAddCardActivity. */
@RunWith(RobolectricTestRunner.class)
public class CardBindingTest {

    /** Binds the seeded user's card again on the backend. */
    @After
    public void bindTheSeededCard() {
        // This also runs after the add test, which binds a different number, so each test starts
        // with this card bound again.
        NKCBindCardReq req = new NKCBindCardReq();
        req.setCardNo("A1234567B");
        NKCNetImplementation.getNetwork().requestSslService(req);
    }

    /** Clicks the unbind control, confirms, and waits until the screen closes. */
    private static void unbind(NXBaseActivity detail, int control) throws InterruptedException {
        tap(detail.findViewById(control));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.until(detail::isFinishing);
        // An empty med number is what the cache holds when no card is bound.
        assertEquals("", NKCCache.getMedNumber());
    }

    @Test
    public void unbindsFromTheAccountsTab() throws Exception {
        Backend.login();
        NXHomeActivity home = Robolectric.buildActivity(NXHomeActivity.class).setup().get();
        home.findViewById(R.id.ll_accounts).performClick();
        // Waits for text_new4 to hold text, which shows the tab's data has arrived before the
        // account row is tapped.
        Ui.until(() -> Ui.text(home, R.id.text_new4).length() > 0);
        tap(home.findViewById(R.id.my_account_layout));
        NXMyAccountDetailActivity2 detail = Ui.next(home, NXMyAccountDetailActivity2.class);
        // The balance and the card number ending in A1234567B must match the card that @After
        // rebinds.
        assertEquals("128.50", Ui.text(detail, R.id.money));
        assertTrue(Ui.text(detail, R.id.card_number).endsWith("A1234567B"));
        unbind(detail, R.id.tv_text_button);
        // Once the detail closes, the home screen is expected to show add_card_layout, its state
        // for no bound card.
        Ui.until(() -> home.findViewById(R.id.add_card_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void unbindsFromTheFirstDetailScreen() throws Exception {
        Backend.login();
        // The screen is built straight from these extras: the money with its unit suffix, the card
        // number and card type 7.
        Intent intent = new Intent().putExtra("money", "128.50元").putExtra("card_no", "A1234567B").putExtra("card_type", 7);
        intent.setClassName("com.alteza.medicalcare", NXMyAccountDetailActivity.class.getName());
        NXMyAccountDetailActivity detail = Robolectric.buildActivity(NXMyAccountDetailActivity.class, intent).setup().get();
        unbind(detail, R.id.tv_unbind);
    }

    @Test
    public void addCardBindsTheGivenCard() throws Exception {
        Backend.login();
        NXAddCardActivity add = Robolectric.buildActivity(NXAddCardActivity.class).setup().get();
        EditText edit = add.findViewById(R.id.edit);
        // The second radio option is picked before the number is entered, and the length rule
        // below is checked with it selected.
        tap(add.findViewById(R.id.radio_layout_two));
        // An 11-digit number must be refused with the 12-digit error toast before the 12-digit
        // number below is accepted.
        edit.setText("33010000001");
        tap(add.findViewById(R.id.add_card_button));
        assertEquals(add.getString(R.string.nx_card_number_12_error), ShadowToast.getTextOfLatestToast());
        edit.setText("330100000012");
        tap(add.findViewById(R.id.add_card_button));
        Ui.until(add::isFinishing);
        // A successful bind stores the new number in the cache, the opposite of the empty value
        // that unbind leaves.
        assertEquals("330100000012", NKCCache.getMedNumber());
    }
}
