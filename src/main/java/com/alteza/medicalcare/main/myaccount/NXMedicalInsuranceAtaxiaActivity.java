/*
 * Shows one identity number's fraternity account (name, identity number, balance and phone) and
 * decides whether its transfer button may be used. onCreate registers with EventBus, injects the
 * views, then starts one request that runs on an IO thread and delivers its result on the main
 * thread. onNext fills the views and sets canMove, and onCompleted or onError then applies canMove
 * to the button. A MoveEvent with code 998 closes the page.
 */
package com.alteza.medicalcare.main.myaccount;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseActivity;
import com.neusoft.niox.hghdc.api.tf.resp.GetFraternityInfoResp;
import com.telralor.core.net.models.NKCGetFraternityInfoReq;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 共济账户页面
 */

@ContentView(R.layout.nx_activity_medical_insurance_ataxia)
public class NXMedicalInsuranceAtaxiaActivity extends NXBaseActivity {
    @ViewInject(R.id.tv_title)
    private TextView title;
    @ViewInject(R.id.btn)
    private View btn;
    @ViewInject(R.id.value2)
    private TextView id;
    @ViewInject(R.id.value4)
    private TextView phone;
    @ViewInject(R.id.err_view)
    private View errView;
    @ViewInject(R.id.value3)
    private TextView money;
    @ViewInject(R.id.value)
    private TextView name;
    /**
     * Gates the transfer button. Only a successful response with a non-empty phone sets it true; a
     * missing serial number, a balance that is not positive, or an error clears it.
     */
    private boolean canMove = false;

    /**
     * The identity number travels as the "idenNo" extra, and initData closes the page when it is
     * empty.
     */
    public static void start(Context context, String idenNo) {
        Intent starter = new Intent(context, NXMedicalInsuranceAtaxiaActivity.class);
        starter.putExtra("idenNo", idenNo);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMobClickPage(R.string.nx_medical_insurance_account_ataxia_u);
        // Registering here and unregistering in onDestroy is what lets onMoveEvent receive events
        // while the page exists.
        EventBus.getDefault().register(this);
        initViews();
        initData();
    }

    private String idenNo;
    private String phoneNumber;
    private String sNo;

    private void initData() {
        idenNo = getIntent().getStringExtra("idenNo");
        // With no identity number there is nothing to query, so the page closes before the waiting
        // dialog is shown.
        if (TextUtils.isEmpty(idenNo)) {
            finish();
            return;
        }

        showWaitingDialog();

        final NKCGetFraternityInfoReq req = new NKCGetFraternityInfoReq();
        req.setIdenNo(idenNo);
        // The request runs on Schedulers.io() and its result is handled on the main thread, where
        // the views may be touched. bindToLifecycle ties the subscription to this activity.
        Observable.create(new Observable.OnSubscribe<GetFraternityInfoResp>() {
            @Override
            public void call(final Subscriber<? super GetFraternityInfoResp> subscriber) {
                if (subscriber != null && !subscriber.isUnsubscribed()) {
                    // When the subscriber is still subscribed, exactly one response is emitted,
                    // followed by completion.
                    GetFraternityInfoResp resp = fetchDataViaSsl(req);
                    subscriber.onNext(resp);
                    subscriber.onCompleted();
                }
            }
        }).compose(this.<GetFraternityInfoResp>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetFraternityInfoResp>() {
                    @Override
                    public void onCompleted() {
                        hideWaitingDialog();
                        // onCompleted runs after onNext, so this is the last check on canMove. A
                        // null or non-numeric balance leaves b at 0 and disables the button. For
                        // example, "12.5" keeps canMove, while "0" or "-3" clears it.
                        float b = 0;
                        try {
                            b = Float.valueOf(balance);
                        } catch (Exception e) {

                        }
                        if (b <= 0) {
                            canMove = false;
                        }
                        // onNext never touches the button, so this is where a successful load
                        // shows its result. btnClick still checks canMove on its own.
                        btn.setSelected(canMove);
                    }

                    // On error the waiting dialog is hidden, the error view shown and the button
                    // disabled.
                    @Override
                    public void onError(Throwable e) {
                        hideWaitingDialog();
                        errView.setVisibility(View.VISIBLE);
                        canMove = false;
                        btn.setSelected(canMove);
                    }

                    @Override
                    public void onNext(GetFraternityInfoResp getFraternityInfoResp) {
                        // Only a header status of 0 counts as success. Anything else shows the
                        // error view and blocks the transfer.
                        if (getFraternityInfoResp != null && getFraternityInfoResp.getHeader() != null && getFraternityInfoResp.getHeader().getStatus() == 0) {
                            getFraternityInfoResp.getSerialNo();
                            name.setText(getFraternityInfoResp.getName());
                            id.setText(getFraternityInfoResp.getIdenNo());
                            // The raw balance string is kept for the numeric check in onCompleted
                            // and is passed as is to the transfer page.
                            balance = getFraternityInfoResp.getBalance();
                            money.setText(getFraternityInfoResp.getBalance() + getString(R.string.nx_yuan));
                            phoneNumber = getFraternityInfoResp.getPhoneNo();
                            // An empty phone shows a red placeholder and blocks the transfer,
                            // because the transfer page needs the phone number.
                            if (TextUtils.isEmpty(phoneNumber)) {
                                phone.setText(R.string.nx_no_phone);
                                phone.setTextColor(Color.parseColor("#f86366"));
                                canMove = false;
                            } else {
                                phone.setText(phoneNumber);
                                phone.setTextColor(Color.parseColor("#333333"));
                                canMove = true;
                            }
                            errView.setVisibility(View.GONE);

                            // This runs after the phone check, so a missing serial number
                            // overrides a canMove of true. The assignment also stores sNo for
                            // btnClick.
                            if (TextUtils.isEmpty(sNo = getFraternityInfoResp.getSerialNo())) {
                                canMove = false;
                            }
                        } else {
                            errView.setVisibility(View.VISIBLE);
                            canMove = false;
                        }
                    }
                });
    }

    /**
     * Stays null until a successful response arrives. A null value fails the parse in onCompleted
     * and keeps the button off.
     */
    private String balance = null;

    private void initViews() {
        x.view().inject(this);
        title.setText(R.string.nx_medical_insurance_account_ataxia);
    }

    @Event(R.id.btn)
    private void btnClick(View view) {
        // Passes the balance, serial number, identity number and phone gathered in onNext to the
        // transfer page.
        if (canMove) {
            NXMedicalInsuranceAtaxiaMoveActivity.start(this, balance, sNo, idenNo, phoneNumber);
        }
    }

    @Event(R.id.icon_set)
    private void rightBtnClick(View view) {
        // Passes empty strings. The log page then falls back to the cached paper number when the
        // cached paper type is "01".
        NXMedicalInsuranceAtaxiaLogActivity.start(this, "", "", "");
    }

    @Event(R.id.tv_back)
    private void back(View view) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoveEvent(MoveEvent event) {
        if (event.getCode() == 998) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void help(View v) {
        startActivity(new Intent(this, NXMyAccountHelpActivity.class));
    }
}
