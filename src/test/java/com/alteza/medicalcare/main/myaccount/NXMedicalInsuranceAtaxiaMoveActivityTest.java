/*
 * Robolectric tests of transferring money from the fraternity account to a relative. account()
 * builds the account screen for the seeded user's ID number and waits for its balance. move() taps
 * the transfer button and waits until the backend issues a new picture code. next() fills the form
 * and submits it. A successful transfer passes a confirmation dialog and an SMS code, then closes
 * all three screens. A fresh account screen and the day's log then show the lower balance and the
 * new record. The second test checks three rejected forms by their toasts.
 */
package com.alteza.medicalcare.main.myaccount;

import static com.alteza.medicalcare.testing.Ui.tap;
import static com.alteza.medicalcare.testing.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.testing.Backend;
import com.alteza.medicalcare.testing.Ui;
import com.neusoft.niox.hghdc.api.tf.resp.FraternityRecord;

import java.math.BigDecimal;
import java.util.Objects;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Transferring from the fraternity account to a relative: picture code, then SMS code. */
@RunWith(RobolectricTestRunner.class)
public class NXMedicalInsuranceAtaxiaMoveActivityTest {

    /**
     * The recipient's ID number; it differs from the account owner's, which the second test shows
     * is refused.
     */
    private static final String RELATIVE = "330106198706201020";

    private static NXMedicalInsuranceAtaxiaActivity account() {
        // The idenNo extra is the logged-in seeded user's ID number, so the screen shows that
        // user's account.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NXMedicalInsuranceAtaxiaActivity.class)
                .putExtra("idenNo", "330106198503151238");
        NXMedicalInsuranceAtaxiaActivity account = Robolectric.buildActivity(NXMedicalInsuranceAtaxiaActivity.class, intent).setup().get();
        Ui.until(() -> text(account, R.id.value3).length() > 0);
        return account;
    }

    /** The latest picture code the backend sent, if any. */
    private static String picture() {
        try {
            // Backend.code throws while no picture code has been sent, and null stands for that
            // state, so move can compare codes from before and after.
            return Backend.code("picture");
        } catch (Exception e) {
            return null;
        }
    }

    /** The transfer screen from the account's button, its picture code loaded. */
    private static NXMedicalInsuranceAtaxiaMoveActivity move(NXMedicalInsuranceAtaxiaActivity account) throws Exception {
        tap(account.findViewById(R.id.btn));
        // The previous code is read before the screen opens, so a code left by an earlier screen
        // is not mistaken for this one's; Objects.equals also handles a null on either side.
        String before = picture();
        NXMedicalInsuranceAtaxiaMoveActivity move = Ui.next(account, NXMedicalInsuranceAtaxiaMoveActivity.class);
        Ui.until(() -> !Objects.equals(picture(), before));
        return move;
    }

    /** Fills the form (relation: the first of the list) and clicks next. */
    private static void next(NXMedicalInsuranceAtaxiaMoveActivity move, String iden, String amount, String picture) throws Exception {
        ((EditText) move.findViewById(R.id.value)).setText("李梅");
        ((EditText) move.findViewById(R.id.value2)).setText(iden);
        // The relation is picked only while value3 is empty, so later calls on the same screen
        // keep the first choice and do not reopen the dialog.
        if (text(move, R.id.value3).isEmpty()) {
            tap(move.findViewById(R.id.relation));
            ListView relations = Ui.dialogWith(R.id.listview).findViewById(R.id.listview);
            // With a null view, performItemClick still runs the dialog list's listener, choosing
            // its first relation.
            relations.performItemClick(null, 0, 0);
        }
        ((EditText) move.findViewById(R.id.value4)).setText(amount);
        ((EditText) move.findViewById(R.id.value5)).setText(picture);
        tap(move.findViewById(R.id.next));
    }

    @Test
    public void transfersToARelative() throws Exception {
        Backend.login();
        NXMedicalInsuranceAtaxiaActivity account = account();
        // The balance text is parsed after dropping 元, and BigDecimal keeps its two decimals. So
        // subtracting 1 later prints the same form: 12.50 − 1 gives "11.50", then "11.50元".
        BigDecimal before = new BigDecimal(text(account, R.id.value3).replace("元", ""));
        NXMedicalInsuranceAtaxiaMoveActivity move = move(account);
        // picture() returns the code the backend just issued for this screen, so the form passes
        // the picture check.
        next(move, RELATIVE, "1", picture());
        Ui.dialogWith(R.id.tv_confirmation).findViewById(R.id.tv_confirmation).performClick();
        // The code screen is started only after the confirmation is processed, so the queue is
        // polled before Ui.next reads it.
        Ui.until(() -> shadowOf(move).peekNextStartedActivity() != null);
        NXMedicalInsuranceAtaxiaMoveCodeActivity code = Ui.next(move, NXMedicalInsuranceAtaxiaMoveCodeActivity.class);
        ((EditText) code.findViewById(R.id.value5)).setText(Backend.code("13800138000"));
        tap(code.findViewById(R.id.btn));
        Ui.until(code::isFinishing);
        assertEquals(code.getString(R.string.nx_ataxia_move_success), ShadowToast.getTextOfLatestToast());
        assertTrue(move.isFinishing());
        // A successful transfer is expected to finish the code, transfer and account screens
        // together.
        assertTrue(account.isFinishing());

        // A new account screen re-reads the balance from the backend, so it reflects the transfer.
        NXMedicalInsuranceAtaxiaActivity after = account();
        assertEquals(before.subtract(BigDecimal.ONE) + "元", text(after, R.id.value3));
        // the records of today (each picker starts on today) end with it
        tap(after.findViewById(R.id.icon_set));
        NXMedicalInsuranceAtaxiaLogActivity log = Ui.next(after, NXMedicalInsuranceAtaxiaLogActivity.class);
        tap(log.findViewById(R.id.time_begin_group));
        tap(log.findViewById(R.id.time_end_group));
        tap(log.findViewById(R.id.tv_query));
        Adapter rows = ((HeaderViewListAdapter) ((ListView) log.findViewById(R.id.list)).getAdapter()).getWrappedAdapter();
        Ui.until(() -> rows.getCount() > 0);
        // The newest record is the last row, and its amount is expected with two decimals, "1.00"
        // for the "1" entered.
        FraternityRecord last = (FraternityRecord) rows.getItem(rows.getCount() - 1);
        assertEquals("转出 李梅 " + RELATIVE + " 1.00",
                last.getDirection() + " " + last.getName() + " " + last.getIdenNo() + " " + last.getAmount());
    }

    @Test
    public void refusesOwnIdTooMuchAndAShortPictureCode() throws Exception {
        Backend.login();
        NXMedicalInsuranceAtaxiaActivity account = account();
        NXMedicalInsuranceAtaxiaMoveActivity move = move(account);
        // Each submission reuses the same screen and checks the latest toast: first the owner's
        // own ID number (nx_id_err2), then an amount of 100000 (nx_count_err), then a three-digit
        // picture code (nx_code_err).
        next(move, "330106198503151238", "1", "1234");
        assertEquals(move.getString(R.string.nx_id_err2), ShadowToast.getTextOfLatestToast());
        next(move, RELATIVE, "100000", "1234");
        assertEquals(move.getString(R.string.nx_count_err), ShadowToast.getTextOfLatestToast());
        next(move, RELATIVE, "1", "123");
        assertEquals(move.getString(R.string.nx_code_err), ShadowToast.getTextOfLatestToast());
    }
}
