/*
 * Drives the full doctor list end to end under Robolectric: after login, the "see more" control on
 * NXFullDoctorActivity must start NXFullDoctorListActivity, and that intent is reused to build the
 * list screen step by step. The filter is tapped while the screen is only created, where it must
 * show a toast and keep the top panel hidden. Once the screen is started and shows six doctors and
 * three organisations, picking organisation 1 and then its first sub-entry narrows the list to
 * three and closes the panel. Clicking the second row then opens NXSignDoctorActivity with the
 * doctor's text in the "value" extra.
 */
package com.alteza.medicalcare.hospital.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.testing.Backend;
import com.alteza.medicalcare.testing.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NXFullDoctorListActivityTest {

    @Test
    public void filtersAllDoctorsByOrganisation() throws Exception {
        Backend.login();
        NXFullDoctorActivity doctors = Robolectric.setupActivity(NXFullDoctorActivity.class);
        doctors.findViewById(R.id.see_more).performClick();
        Intent intent = shadowOf(doctors).getNextStartedActivity();
        assertEquals(NXFullDoctorListActivity.class.getName(), intent.getComponent().getClassName());

        // the filter opened before the organisations have come back only says they are loading
        ActivityController<NXFullDoctorListActivity> controller = Robolectric.buildActivity(NXFullDoctorListActivity.class, intent).create();
        NXFullDoctorListActivity list = controller.get();
        Ui.tap(list.findViewById(R.id.right_layout));
        assertEquals("数据加载中，请稍候...", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, list.findViewById(R.id.top).getVisibility());
        controller.start().resume().visible();

        RecyclerView rv = list.findViewById(R.id.rv);
        ListView orgs = list.findViewById(R.id.lv2);
        ListView subs = list.findViewById(R.id.lv3);
        // The second filter tap is only meaningful once both the doctor adapter and the
        // organisation list are filled, so the wait covers both counts.
        Ui.until(() -> rv.getAdapter().getItemCount() == 6 && orgs.getCount() == 3);
        Ui.tap(list.findViewById(R.id.right_layout));
        assertEquals(View.VISIBLE, list.findViewById(R.id.top).getVisibility());
        // Position 1 is the second organisation, and its sub-list is expected to hold two entries.
        shadowOf(orgs).performItemClick(1);
        assertEquals(2, subs.getCount());
        shadowOf(subs).performItemClick(0);
        assertEquals(View.GONE, list.findViewById(R.id.top).getVisibility());
        // The list must shrink from 6 to 3 and bind position 1 before its text can be read,
        // because findViewHolderForAdapterPosition returns null for a position that is not laid
        // out.
        Ui.until(() -> rv.getAdapter().getItemCount() == 3 && rv.findViewHolderForAdapterPosition(1) != null);
        assertEquals("吴强", ((TextView) rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.value)).getText().toString());

        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        // This is the intent started by the row click, and it carries the doctor's text under
        // "value".
        Intent profile = shadowOf(list).getNextStartedActivity();
        assertEquals(NXSignDoctorActivity.class.getName(), profile.getComponent().getClassName());
        assertTrue(profile.getStringExtra("value").startsWith("从事全科医疗工作五年"));
    }
}
