/*
 * Second step of a login that the server marked as needing more checks. It shows the cached phone
 * number masked, asks for a verification code as soon as the screen opens, and checks the
 * six-digit code the user types. getCode stores the returned code id and starts a 60-second
 * countdown, and resend only works after that countdown ends or when no code id came back.
 * checkCode sends the typed code with that id and, on a match, moves on to NXLoginThirdActivity.
 * Leaving by either back path clears NKCCache, so an unfinished check leaves no session behind.
 */
package com.alteza.medicalcare.login;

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
import com.neusoft.niox.hghdc.api.tf.resp.CheckAuthCodeResp;
import com.neusoft.niox.hghdc.api.tf.resp.ReqAuthCodeResp;
import com.telralor.core.database.NKCCache;
import com.telralor.core.net.models.NKCCheckAuthCodeReq;
import com.telralor.core.net.models.NKCReqAuthCodeReq;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@ContentView(R.layout.nx_activity_login_third)
public class NXLoginSecondActivity extends NXBaseActivity {

    @ViewInject(R.id.tv_title)
    private TextView title;

    @ViewInject(R.id.big)
    private TextView tip;

    @ViewInject(R.id.value)
    private EditText code;

    @ViewInject(R.id.time)
    private TextView time;

    /**
     * True when a new code may be requested. It is set true at the start of each request and false
     * only while a countdown runs.
     */
    private boolean timeIsOver = false;

    /**
     * Id returned by the code request; checkCode refuses to send anything until it is non-empty.
     */
    private String codeId;

    /**
     * Cached phone number, never null after initViews; an empty value gives an empty masked tip.
     */
    private String phone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setMobClickPage(R.string.nx_login_second);
        initViews();
    }


    private void initViews() {
        // Views are injected here and not in onCreate, so nothing may touch them before initViews
        // runs.
        x.view().inject(this);
        title.setText(R.string.nx_login_check_info);

        phone = NKCCache.getPhoneNo();
        if (phone == null) {
            phone = "";
        }
        tip.setText(String.format(getString(R.string.nx_login_tip2), getPhone(phone)));


        // A code is requested as soon as the screen opens, with no user action.
        getCode();
    }

    private void getCode() {
        // Set before the request so that a failed request or an empty code id keeps resend
        // available; only startTime turns it off.
        timeIsOver = true;
        final NKCReqAuthCodeReq req = new NKCReqAuthCodeReq();
        req.setAuthCodeType("04");
        req.setPhoneNo(phone);
        // The paper number, name and type are taken from NKCCache as they stand.
        req.setPaperNo(NKCCache.getPaperNumber());
        req.setPaperTypeName(NKCCache.getPaperName());
        req.setPaperType(NKCCache.getPaperType());

        showWaitingDialog();
        // bindToLifecycle ends the subscription at the matching lifecycle event, so the callbacks
        // do not run on a finished activity.
        Observable.create(new Observable.OnSubscribe<ReqAuthCodeResp>() {
            @Override
            public void call(Subscriber<? super ReqAuthCodeResp> subscriber) {
                // Exceptions from fetchDataViaSsl are not caught here, so they reach onError,
                // which hides the dialog, as onCompleted never runs.
                if (null != subscriber && !subscriber.isUnsubscribed()) {
                    subscriber.onNext(fetchDataViaSsl(req));
                    subscriber.onCompleted();
                }
            }
        }).compose(this.<ReqAuthCodeResp>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReqAuthCodeResp>() {
                    @Override
                    public void onCompleted() {
                        hideWaitingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideWaitingDialog();
                        // Only exceptions that carry a message produce a toast; the others just
                        // hide the dialog.
                        if (e.getMessage() != null) {
                            Toast.makeText(NXLoginSecondActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNext(ReqAuthCodeResp reqAuthCodeResp) {
                        // A non-zero status or an empty code id leaves timeIsOver true, so the
                        // user can tap resend straight away.
                        if (null != reqAuthCodeResp && null != reqAuthCodeResp.getHeader()
                                && 0 == reqAuthCodeResp.getHeader().getStatus()) {
                            codeId = reqAuthCodeResp.getAuthCodeId();
                            if (!TextUtils.isEmpty(codeId)) {
                                startTime();
                            }
                        }
                    }
                });
    }

    /**
     * Has the signature of an XML onClick handler; taps during a running countdown are ignored.
     */
    public void resend(View view) {
        if (timeIsOver)
            getCode();
    }

    private void startTime() {
        timeIsOver = false;
        // Runs for 60 000 ms with a tick every 1 000 ms. The counter i starts at 60 and is
        // decremented before it is shown, so the first tick shows 59, the next 58, and so on.
        // onFinish then replaces the text and allows resend again.
        new CountDownTimer(60 * 1000, 1000) {

            int i = 60;

            @Override
            public void onTick(long millisUntilFinished) {

                time.setText(String.format(getString(R.string.nx_resend_60), "" + (--i)));

            }

            @Override
            public void onFinish() {
                time.setText(R.string.nx_resend);
                timeIsOver = true;
            }
        }.start();
    }

    /**
     * xUtils binds this private method to both ids through the annotation, so no listener is set
     * in code.
     */
    @Event({R.id.login, R.id.ll_previous})
    private void back(View view) {
        switch (view.getId()) {
            case R.id.ll_previous:
                // Clearing the cache here and in onBackPressed means every way back leaves no
                // half-logged-in session.
                NKCCache.clear();
                finish();
                break;

            case R.id.login:
                checkCode();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        NKCCache.clear();
        super.onBackPressed();
    }

    private String getPhone(String phone) {
        // Only an 11-character number is masked. For example, "12345678901" becomes "123", then
        // the nx_xing_4 string, then "8901"; any other length gives an empty string.
        return phone != null && phone.length() == 11 ? (phone.substring(0, 3) + getString(R.string.nx_xing_4) + phone.substring(7, phone.length())) : "";
    }

    private void checkCode() {

        // No code id means no code has been issued yet, so the check is refused with the same
        // toast as a bad code.
        if (TextUtils.isEmpty(codeId)) {
            Toast.makeText(this, R.string.nx_err_code, Toast.LENGTH_SHORT).show();
            return;
        }
        final String c = code.getText().toString();
        // The typed code must be exactly six characters; its content is not checked here and is
        // left to the server.
        if (c == null || c.length() != 6) {
            Toast.makeText(this, R.string.nx_err_code, Toast.LENGTH_SHORT).show();
            return;
        }

        final NKCCheckAuthCodeReq req = new NKCCheckAuthCodeReq();
        req.setAuthCode(c);
        req.setAuthCodeId(codeId);


        showWaitingDialog();
        Observable.create(new Observable.OnSubscribe<CheckAuthCodeResp>() {
            @Override
            public void call(Subscriber<? super CheckAuthCodeResp> subscriber) {
                if (null != subscriber && !subscriber.isUnsubscribed()) {
                    // As in getCode, a request that throws goes to onError, and its message, if
                    // any, is shown as a toast.
                    subscriber.onNext(fetchDataViaSsl(req));
                    subscriber.onCompleted();
                }
            }
        }).compose(this.<CheckAuthCodeResp>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckAuthCodeResp>() {
                    @Override
                    public void onCompleted() {
                        hideWaitingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideWaitingDialog();
                        if (e.getMessage() != null) {
                            Toast.makeText(NXLoginSecondActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNext(CheckAuthCodeResp reqAuthCodeResp) {
                        if (null != reqAuthCodeResp && null != reqAuthCodeResp.getHeader()
                                && 0 == reqAuthCodeResp.getHeader().getStatus()) {
                            // Status 0 only means the call went through; code "1" is what marks a
                            // match. The screen finishes only on a match, so a wrong code can be
                            // retried with the same code id.
                            if ("1".equals(reqAuthCodeResp.getCode())) {
                                startActivity(new Intent(NXLoginSecondActivity.this, NXLoginThirdActivity.class));
                                finish();
                            } else {//验证码不符合
                                // The server's name text is shown when present; otherwise the
                                // generic bad-code message is used.
                                Toast.makeText(NXLoginSecondActivity.this, reqAuthCodeResp.getName() == null ? getString(R.string.nx_err_code) : reqAuthCodeResp.getName(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

}
