/*
 * Robolectric tests of NXAgedCaringActivity2, opened through the home's ll_aged tile in
 * openFromHome before each test. The list's adapter carries one tip row besides the institutes,
 * which rows() accounts for. The tests check the tab switch and the district, nature and bed
 * filters. They also cover calling an institute from a phone-number popup, before and after the
 * CALL_PHONE permission is granted, and the search button, which passes the current tab's type to
 * NXSearchForInstituteActivity.
 */
package com.alteza.medicalcare.main.homepage.aged2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.home.NXHomeActivity;
import com.alteza.medicalcare.main.homepage.aged.NXSearchForInstituteActivity;
import com.alteza.medicalcare.testing.Backend;
import com.alteza.medicalcare.testing.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NXAgedCaringActivity2Test {

    /**
     * Both fields are set by openFromHome before each test and shared by the helpers.
     */
    private NXAgedCaringActivity2 aged;
    private RecyclerView rv;

    @Before
    public void openFromHome() throws Exception {
        Backend.start();
        NXHomeActivity home = Robolectric.setupActivity(NXHomeActivity.class);
        // The home's tile may not be inflated straight after setup, so it is polled for before the
        // click.
        Ui.until(() -> home.findViewById(R.id.ll_aged) != null);
        home.findViewById(R.id.ll_aged).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(NXAgedCaringActivity2.class.getName(), intent.getComponent().getClassName());
        // Building from the captured intent gives the activity the same extras the home tile sent.
        aged = Robolectric.buildActivity(NXAgedCaringActivity2.class, intent).setup().get();
        rv = aged.findViewById(R.id.rv);
    }

    /** Waits for the list to hold that many rows (the tip row aside) and gives the first one's text. */
    private String rows(int count, int textId) {
        // The holder check is part of the same condition because the adapter count can change
        // before the new row is laid out, which would leave position 0 without a holder.
        Ui.until(() -> rv.getAdapter().getItemCount() == count + 1 && rv.findViewHolderForAdapterPosition(0) != null);
        return ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(textId)).getText().toString();
    }

    private void click(int id) {
        aged.findViewById(id).performClick();
    }

    @Test
    public void listsInstitutesAndCentresNarrowedByFilters() {
        // Each rows call re-polls, so the name, address and bed count all come from the first
        // institute of the same four-row list.
        assertEquals("市社会福利中心", rows(4, R.id.tv_name));
        assertEquals("西湖区文一路100号", rows(4, R.id.tv_address));
        assertEquals("120", rows(4, R.id.tv_bed_left));

        // The caring-centre tab lists two centres, and switching back to the institute tab is
        // expected to restore all four institutes.
        click(R.id.tv_caring_center);
        assertEquals("湖滨街道居家养老服务照料中心", rows(2, R.id.tv_name));
        click(R.id.tv_institute);
        rows(4, R.id.tv_name);

        // district 上城区 and nature 公建民营, then beds over 100 leaves none
        click(R.id.ll_district);
        // value103 picks the district in the first drop-down and confirm12 applies it; the tab
        // title tvOne then shows the chosen district in place of its default label.
        click(R.id.value103);
        click(R.id.confirm12);
        assertEquals("上城区", ((TextView) aged.findViewById(R.id.tvOne)).getText().toString());
        rows(1, R.id.tv_name);
        click(R.id.ll_property);
        click(R.id.value204);
        click(R.id.confirm22);
        assertEquals("湖滨颐养院", rows(1, R.id.tv_name));
        click(R.id.ll_bed_left);
        // value305 is the bed choice whose label, shown in tvThree, is the one asserted below.
        click(R.id.value305);
        click(R.id.confirm32);
        assertEquals("100个以上", ((TextView) aged.findViewById(R.id.tvThree)).getText().toString());
        Ui.until(() -> aged.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        // With no institute left, the adapter holds only the tip row, hence a count of 1, while
        // the empty view shows.
        assertEquals(1, rv.getAdapter().getItemCount());

        // resetting the district and the beds widens it again
        click(R.id.ll_bed_left);
        // reset31 and reset11 clear their filters before each confirm; tvOne then falls back to
        // its default label.
        click(R.id.reset31);
        click(R.id.confirm32);
        click(R.id.ll_district);
        click(R.id.reset11);
        click(R.id.confirm12);
        assertEquals("区域", ((TextView) aged.findViewById(R.id.tvOne)).getText().toString());
        // Only the nature filter remains, so the single institute that matched it before is listed
        // again and the empty view hides.
        assertEquals("湖滨颐养院", rows(1, R.id.tv_name));
        assertEquals(View.GONE, aged.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void callsAnInstituteOnceThePhonePermissionIsGranted() {
        rows(4, R.id.tv_name);
        // The first institute's call button opens a popup listing its phone numbers as children of
        // ll_phone_no, two of them here.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.call).performClick();
        ViewGroup phones = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_phone_no);
        assertEquals(2, phones.getChildCount());

        phones.getChildAt(1).findViewById(R.id.tv_phone_no).performClick();
        // not granted yet: asks for it, and places no call
        Ui.until(() -> shadowOf(aged).getLastRequestedPermission() != null);
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(aged).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric records the permission request as a started activity with
        // ACTION_REQUEST_PERMISSIONS. Reading it here also empties the queue, so the read after
        // the grant sees the call.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(aged).getNextStartedActivity().getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Once the permission is granted, the same tap starts ACTION_CALL with a tel: URI for the
        // second listed number.
        phones.getChildAt(1).findViewById(R.id.tv_phone_no).performClick();
        Intent call = shadowOf(aged).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:057185000002", call.getDataString());
    }

    @Test
    public void searchesTheTabsTypeByKeyword() {
        // Switching to the caring-centre tab first is what makes the search screen receive type
        // "1".
        click(R.id.tv_caring_center);
        click(R.id.ll_search);
        Intent intent = shadowOf(aged).getNextStartedActivity();
        assertEquals("1", intent.getStringExtra("type"));
        NXSearchForInstituteActivity search = Robolectric.buildActivity(NXSearchForInstituteActivity.class, intent).setup().get();
        RecyclerView found = search.findViewById(R.id.rcl_institutes);
        TextView keyword = search.findViewById(R.id.et_key_word);

        // an empty keyword sends no name: every centre
        keyword.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        Ui.until(() -> found.getAdapter().getItemCount() == 2);

        // The keyword narrows the two centres to the one whose name contains it.
        keyword.setText("翠苑");
        keyword.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        Ui.until(() -> found.getAdapter().getItemCount() == 1 && found.findViewHolderForAdapterPosition(0) != null);
        assertEquals("翠苑街道居家养老服务照料中心",
                ((TextView) found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());
    }
}
