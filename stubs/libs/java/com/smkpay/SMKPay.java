// Stand-in for the SMK payment SDK's SMKPay (com.smkpay), which no registry serves. Payment is a
// service that can't be had here: each call is taken, nothing is paid and no page is opened; the
// user is told so, and no payment result is reported back.
package com.smkpay;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.smkpay.bean.SMKOrder;

public class SMKPay {

    private static final String TAG = "SMKPay";
    private static final String UNPAID = "此处无法支付：未支付任何费用。";

    /**
     * The payment service's web page at url.
     */
    public static void h5Skip(Activity activity, String url, boolean debug) {
        unpaid(activity, "page " + url);
    }

    /**
     * Payment of the order.
     */
    public static void skip(Activity activity, SMKOrder order, boolean debug, boolean showResult) {
        unpaid(activity, "order " + order);
    }

    /**
     * The card recharge page at url for the card holder's id and card number.
     */
    public static void h5SkipCardRechargeWithMsg(Activity activity, String url, String idNo,
                                                 String channel, String cardNo, boolean debug) {
        unpaid(activity, "card recharge " + url);
    }

    private static void unpaid(Activity activity, String what) {
        Log.i(TAG, what + ": unpaid");
        Toast.makeText(activity, UNPAID, Toast.LENGTH_SHORT).show();
    }
}
