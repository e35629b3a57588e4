/*
 * The first tap on the account entry goes through NXMedicalInsuranceInfoActivity. Clicking that
 * screen's last view, found by NXMyAccountFragmentTest.lastView, finishes it and starts
 * NXMedicalInsuranceAtaxiaActivity. After that, the same entry starts the account screen directly.
 * The account screen is then built from the captured intent and checked for its balance format and
 * phone number, the serial its button passes on, and its help link.
 */
package com.alteza.medicalcare.main.myaccount;

import static com.alteza.medicalcare.testing.Ui.tap;
import static com.alteza.medicalcare.testing.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.home.NXHomeActivity;
import com.alteza.medicalcare.testing.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The fraternity account: agreeing first, then its balance, phone and serial, and its help. */
@RunWith(RobolectricTestRunner.class)
public class NXMedicalInsuranceAtaxiaActivityTest {

    @Test
    public void agreeOnceThenShowsTheAccount() throws Exception {
        NXHomeActivity home = NXMyAccountFragmentTest.loadedTab();
        tap(home.findViewById(R.id.medical_insurance_account_query_ataxia));
        NXMedicalInsuranceInfoActivity info = Ui.next(home, NXMedicalInsuranceInfoActivity.class);
        NXMyAccountFragmentTest.lastView(info).performClick();
        // Agreeing finishes the info screen, so it does not stay on the back stack.
        assertTrue(info.isFinishing());
        Intent toAccount = shadowOf(info).getNextStartedActivity();
        assertEquals(NXMedicalInsuranceAtaxiaActivity.class.getName(), toAccount.getComponent().getClassName());
        // agreed once, the entry opens the account itself
        tap(home.findViewById(R.id.medical_insurance_account_query_ataxia));
        // The second tap is read from home, and its component must equal the account screen's own
        // component.
        assertEquals(toAccount.getComponent(), shadowOf(home).getNextStartedActivity().getComponent());

        NXMedicalInsuranceAtaxiaActivity account = Robolectric.buildActivity(NXMedicalInsuranceAtaxiaActivity.class, toAccount).setup().get();
        Ui.until(() -> text(account, R.id.value3).length() > 0);
        // The balance is loaded after setup and must read as digits, a point, two decimals and 元,
        // such as "12.50元".
        assertTrue(text(account, R.id.value3).matches("\\d+\\.\\d\\d元"));
        assertEquals("13800138000", text(account, R.id.value4));
        tap(account.findViewById(R.id.btn));
        // The button starts a screen carrying the account's serial, F0001 here, under the "sNo"
        // extra.
        assertEquals("F0001", shadowOf(account).getNextStartedActivity().getStringExtra("sNo"));
        NXMyAccountFragmentTest.lastView(account).performClick();
        assertEquals(NXMyAccountHelpActivity.class.getName(),
                shadowOf(account).getNextStartedActivity().getComponent().getClassName());
    }
}
