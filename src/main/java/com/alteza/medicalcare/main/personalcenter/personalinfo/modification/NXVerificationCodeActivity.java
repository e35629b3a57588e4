/*
 * Shows a verification-code entry screen with a 60-second resend countdown driven by delayed
 * Handler messages. Resending requests a new auth code and replaces the stored code id. Confirming
 * sends an update-user request carrying that id, the typed code and the phone number. Network
 * calls run on the IO scheduler, deliver results on the main thread and are bound to the activity
 * lifecycle. On a zero status, the screen returns the phone number as its result and closes.
 */
package com.alteza.medicalcare.main.personalcenter.personalinfo.modification;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseActivity;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.neusoft.niox.hghdc.api.tf.resp.ReqAuthCodeResp;
import com.neusoft.niox.hghdc.api.tf.resp.UpdateUserResp;
import com.telralor.core.database.NKCCache;
import com.telralor.core.net.models.NKCReqAuthCodeReq;
import com.telralor.core.net.models.NKCUpdateUserReq;
import com.telralor.core.ui.NKCAutoScaleLinearLayout;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@ContentView(R.layout.nx_activity_verification_code)
public class NXVerificationCodeActivity extends NXBaseActivity {
    /**
     * One tick of the countdown in milliseconds; COUNT_DOWN is the number of ticks before
     * resending is allowed.
     */
    private static final long ONE_SECOND = 1000L;
    private static final int COUNT_DOWN = 60;

    @ViewInject(R.id.ll_previous)
    private NKCAutoScaleLinearLayout llPrevious;
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.tv_confirm)
    private TextView tvConfirm;
    @ViewInject(R.id.et_verification_code)
    private EditText etVerificationCode;
    @ViewInject(R.id.tv_resend)
    private TextView tvResend;

    /**
     * Starts from the intent extra and is replaced whenever a resend returns a non-empty code id,
     * so confirming always uses the newest one.
     */
    private String verificationCodeId = null;
    private String phoneNo = null;
    private String password = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        init();
    }

    @SuppressLint("HandlerLeak")
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int currentTime = msg.arg1;
            currentTime -= 1;
            if (currentTime > 0) {
                tvResend.setText(getString(R.string.nx_second_xxx, currentTime));
                countDown(currentTime);
            } else {
                tvResend.setText(R.string.nx_resend);
                tvResend.setClickable(true);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending tick so the handler does not update views after the activity is
        // destroyed.
        timerHandler.removeCallbacksAndMessages(null);
    }

    private void init() {
        setMobClickPage(R.string.nx_verification_code);

        Intent intent = getIntent();
        verificationCodeId = intent.getStringExtra("verificationCodeId");
        phoneNo = intent.getStringExtra("phoneNo");
        password = intent.getStringExtra("password");

        tvTitle.setText(R.string.nx_verification_code);

        llPrevious.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);

        // Restarts the countdown at once and then requests a new code; startTimer disables the
        // view so the chain can't be started twice while it runs.
        tvResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startTimer();
                callReqAuthCodeApi();
            }
        });

        // The countdown starts on opening without any request here; the first code id comes from
        // the intent.
        startTimer();
    }

    private void callReqAuthCodeApi() {
        final NKCReqAuthCodeReq req = new NKCReqAuthCodeReq();

        req.setAuthCodeType("02");
        req.setUserName(NKCCache.getUserName());
        if (!TextUtils.isEmpty(phoneNo)) req.setPhoneNo(phoneNo);
        if (!TextUtils.isEmpty(password)) req.setPassword(password);

        showWaitingDialog();

        Observable.create(new Observable.OnSubscribe<ReqAuthCodeResp>() {
            @Override
            public void call(Subscriber<? super ReqAuthCodeResp> subscriber) {
                // Skips the network call if the subscriber has already unsubscribed, for example
                // because the lifecycle binding ended it.
                if (!subscriber.isUnsubscribed()) {
                    try {
                        ReqAuthCodeResp resp = fetchDataViaSsl(req);
                        subscriber.onNext(resp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                }
            }
        }).compose(NXVerificationCodeActivity.this.<ReqAuthCodeResp>bindToLifecycle()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<ReqAuthCodeResp>() {
                    @Override
                    public void onCompleted() {
                        System.out.println();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failure only hides the waiting dialog; no message is shown and the
                        // stored code id stays the same.
                        hideWaitingDialog();
                    }

                    @Override
                    public void onNext(ReqAuthCodeResp resp) {
                        hideWaitingDialog();

                        if (resp != null) {
                            RespHeader header = resp.getHeader();
                            if (header != null) {
                                int status = header.getStatus();
                                // Only a zero status with a non-empty id changes the stored id;
                                // any other response leaves the previous one in use.
                                if (status == 0) {
                                    String authCodeId = resp.getAuthCodeId();
                                    if (!TextUtils.isEmpty(authCodeId)) {
                                        verificationCodeId = authCodeId;
                                    }
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void callUpdateUserApi() {
        final NKCUpdateUserReq req = new NKCUpdateUserReq();

        req.setUserId(NKCCache.getUserId());

        if (!TextUtils.isEmpty(verificationCodeId)) req.setAuthCodeId(verificationCodeId);
        try {
            // The code is checked before the waiting dialog appears, so an empty entry returns
            // with just a toast and no request.
            String verificationCode = etVerificationCode.getText().toString();
            if (TextUtils.isEmpty(verificationCode)) {
                Toast.makeText(this, R.string.nx_input_verification_code, Toast.LENGTH_SHORT).show();
                return;
            } else {
                req.setAuthCode(verificationCode);
            }
        } catch (NullPointerException e) {
            Toast.makeText(this, R.string.nx_input_verification_code, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!TextUtils.isEmpty(phoneNo)) req.setPhoneNo(phoneNo);

        showWaitingDialog();

        Observable.create(new Observable.OnSubscribe<UpdateUserResp>() {
            @Override
            public void call(Subscriber<? super UpdateUserResp> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    try {
                        UpdateUserResp resp = fetchDataViaSsl(req);
                        subscriber.onNext(resp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                }
            }
        }).compose(NXVerificationCodeActivity.this.<UpdateUserResp>bindToLifecycle()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<UpdateUserResp>() {
                    @Override
                    public void onCompleted() {
                        System.out.println();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        hideWaitingDialog();
                    }

                    @Override
                    public void onNext(UpdateUserResp resp) {
                        hideWaitingDialog();

                        if (resp != null) {
                            RespHeader header = resp.getHeader();
                            if (header != null) {
                                int status = header.getStatus();
                                if (status == 0) {
                                    // On a zero status, the phone number is returned to the caller
                                    // under result code 65536; other statuses keep the screen
                                    // open.
                                    Intent data = new Intent().putExtra("phoneNo", phoneNo);
                                    setResult(65536, data);
                                    finish();
                                }
                            }
                        }
                    }
                });
    }

    private void countDown(int currentTime) {
        // Each tick posts a new message carrying the value just shown, to be handled one second
        // later.
        Message msg = new Message();
        msg.arg1 = currentTime;
        timerHandler.sendMessageDelayed(msg, ONE_SECOND);
    }

    private void startTimer() {
        // Disables resending for the duration and shows the full 60 before the first tick arrives.
        tvResend.setClickable(false);
        tvResend.setText(getString(R.string.nx_second_xxx, COUNT_DOWN));
        Message message = new Message();
        message.arg1 = COUNT_DOWN;
        timerHandler.sendMessageDelayed(message, ONE_SECOND);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_previous: {
                finish();
                break;
            }
            case R.id.tv_confirm: {
                callUpdateUserApi();
                break;
            }
        }
    }
}
