/*
 * Second step of a medical-insurance fund transfer. start() hands the transfer details to this
 * screen as intent extras; the screen shows the masked phone number the SMS code was sent to and
 * submits the typed code together with those details. A 60-second countdown starts when the views
 * are set up, and only after it ends does resend() restart it and ask the server for a new code
 * through checkCode(). Both network calls run fetchDataViaSsl on an IO thread and handle the reply
 * on the main thread. A successful transfer posts a MoveEvent with code 998 on the default
 * EventBus and closes the screen.
 */
package com.alteza.medicalcare.main.myaccount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseActivity;
import com.neusoft.niox.hghdc.api.tf.resp.GetFraternityCodeResp;
import com.neusoft.niox.hghdc.api.tf.resp.TransferFraternityResp;
import com.telralor.core.net.models.NKCGetFraternityCodeReq;
import com.telralor.core.net.models.NKCTransferFraternityReq;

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
 * @Description 医保共济移转 输入验证码 页面
 */
@ContentView(R.layout.nx_activity_medical_insurance_ataxia_move_code)
public class NXMedicalInsuranceAtaxiaMoveCodeActivity extends NXBaseActivity {
    /**
     * Verification code input; btn() reads it and accepts exactly six characters.
     */
    @ViewInject(R.id.value5)
    private EditText code;
    /**
     * Countdown label, rewritten by startTime's timer on each tick and again when it finishes.
     */
    @ViewInject(R.id.time)
    private TextView time;
    @ViewInject(R.id.tv_title)
    private TextView title;
    @ViewInject(R.id.tip)
    private TextView tip;

    /**
     * Each extra key set here must match the getStringExtra keys read in initViews, resend,
     * checkCode and btn, because a missing key reads back as null there. The verifyCode extra is
     * sent again as picCode when a new code is requested.
     */
    public static void start(Context context, String idenNo, String targetName, String targetIdenNo, String relation, String serialNo, String money, String verifyCode,String phone) {
        Intent intent = new Intent(context, NXMedicalInsuranceAtaxiaMoveCodeActivity.class);
        intent.putExtra("idenNo", idenNo);
        intent.putExtra("targetName", targetName);
        intent.putExtra("targetIdenNo", targetIdenNo);
        intent.putExtra("relation", relation);
        intent.putExtra("serialNo", serialNo);
        intent.putExtra("money", money);
        intent.putExtra("verifyCode", verifyCode);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMobClickPage(R.string.nx_account_check);
        initViews();
    }

    /**
     * Views are injected before any setText call. Calling startTime here begins the first
     * 60-second wait, so resend is blocked from the moment the screen opens.
     */
    private void initViews() {
        //绑定Id
        x.view().inject(this);
        title.setText(R.string.nx_account_check);
        // getPhone masks the number; a missing phone, or one that is not 11 characters, becomes an
        // empty string inside the formatted tip.
        tip.setText(String.format(getString(R.string.nx_please_input_code), getPhone(getIntent().getStringExtra("phone"))));
        startTime();
    }

    public void resend(View view) {
        // timeIsOver stays false until a countdown finishes, so taps during the countdown do
        // nothing. Clearing it before the timer restarts means a second tap is ignored until the
        // new countdown ends as well.
        if (timeIsOver) {
            timeIsOver = false;
            startTime();
            checkCode(getIntent().getStringExtra("idenNo"), getIntent().getStringExtra("verifyCode"), getIntent().getStringExtra("serialNo"));
        }
    }

    /**
     * Builds a resend request from the arguments plus the targetName and targetIdenNo extras.
     * onCompleted or onError hides the waiting dialog shown here.
     */
    private void checkCode(String idenNo, String picCode, String serialNo) {
        final NKCGetFraternityCodeReq req = new NKCGetFraternityCodeReq();
        // A null serial number is sent as an empty string instead of null.
        req.setSerialNo(null == serialNo ? "" : serialNo);
        //重发验证码
        req.setSendMessgAgain("1");
        req.setPicCode(picCode);
        req.setIdenNo(idenNo);
        req.setTargetName(getIntent().getStringExtra("targetName"));
        req.setTargetIdenNo(getIntent().getStringExtra("targetIdenNo"));
        showWaitingDialog();
        Observable.create(new Observable.OnSubscribe<GetFraternityCodeResp>() {
            @Override
            public void call(Subscriber<? super GetFraternityCodeResp> subscriber) {
                // Skips the network call when the subscriber has already unsubscribed.
                if (subscriber == null || subscriber.isUnsubscribed()) {
                    return;
                }
                // subscribeOn(Schedulers.io()) runs this blocking request off the main thread, and
                // observeOn hands the result back to the main thread for the callbacks.
                GetFraternityCodeResp resp = fetchDataViaSsl(req);
                subscriber.onNext(resp);
                subscriber.onCompleted();
            }
        }).compose(this.<GetFraternityCodeResp>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetFraternityCodeResp>() {
                    @Override
                    public void onCompleted() {
                        // The waiting dialog is hidden on completion and on error.
                        hideWaitingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideWaitingDialog();
                        // Shows the raw exception text rather than a string resource.
                        Toast.makeText(NXMedicalInsuranceAtaxiaMoveCodeActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(GetFraternityCodeResp resp) {
                        if (null != resp && null != resp.getHeader() && resp.getHeader().getStatus() != 0) {
                        }
                    }
                });
    }

    /**
     * Shared state: startTime's onFinish sets it to true and resend clears it again.
     */
    private boolean timeIsOver = false;

    private void startTime() {
        // Runs for 60000 ms in total and ticks every 1000 ms.
        CountDownTimer timer = new CountDownTimer(60000, 1000) {
            // Seconds shown on the label. Each onTick shows i - 1 and then decrements i, so the
            // first tick shows 59, the next 58, and so on.
            int i = 60;

            @Override
            public void onTick(long millisUntilFinished) {
                time.setText(String.format(getString(R.string.nx_resend_60), (i - 1) + ""));
                i = i - 1;
            }

            @Override
            public void onFinish() {
                time.setText(R.string.nx_resend);
                // Resend is enabled again only after the full countdown has run.
                timeIsOver = true;
            }
        };
        timer.start();
    }

    @Event(R.id.btn)
    private void btn(View view) {
        // The local code string shadows the EditText field, which is why the field is read through
        // this.code.
        String code = this.code.getText().toString();
        //合法性验证
        if (TextUtils.isEmpty(code) || code.length() != 6) {
            // Reached when the input is empty or its length is not six, for example "12345" or
            // "1234567"; no request is sent.
            Toast.makeText(this, R.string.nx_code_err2, Toast.LENGTH_SHORT).show();
            return;
        }
        // Every transfer field comes from the extras set by start(); only the verification code
        // comes from the input.
        NKCTransferFraternityReq req = new NKCTransferFraternityReq();
        Intent intent = getIntent();
        req.setSerialNo(intent.getStringExtra("serialNo"));
        req.setIdenNo(intent.getStringExtra("idenNo"));
        req.setTargetName(intent.getStringExtra("targetName"));
        req.setTargetIdenNo(intent.getStringExtra("targetIdenNo"));
        // The amount is sent as the string passed to start(), without being parsed.
        req.setAmount(intent.getStringExtra("money"));
        req.setVerifyCode(code);
        req.setRelation(intent.getStringExtra("relation"));

        showWaitingDialog();
        Observable.create(new Observable.OnSubscribe<TransferFraternityResp>() {
            @Override
            public void call(Subscriber<? super TransferFraternityResp> subscriber) {
                if (subscriber == null || subscriber.isUnsubscribed()) {
                    return;
                }
                TransferFraternityResp resp = fetchDataViaSsl(req);
                subscriber.onNext(resp);
                subscriber.onCompleted();
            }
        }).compose(this.<TransferFraternityResp>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TransferFraternityResp>() {
                    @Override
                    public void onCompleted() {
                        // The dialog is hidden on completion and on error.
                        hideWaitingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideWaitingDialog();
                        Toast.makeText(NXMedicalInsuranceAtaxiaMoveCodeActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
                    }

                    // Only a header status of 0 counts as success. Any other reply leaves the
                    // screen open, and onCompleted only hides the dialog.
                    @Override
                    public void onNext(TransferFraternityResp resp) {
                        //成功
                        if (null != resp && null != resp.getHeader() && resp.getHeader().getStatus() == 0) {
                            //发送通知
                            MoveEvent event = new MoveEvent();
                            // The event is posted on the default EventBus before finish(), so
                            // subscribers registered elsewhere receive it while this screen is
                            // still closing.
                            event.setCode(998);
                            EventBus.getDefault().post(event);
                            Toast.makeText(NXMedicalInsuranceAtaxiaMoveCodeActivity.this, R.string.nx_ataxia_move_success, Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                });
    }


    @Event(R.id.iv_image_button)
    private void back(View view) {
        finish();
    }


    /**
     * Keeps the first three and the last four characters and puts the nx_xing_4 string between
     * them: "12345678901" becomes "123", then that string, then "8901". Null or any length other
     * than 11 returns an empty string.
     */
    private String getPhone(String phone) {
        if (null == phone || phone.length() != 11) {
            return "";
        }
        return phone.substring(0, 3) + getString(R.string.nx_xing_4) + phone.substring(7, phone.length());
    }
}
