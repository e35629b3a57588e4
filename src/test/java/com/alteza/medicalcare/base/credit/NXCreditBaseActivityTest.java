/*
 * Checks opening an account from the home page when no citizen card number is cached. The click
 * must show the card number dialog, and saving a number must toast success and cache that number.
 */
package com.alteza.medicalcare.base.credit;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.home.NXHomeActivity;
import com.alteza.medicalcare.testing.Backend;
import com.alteza.medicalcare.testing.Ui;
import com.telralor.core.database.NKCCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NXCreditBaseActivityTest {

    @Test
    public void openAccountWithNoCardCachedAsksForTheCitizenCardAndSavesIt() throws Exception {
        Backend.login();
        // A null value removes the cached number, so the home page finds no card.
        NKCCache.putMedNumber(null);
        NXHomeActivity home = Robolectric.buildActivity(NXHomeActivity.class).setup().get();
        // The home page's views appear only after its content loads, so the test waits before
        // clicking.
        Ui.until(() -> home.findViewById(R.id.vw_manual2) != null);
        home.findViewById(R.id.vw_manual2).performClick();
        Dialog dialog = Ui.dialogWith(R.id.et_card_no);
        ((EditText) dialog.findViewById(R.id.et_card_no)).setText("A1234567B");
        dialog.findViewById(R.id.tv_save).performClick();
        Ui.until(() -> !dialog.isShowing());
        assertEquals(home.getString(R.string.nx_succeed_saving), ShadowToast.getTextOfLatestToast());
        // The number typed in the dialog is the one the app writes back to the cache.
        assertEquals("A1234567B", NKCCache.getMedNumber());
    }
}
