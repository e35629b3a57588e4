/*
 * Collects a user name and password and sends them to the server off the main thread. It reports
 * the outcome to the launching activity through setResult. The click handler sends taps either to
 * the sign-in call or to NXRegisterHolderActivity with a register or forget-password action code.
 * A zero-status response with user flag "1" is only half a login: it goes on to
 * NXLoginSecondActivity when an 11-digit phone number is cached, and otherwise clears NKCCache and
 * reports failure. An error or a non-zero status leaves the screen open with its fields intact.
 */
package com.alteza.medicalcare.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseActivity;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.neusoft.niox.hghdc.api.tf.resp.LoginResp;
import com.telralor.core.database.NKCCache;
import com.telralor.core.net.models.NKCLoginReq;
import com.telralor.core.ui.NKCAutoScaleLinearLayout;
import com.trello.rxlifecycle.android.ActivityEvent;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Login screen that checks username and password with the server. On success it sets
 * LOGIN_SUCCEEDED and finishes; leaving without logging in sets LOGIN_FAILED, so the caller can
 * tell the two apart.
 */
@ContentView(R.layout.nx_activity_login)
public class NXLoginActivity extends NXBaseActivity {
    @ViewInject(R.id.ll_previous)
    private NKCAutoScaleLinearLayout llPrevious;
    @ViewInject(R.id.et_user_name)
    private EditText etUserName;
    @ViewInject(R.id.et_password)
    private EditText etPassword;
    @ViewInject(R.id.tv_login)
    private TextView tvLogin;
    @ViewInject(R.id.tv_forget_password)
    private TextView tvForgetPassword;
    @ViewInject(R.id.tv_register)
    private TextView tvRegister;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before init(), which uses the injected views; with @ContentView this
        // call also sets the layout.
        x.view().inject(this);
        init();
    }

    @Override
    public void onBackPressed() {
        // LOGIN_FAILED marks a back press without logging in; it must be set before
        // super.onBackPressed() finishes the activity.
        setResult(LOGIN_FAILED);

        super.onBackPressed();
    }

    private void init() {
        setMobClickPage(R.string.nx_activity_login);

        // The activity itself listens to all four views, so each id registered here needs a case
        // in onClick below.
        llPrevious.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        tvForgetPassword.setOnClickListener(this);
        tvRegister.setOnClickListener(this);

        // Puts focus on the user-name field at start; the printed boolean is whether the field
        // took focus.
        System.out.println(etUserName.requestFocus());
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first; the switch only adds behaviour for the four ids
        // registered in init().
        super.onClick(view);

        switch (view.getId()) {
            case R.id.ll_previous:
                // Gives the same result as the back key, so both ways out report that no login
                // happened.
                setResult(LOGIN_FAILED);
                finish();
                break;
            case R.id.tv_login:
                callSignInApi();
                break;
            case R.id.tv_forget_password:
                // Both links open the same holder activity; only the action code decides which
                // flow it shows.
                fetchAuthCode(NXRegisterHolderActivity.ACTION_FORGET_PASSWORD);
                break;
            case R.id.tv_register:
                fetchAuthCode(NXRegisterHolderActivity.ACTION_REGISTER);
                break;
        }
    }

    private void callSignInApi() {
        final String userName;
        // The fields are read and checked in turn, so an empty user name is reported before the
        // password is looked at. A null from getText() throws inside the try and gets the same
        // toast as an empty field.
        try {
            userName = etUserName.getText().toString();
            if(TextUtils.isEmpty(userName)){
                Toast.makeText(this, R.string.nx_input_user_name2, Toast.LENGTH_SHORT).show();
                return ;
            }
        }catch(NullPointerException ex){
            Toast.makeText(this, R.string.nx_input_user_name2, Toast.LENGTH_SHORT).show();
            return ;
        }
        final String password;
        try {
            password = etPassword.getText().toString();
            if(TextUtils.isEmpty(password)){
                Toast.makeText(this, R.string.nx_empty_password, Toast.LENGTH_SHORT).show();
                return ;
            }
        }catch(NullPointerException ex){
            Toast.makeText(this, R.string.nx_empty_password, Toast.LENGTH_SHORT).show();
            return ;
        }

        final NKCLoginReq req = new NKCLoginReq();
        req.setUsername(userName);
        req.setPassword(password);

        // The dialog is hidden in onError and onNext, which between them cover every way the
        // request ends.
        showWaitingDialog();
        // bindUntilEvent(DESTROY) drops the result if the activity is destroyed first. Results are
        // observed on the main thread because they show toasts and call finish.
        Observable.create(new Observable.OnSubscribe<LoginResp>() {
            @Override
            public void call(Subscriber<? super LoginResp> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    // The network call runs here on an io thread; any exception it throws is
                    // passed to onError and does not escape the subscription.
                    try {
                        subscriber.onNext(fetchDataViaSsl(req));
                        subscriber.onCompleted();
                    } catch (Exception ex) {
                        subscriber.onError(ex);
                    }
                }
            }
        }).compose(this.<LoginResp>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LoginResp>() {
                    @Override
                    public void onCompleted() {
                        System.out.println();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Errors only hide the dialog; no message is shown, and the user can tap
                        // login again.
                        hideWaitingDialog();
                    }

                    @Override
                    public void onNext(LoginResp loginResp) {
                        hideWaitingDialog();
                        // A null response, a null header or a non-zero status falls through with
                        // no result set, leaving the screen open.
                        if (null != loginResp) {
                            RespHeader header = loginResp.getHeader();
                            if (null != header) {
                                int status = header.getStatus();
                                if (0 == status) {
                                    // Set first so that a success whose flag is not "1" finishes
                                    // with LOGIN_SUCCEEDED; the branch below may overwrite it.
                                    setResult(LOGIN_SUCCEEDED);
                                    // User flag "1" sends the user on to code check and password
                                    // setup, but only with an 11-digit cached phone number.
                                    // Without one, the cache is cleared so no half-logged-in
                                    // session remains, and LOGIN_FAILED reports no login.
                                    if ("1".equals(loginResp.getUserFlag())) {
                                        if (NKCCache.getPhoneNo() != null && NKCCache.getPhoneNo().length() == 11) {
                                            startActivity(new Intent(NXLoginActivity.this, NXLoginSecondActivity.class));
                                        } else {
                                            NKCCache.clear();
                                            setResult(LOGIN_FAILED);
                                            Toast.makeText(NXLoginActivity.this, R.string.nx_login_complete_err_info, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    // Reached for every zero status, including the case that reset
                                    // the result to LOGIN_FAILED, so the caller always gets the
                                    // result set just above.
                                    finish();
                                }
                            }
                        }
                    }
                });
    }

    private void fetchAuthCode(int actionCode) {
        // The action code must be one of the holder's two constants; the holder reads it under the
        // ACTION_CODE key.
        final Intent iProtocol = new Intent(this, NXRegisterHolderActivity.class)
                .putExtra(NXRegisterHolderActivity.ACTION_CODE, actionCode);
        startActivity(iProtocol);
    }
}
