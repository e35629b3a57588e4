/*
 * Drives the final registration step, which collects a verification code and a new password typed
 * twice, then signs up or changes the password. When views are created, init masks the phone
 * number into the sent-code label, wires a throttled resend control and starts a resend countdown.
 * The countdown runs on delayed Handler messages whose arg1 carries the remaining seconds. callApi
 * validates the inputs in a fixed order and stores authCode and password. These fields, together
 * with the inherited authCodeId, phoneNo, userName and paper fields, feed the sign-up or
 * change-password request. The result is handed to the caller's listener. backward swaps this page
 * out for the verification code page.
 */
package com.alteza.medicalcare.login.pages;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.login.basic.NXRegisterBaseFragment;
import com.alteza.medicalcare.login.listeners.NXRegisterResultListener;
import com.jakewharton.rxbinding.view.RxView;
import com.neusoft.niox.hghdc.api.tf.resp.ChangePwdResp;
import com.neusoft.niox.hghdc.api.tf.resp.SignUpResp;
import com.telralor.core.net.models.NKCChangePwdReq;
import com.telralor.core.net.models.NKCSignUpReq;
import com.telralor.core.ui.NKCAutoScaleLinearLayout;

import java.util.concurrent.TimeUnit;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The last registration page: takes the verification code and the new password,
 * then signs up (authCodeType "01") or changes the password.
 * <p/>
 * A resend countdown starts when the page is initialized.
 */
public class NXRegisterCompoundFragment extends NXRegisterBaseFragment {
    /**
     * Seconds the resend control stays disabled; each second is one handler message.
     */
    private static final int COUNT_DOWN = 60;
    /**
     * Delay in milliseconds between countdown messages.
     */
    private static final long ONE_SECOND = 1000;
    /**
     * Window in milliseconds for throttleFirst on resend taps: only the first tap in each 500 ms
     * window triggers a new code request.
     */
    private static final long THROTTLE_TIME = 500;
    @ViewInject(R.id.tv_code_sent)
    private TextView tvCodeSent;
    @ViewInject(R.id.et_verification_code)
    private EditText etVerificationCode;
    @ViewInject(R.id.tv_resend)
    private TextView tvResend;
    @ViewInject(R.id.et_password_1)
    private EditText etPassword1;
    @ViewInject(R.id.et_password_2)
    private EditText etPassword2;

    /**
     * Password.
     */
    private String password = null;
    /**
     * Authentication code.
     */
    private String authCode = null;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment;
     * every message it handles is one countdown tick.
     */
    @SuppressLint("HandlerLeak")
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // arg1 holds the seconds shown before this tick, so it is decremented first. Example:
            // startTimer shows 60 and posts arg1 60, and one second later this tick makes it 59
            // and shows 59. At the tick where it reaches 0, the resend text returns and the
            // control becomes clickable again, about 60 seconds after the start.
            msg.arg1--;
            if (msg.arg1 > 0) {
                tvResend.setText(getString(R.string.nx_second_xxx, msg.arg1));
                // A fresh Message is posted because the Looper recycles the delivered one once
                // handleMessage returns.
                countDown(msg.arg1);
            } else {
                tvResend.setText(R.string.nx_resend);
                tvResend.setClickable(true);
            }
        }
    };

    /*
     * Life circle.
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.nx_fragment_register_compound, container, false);
        // Views are injected before init, which reads tvResend and tvCodeSent.
        x.view().inject(this, rootView);

        init();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops all pending countdown messages so no tick touches tvResend after the fragment is
        // destroyed.
        timerHandler.removeCallbacksAndMessages(null);
    }

    /*
     * Initialization.
     */

    /**
     * Initializes the fragment.
     */
    private void init() {
        // Type "01" is the sign-up flow; any other type, including null, is tracked as the
        // change-password page.
        if ("01".equals(authCodeType)) {
            setMobClickPage(R.string.nx_register);
        } else {
            setMobClickPage(R.string.nx_change_password);
        }

        setPhoneNo();

        // Each accepted tap restarts the countdown and requests a new code with a null listener.
        // The base class then stores the returned auth code id in authCodeId for the later sign-up
        // or password change.
        RxView.clicks(tvResend).throttleFirst(THROTTLE_TIME, TimeUnit.MILLISECONDS).
                compose(this.<Void>bindToLifecycle()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                startTimer();
                callReqAuthCodeApi(null);
            }
        });

        // Resend stays disabled for COUNT_DOWN seconds from the first display.
        startTimer();
    }

    /*
     * Methods.
     */

    /**
     * Sets up phone no.
     */
    private void setPhoneNo() {
        try {
            // Shows the first three characters and characters eight to eleven; for "12345678901"
            // the format gets "123" and "8901". A null phone number or one shorter than 11
            // characters throws and falls back to the generic code-sent text.
            tvCodeSent.setText(getString(R.string.nx_code_sent_to_mask_xxx, phoneNo.substring(0, 3),
                    phoneNo.substring(7, 11)));
        } catch (NullPointerException | StringIndexOutOfBoundsException e) {
            tvCodeSent.setText(R.string.nx_code_sent);
        }
    }

    /**
     * Counts down to see if we should re-enable the resend button.
     *
     * @param currentTime Current time.
     */
    private void countDown(int currentTime) {
        Message msg = new Message();
        msg.arg1 = currentTime;

        timerHandler.sendMessageDelayed(msg, ONE_SECOND);
    }

    /**
     * Starts timer.
     */
    private void startTimer() {
        // Disables resend and shows the full count at once; the first tick arrives one second
        // later.
        tvResend.setClickable(false);
        tvResend.setText(getString(R.string.nx_second_xxx, COUNT_DOWN));

        Message msg = new Message();
        msg.arg1 = COUNT_DOWN;

        timerHandler.sendMessageDelayed(msg, ONE_SECOND);
    }

    /**
     * Sign up with authentication code, phone no and password.
     *
     * @param listener The listener to receive the API result.
     */
    private void callSignUpApi(final NXRegisterResultListener listener) {
        // Only non-empty values are set, so absent fields are simply not set on the request.
        final NKCSignUpReq req = new NKCSignUpReq();
        if (!TextUtils.isEmpty(userName)) {
            req.setUserName(userName);
        }
        if (!TextUtils.isEmpty(password)) {
            req.setPwd(password);
        }
        if (!TextUtils.isEmpty(phoneNo)) {
            req.setPhoneNo(phoneNo);
        }
        if (!TextUtils.isEmpty(authCode)) {
            req.setAuthCode(authCode);
        }
        if (!TextUtils.isEmpty(authCodeId)) {
            req.setAuthCodeId(authCodeId);
        }
        // The dialog is hidden again in both onNext and onError.
        showWaitingDialog();

        Observable.create(new Observable.OnSubscribe<SignUpResp>() {
            @Override
            public void call(Subscriber<? super SignUpResp> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    try {
                        subscriber.onNext(fetchDataViaSsl(req));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                }
            }
        }).compose(this.<SignUpResp>bindToLifecycle()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<SignUpResp>() {
            @Override
            public void onCompleted() {
                System.out.println();
            }

            @Override
            public void onError(Throwable e) {
                hideWaitingDialog();
            }

            @Override
            public void onNext(SignUpResp resp) {
                hideWaitingDialog();
                // listener must be non-null, and callApi always passes its own. Every response
                // goes to it unchecked, including null responses and non-zero statuses, while a
                // thrown error reaches only onError and the listener is never called.
                listener.onAPIResult(resp);
            }
        });
    }

    /**
     * Changes password.
     *
     * @param listener The listener to receive the API result.
     */
    private void callChangePwdApi(final NXRegisterResultListener listener) {
        // Combines the auth code id from the earlier code request with the typed code and the new
        // password.
        final NKCChangePwdReq req = new NKCChangePwdReq();
        if (!TextUtils.isEmpty(authCodeId)) {
            req.setAuthCodeId(authCodeId);
        }
        if (!TextUtils.isEmpty(authCode)) {
            req.setAuthCode(authCode);
        }
        if (!TextUtils.isEmpty(password)) {
            req.setPassword(password);
        }
        if (!TextUtils.isEmpty(userName)) {
            req.setUserName(userName);
        }
        // Paper details are sent only with a paper number; type "01" is named with the identity
        // string and any other type, including null, with the passport string.
        if (!TextUtils.isEmpty(paperNo)) {
            req.setPaperNo(paperNo);
            req.setPaperType(paperType);
            if ("01".equals(paperType)) {
                req.setPaperName(getString(R.string.nx_identity));
            } else {
                req.setPaperName(getString(R.string.nx_passport));
            }
        }
        if (!TextUtils.isEmpty(phoneNo)) {
            req.setPhoneNo(phoneNo);
        }
        showWaitingDialog();

        Observable.create(new Observable.OnSubscribe<ChangePwdResp>() {
            @Override
            public void call(Subscriber<? super ChangePwdResp> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    try {
                        subscriber.onNext(fetchDataViaSsl(req));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                }
            }
        }).compose(this.<ChangePwdResp>bindToLifecycle()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ChangePwdResp>() {
            @Override
            public void onCompleted() {
                System.out.println();
            }

            @Override
            public void onError(Throwable e) {
                hideWaitingDialog();
            }

            @Override
            public void onNext(ChangePwdResp resp) {
                hideWaitingDialog();
                // As with sign-up, the raw response goes to the listener and errors do not.
                listener.onAPIResult(resp);
            }
        });
    }

    /*
     * Override.
     */

    @Override
    public void resetArguments(Bundle args) {
        // super replaces the six fields and writes them back into the existing arguments bundle;
        // the phone label and countdown are then refreshed from the new values.
        super.resetArguments(args);

        setPhoneNo();
        startTimer();
    }

    @Override
    public void setPageTitle(TextView tvTitle) {
        if ("01".equals(authCodeType)) {
            tvTitle.setText(R.string.nx_register);
        } else {
            tvTitle.setText(R.string.nx_forgot_password_title);
        }
    }

    @Override
    public void setButtonName(TextView tvName) {
        if ("01".equals(authCodeType)) {
            tvName.setText(R.string.nx_register);
        } else {
            tvName.setText(R.string.nx_modify_password);
        }
    }

    @Override
    public void setProtocolVisibility(NKCAutoScaleLinearLayout pl) {
        // The protocol row is always hidden on this page.
        pl.setVisibility(View.GONE);
    }

    @Override
    public boolean isFirstPage() {
        return false;
    }

    @Override
    public boolean isLastPage() {
        return true;
    }

    @Override
    public NXRegisterBaseFragment forward() {
        // This is the last page, so nothing follows it.
        return null;
    }

    @Override
    public NXRegisterBaseFragment backward() {
        // Reuses the verification code page if the manager still holds it under its class-name
        // tag; otherwise a new one gets this page's arguments bundle.
        FragmentManager fm = getFragmentManager();
        NXRegisterBaseFragment fragment;
        Fragment f = fm.findFragmentByTag(NXVerificationCodeFragment.class.getName());
        if (f instanceof NXVerificationCodeFragment) {
            fragment = (NXVerificationCodeFragment) f;
        } else {
            fragment = new NXVerificationCodeFragment();
            fragment.setArguments(getArguments());
        }

        FragmentTransaction ft = fm.beginTransaction();
        // This page is removed, not hidden. The previous page is added into fl_content if it is
        // not attached yet, and otherwise shown.
        ft = ft.remove(this);
        if (!fragment.isAdded()) {
            ft = ft.add(R.id.fl_content, fragment, NXVerificationCodeFragment.class.getName());
        } else {
            ft = ft.show(fragment);
        }
        // commit schedules the transaction and returns its identifier, which is printed.
        System.out.println(ft.commit());

        return fragment;
    }

    @Override
    public void callApi(final NXRegisterResultListener listener) {
        // Checks run in the order code, password presence, password format, confirmation, then
        // match, and the first failure shows its toast and stops. authCode and password are stored
        // as they are read, so they can keep values from an attempt that fails a later check.
        Editable editable = etVerificationCode.getText();
        if (null == editable) {
            Toast.makeText(getActivity(), R.string.nx_input_verification_code, Toast.LENGTH_SHORT).show();
        } else {
            authCode = editable.toString();
            if (TextUtils.isEmpty(authCode)) {
                Toast.makeText(getActivity(), R.string.nx_input_verification_code, Toast.LENGTH_SHORT).show();
            } else {
                editable = etPassword1.getText();
                if (null == editable) {
                    Toast.makeText(getActivity(), R.string.nx_create_password_toast, Toast.LENGTH_SHORT).show();
                } else {
                    password = editable.toString();
                    if (TextUtils.isEmpty(password)) {
                        Toast.makeText(getActivity(), R.string.nx_create_password_toast, Toast.LENGTH_SHORT).show();
                    } else if (!password.matches("[A-Za-z0-9]{6,16}")) {
                        Toast.makeText(getActivity(), R.string.nx_invalid_password, Toast.LENGTH_SHORT).show();
                    } else {
                        editable = etPassword2.getText();
                        if (null == editable) {
                            Toast.makeText(getActivity(), R.string.nx_confirm_password_toast, Toast.LENGTH_SHORT).show();
                        } else {
                            String confirm = editable.toString();
                            if (TextUtils.isEmpty(confirm)) {
                                Toast.makeText(getActivity(), R.string.nx_confirm_password_toast, Toast.LENGTH_SHORT).show();
                            } else if (!password.equals(confirm)) {
                                Toast.makeText(getActivity(), R.string.nx_password_not_same, Toast.LENGTH_SHORT).show();
                            } else {
                                // Uses the same "01" split as init: sign up, otherwise change the
                                // password.
                                if ("01".equals(authCodeType)) {
                                    callSignUpApi(listener);
                                } else {
                                    callChangePwdApi(listener);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
