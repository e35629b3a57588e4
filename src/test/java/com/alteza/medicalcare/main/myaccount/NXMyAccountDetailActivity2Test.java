/*
 * Drives NXMyAccountDetailActivity2 under Robolectric with an intent that carries money, card
 * number and card type, then clicks the two buttons sitting just before the unbind control. The
 * first test logs in through Backend and expects both clicks to toast the same notice. The second
 * leaves the card number empty, or empties the cached paper number, and expects no toast at all.
 * The buttons are found by position, so the tests depend on the layout's child order.
 */
package com.alteza.medicalcare.main.myaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.testing.Backend;
import com.telralor.core.database.NKCCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The recharge and recharge-record buttons, handed to the payment stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NXMyAccountDetailActivity2Test {

    /**
     * Both tests compare this text with equals, so any change to the screen's wording breaks them.
     */
    private static final String UNPAID = "此处无法支付：未支付任何费用。";

    private static NXMyAccountDetailActivity2 detail(String cardNo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NXMyAccountDetailActivity2.class)
                .putExtra("money", "128.50元").putExtra("card_no", cardNo).putExtra("card_type", 7);
        return Robolectric.buildActivity(NXMyAccountDetailActivity2.class, intent).setup().get();
    }

    /** The recharge button ([0]) and the record button ([1]), above the unbind control. */
    private static View[] buttons(NXMyAccountDetailActivity2 detail) {
        View unbind = detail.findViewById(R.id.tv_text_button);
        ViewGroup parent = (ViewGroup) unbind.getParent();
        // The two buttons must be the siblings directly before the unbind view in the same parent;
        // if at is below 2, getChildAt returns null and the click fails with a
        // NullPointerException.
        int at = parent.indexOfChild(unbind);
        return new View[]{parent.getChildAt(at - 2), parent.getChildAt(at - 1)};
    }

    @Test
    public void rechargeAndRecordsGoToThePaymentServiceUnpaid() throws Exception {
        Backend.login();
        View[] buttons = buttons(detail("A1234567B"));
        buttons[0].performClick();
        assertEquals(UNPAID, ShadowToast.getTextOfLatestToast());
        // Reset so the next assertion checks a toast raised by the record button, not the one left
        // over from the recharge click.
        ShadowToast.reset();
        buttons[1].performClick();
        assertEquals(UNPAID, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutIdOrCardNothingOpens() throws Exception {
        NKCCache.putPaperNumber("330106198503151238");
        for (View button : buttons(detail(""))) {
            button.performClick();
        }
        // The paper number is emptied before the second screen is built; no toast is reset between
        // the clicks, so the single assertNull below covers all four of them.
        NKCCache.putPaperNumber("");
        for (View button : buttons(detail("A1234567B"))) {
            button.performClick();
        }
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
