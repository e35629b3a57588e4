/*
 * Tests the personal-info dialog that screens show when cached details are missing. Each test logs
 * in first, clears the name or the phone in NKCCache, opens a screen and finds the dialog by its
 * name field. It then types into the dialog, saves, and waits for the toast that the save should
 * raise. The dialog field carries the dialog from open to type and saveAndSee.
 */
package com.alteza.medicalcare.main.personalcenter.personalinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.home.NXHomeActivity;
import com.alteza.medicalcare.main.personalcenter.report.NXHospitalizationFeeActivity;
import com.alteza.medicalcare.main.personalcenter.report.NXMyReportActivity;
import com.alteza.medicalcare.testing.Backend;
import com.alteza.medicalcare.testing.Ui;
import com.telralor.core.database.NKCCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NXPersonalInfoDialogTest {

    private Dialog dialog;

    @Before
    public void setUp() throws Exception {
        Backend.login();
    }

    /** Taps the view on the screen and waits for the personal-info dialog. */
    private void open(Activity screen, int view) {
        Ui.until(() -> screen.findViewById(view) != null);
        screen.findViewById(view).performClick();
        // The dialog can show after the click returns, so the test waits until it is found and
        // only then stores it.
        Ui.until(() -> Ui.dialogWith(R.id.et_name) != null);
        dialog = Ui.dialogWith(R.id.et_name);
    }

    private void type(int field, String text) {
        ((EditText) dialog.findViewById(field)).setText(text);
    }

    private void saveAndSee(int message) {
        dialog.findViewById(R.id.tv_save).performClick();
        // Waits until the latest toast equals the message, so an earlier, different toast does not
        // satisfy it.
        Ui.until(() -> RuntimeEnvironment.getApplication().getString(message).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void myReportWithNoNameCachedAsksForItAndCachesIt() {
        // Clearing the cached name makes the in-hospital entry of the report screen ask for it.
        NKCCache.putName(null);
        open(Robolectric.buildActivity(NXMyReportActivity.class).setup().get(), R.id.ll_in_hospital);
        type(R.id.et_name, "张三");
        saveAndSee(R.string.nx_succeed_saving);
        // A successful save closes the dialog and writes the name into NKCCache.
        assertFalse(dialog.isShowing());
        assertEquals("张三", NKCCache.getName());
    }

    @Test
    public void savesWithNoPhoneWhereNoneIsRequired() {
        NKCCache.putName(null);
        // The phone is cleared too, so each save must succeed without one.
        NKCCache.putPhoneNo(null);
        // the activity's dialog, then the fragment's: each asks for the name and paper only
        Robolectric.buildActivity(NXHospitalizationFeeActivity.class).setup();
        Ui.until(() -> Ui.dialogWith(R.id.et_name) != null);
        dialog = Ui.dialogWith(R.id.et_name);
        type(R.id.et_name, "张三");
        saveAndSee(R.string.nx_succeed_saving);
        // The name is cleared again so the report screen asks too, and the toast is reset so the
        // next wait needs a new success toast.
        NKCCache.putName(null);
        ShadowToast.reset();
        open(Robolectric.buildActivity(NXMyReportActivity.class).setup().get(), R.id.ll_in_hospital);
        type(R.id.et_name, "张三");
        saveAndSee(R.string.nx_succeed_saving);
    }

    @Test
    public void refusesABadCardNumberOrPhoneNumber() {
        // The phone is cleared before the add-card dialog opens, and the test then types into its
        // phone field.
        NKCCache.putPhoneNo(null);
        NXHomeActivity home = Robolectric.buildActivity(NXHomeActivity.class).setup().get();
        home.findViewById(R.id.ll_accounts).performClick();
        open(home, R.id.add_card_layout);
        type(R.id.et_phone_no, "13800138000");
        // Each step leaves only one field invalid, so the toast must name that field: first a
        // three-character card, then a five-digit phone next to a valid card.
        type(R.id.et_card_no, "A12");
        saveAndSee(R.string.nx_invalid_card_no);
        type(R.id.et_card_no, "A1234567B");
        type(R.id.et_phone_no, "12345");
        saveAndSee(R.string.nx_invalid_phone_no);
    }
}
