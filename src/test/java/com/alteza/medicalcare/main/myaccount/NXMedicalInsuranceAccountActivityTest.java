/*
 * Robolectric test that the medical-insurance record screen pages its list. It is opened from the
 * account tab that NXMyAccountFragmentTest.loadedTab prepares. It is expected to show 20 of the
 * seeded user's 25 records, then all 25 once the list moves past the first page.
 */
package com.alteza.medicalcare.main.myaccount;

import static org.junit.Assert.assertEquals;

import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.home.NXHomeActivity;
import com.alteza.medicalcare.testing.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NXMedicalInsuranceAccountActivityTest {

    @Test
    public void showsTheRecordsAPageAtATime() throws Exception {
        NXHomeActivity home = NXMyAccountFragmentTest.loadedTab();
        Ui.tap(home.findViewById(R.id.medical_insurance_account_query_layout));
        NXMedicalInsuranceAccountActivity records = Ui.next(home, NXMedicalInsuranceAccountActivity.class);
        ListView list = records.findViewById(R.id.list);
        // The list's adapter is a HeaderViewListAdapter, and the count is read from the adapter it
        // wraps, so header and footer views are not counted.
        Adapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // the seeded user's 25 records, 20 on the first page
        Ui.until(() -> rows.getCount() == 20);
        assertEquals("张三", Ui.text(records, R.id.value));
        // Selecting row 20 moves just past the first page, which is expected to load the remaining
        // 5 rows (20 + 5 = 25).
        list.setSelection(20);
        Ui.until(() -> rows.getCount() == 25);
    }
}
