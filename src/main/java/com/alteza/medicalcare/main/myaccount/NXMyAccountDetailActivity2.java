/*
 * Card account detail screen that also offers recharge. start() passes the balance, card number
 * and card type as extras. initData fills the card label with the nx_maohao separator and enlarges
 * the balance before the point string. The title-bar text button opens a confirm dialog whose
 * positive choice sends the unbind request; when both the header status and the body code are 0,
 * the cached medical number is cleared, an UnBindCardEvent with code 999 is posted and the screen
 * closes. cardNo is kept in a field so inMoney and inMoneyLog can open the recharge pages through
 * SMKPay.
 */
package com.alteza.medicalcare.main.myaccount;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseActivity;
import com.neusoft.niox.hghdc.api.tf.resp.UnBindCardResp;
import com.telralor.core.database.NKCCache;
import com.telralor.core.net.models.NKCUnBindCardReq;
import com.smkpay.SMKPay;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @Description 我的账户(节点卡)
 */
@ContentView(R.layout.nx_activity_my_account_detail2)
public class NXMyAccountDetailActivity2 extends NXBaseActivity {
    @ViewInject(R.id.money)
    private TextView money;
    @ViewInject(R.id.card_number)
    private TextView card;
    @ViewInject(R.id.tv_title)
            private TextView title;
    /**
     * Title-bar text button reused as the unbind control: initViews colours it and sets the unbind
     * label, and clicks on it reach unBindClick.
     */
    @ViewInject(R.id.tv_text_button)
    private TextView unbindButton;

    private int cardType;
    public static final int CARD_TYPE_HEALTH = 8;
    public static final int CARD_TYPE_CITIZEN = 7;

    /**
     * Kept from the card_no extra so the recharge methods can use it after initData has run; it is
     * null when the extra is missing.
     */
    private String cardNo;

    public static void start(Context context, String money, String cardNo, int cardType) {
        Intent starter = new Intent(context, NXMyAccountDetailActivity2.class);
        starter.putExtra("money", money);
        starter.putExtra("card_no", cardNo);
        starter.putExtra("card_type", cardType);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMobClickPage(R.string.nx_my_account_detail);
        initViews();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        cardNo = intent.getStringExtra("card_no");
        // A missing card_type extra defaults to CARD_TYPE_HEALTH (8); any other value gets the
        // citizen-card label.
        cardType = intent.getIntExtra("card_type", CARD_TYPE_HEALTH);
        if (cardType == CARD_TYPE_HEALTH) {
            card.setText(getString(R.string.nx_health_card_number) + getString(R.string.nx_maohao) + cardNo);
        } else {
            card.setText(getString(R.string.nx_citizen_card_number) + getString(R.string.nx_maohao) + cardNo);
        }
        String money = intent.getStringExtra("money");
        // A null balance becomes an empty string. A balance ending with nx_yuan loses its last
        // character.
        if (null == money) {
            money = "";
        } else if (money.endsWith(getString(R.string.nx_yuan))) {
            money = money.substring(0, money.length() - 1);
        }
        // The span runs from 0 to the start of nx_point, so a match at index 2 draws two
        // characters 1.25 times larger. With no match the span is empty.
        int index = money.indexOf(getString(R.string.nx_point));
        SpannableStringBuilder biggerSpan = new SpannableStringBuilder(money);
        biggerSpan.setSpan(new RelativeSizeSpan(1.25f), 0, index == -1 ? 0 : index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.money.setText(biggerSpan);
    }

    private void initViews() {
        //绑定Id
        x.view().inject(this);
        title.setText(R.string.nx_my_account_detail2);
        // The text colour is parsed from a hex literal at runtime instead of coming from a colour
        // resource.
        unbindButton.setTextColor(Color.parseColor("#43be74"));
        unbindButton.setText(R.string.nx_unbind_card);
    }


    @Event(R.id.tv_text_button)
    private void unBindClick(View view) {
        showNormalDialog();
    }

    @Event(R.id.iv_image_button)
    private void back(View view) {
        finish();
    }

    /**
     * Only the positive button calls unBindIt; the negative listener is empty, so the dialog just
     * closes.
     */
    private void showNormalDialog() {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setMessage(getString(R.string.nx_tip_unbind_card));
        normalDialog.setPositiveButton(R.string.nx_confirm,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        unBindIt();
                    }
                });
        normalDialog.setNegativeButton(R.string.nx_cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        // 显示
        normalDialog.show();
    }

    private void unBindIt() {
        final NKCUnBindCardReq req = new NKCUnBindCardReq();
        showWaitingDialog();
        Observable.create(new Observable.OnSubscribe<UnBindCardResp>() {
            @Override
            public void call(Subscriber<? super UnBindCardResp> subscriber) {
                // Returns without a request when the subscriber has already unsubscribed.
                if (subscriber == null || subscriber.isUnsubscribed()) {
                    return;
                }

                // Runs on the IO scheduler from subscribeOn; the callbacks below run on the main
                // thread.
                UnBindCardResp resp = fetchDataViaSsl(req);
                subscriber.onNext(resp);
                subscriber.onCompleted();
            }
        }).compose(this.<UnBindCardResp>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UnBindCardResp>() {
                    @Override
                    public void onCompleted() {
                        // The dialog is hidden on completion and on error.
                        hideWaitingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideWaitingDialog();
                        // Failures show a fixed error string instead of the exception text.
                        Toast.makeText(NXMyAccountDetailActivity2.this, getString(R.string.nx_tip_unbind_err), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(UnBindCardResp resp) {
                        // A null reply, a missing header or a non-zero status leaves only the
                        // dialog hidden by onCompleted.
                        if (null != resp && null != resp.getHeader()) {
                            if (resp.getHeader().getStatus() == 0) {
                                if (resp.getCode() == 0) {
                                    // Shows the server message when present, otherwise the default
                                    // success text.
                                    Toast.makeText(NXMyAccountDetailActivity2.this, null == resp.getMsg() ? getString(R.string.nx_tip_unbind_success) : resp.getMsg(), Toast.LENGTH_SHORT).show();
                                    //删除移动端数据
                                    NKCCache.putMedNumber("");
                                    //发出通知
                                    UnBindCardEvent event = new UnBindCardEvent();
                                    // Posted on the default EventBus after the cache is cleared
                                    // and before the screen finishes.
                                    event.setCode(999);
                                    EventBus.getDefault().post(event);
                                    finish();
                                } else {
                                    // Status 0 but a non-zero code: the server message, or a
                                    // default error, is shown and the screen stays open.
                                    Toast.makeText(NXMyAccountDetailActivity2.this, null == resp.getMsg() ? getString(R.string.nx_tip_unbind_err) : resp.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Opens the card recharge page only when both the cached paper number and cardNo are
     * non-empty. Otherwise the tap does nothing and shows no message.
     */
    public void inMoney(View v) {
        String idNo = NKCCache.getPaperNumber();
        if (!TextUtils.isEmpty(idNo) && !TextUtils.isEmpty(cardNo)) {
            //卡充值
            SMKPay.h5SkipCardRechargeWithMsg(this, "https://hzsmkpay.96225.com/yufukachongz/dist/html/charge.html", idNo, "YOUR_CHANNEL_ID", cardNo, false);
        }
    }

    /**
     * Uses the same guard as inMoney but opens the recharge record page, again passing the paper
     * number and cardNo.
     */
    public void inMoneyLog(View v) {
        String idNo = NKCCache.getPaperNumber();
        if (!TextUtils.isEmpty(idNo) && !TextUtils.isEmpty(cardNo)) {
            //查询充值记录
            SMKPay.h5SkipCardRechargeWithMsg(this, "https://hzsmkpay.96225.com/yufukachongz/dist/html/record.html", idNo, "YOUR_CHANNEL_ID", cardNo, false);
        }
    }
}
