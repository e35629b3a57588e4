package com.alteza.medicalcare.main.myaccount;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.home.NXHomeActivity;
import com.alteza.medicalcare.testing.Backend;
import com.alteza.medicalcare.testing.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NXMedicalInsuranceAccountActivityTest {

    @Test
    public void showsTheRecordsAPageAtATime() throws Exception {
        Backend.login();
        NXHomeActivity home = NXMyAccountFragmentTest.accountsTab();
        Ui.until(() -> NXMyAccountFragmentTest.text(home, R.id.text5).length() > 0);
        NXMyAccountFragmentTest.click(home.findViewById(R.id.medical_insurance_account_query_layout));
        Intent intent = shadowOf(home).getNextStartedActivity();
        NXMedicalInsuranceAccountActivity records = Robolectric.buildActivity(NXMedicalInsuranceAccountActivity.class, intent).setup().get();
        ListView list = records.findViewById(R.id.list);
        Adapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // the seeded user's 25 records, 20 on the first page
        Ui.until(() -> rows.getCount() == 20);
        assertEquals("张三", NXMyAccountFragmentTest.text(records, R.id.value));
        list.setSelection(20);
        Ui.until(() -> rows.getCount() == 25);
    }
}
