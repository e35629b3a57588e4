/*
 * Collects the phone number, and in registration mode (authCodeType "01") also a new user name,
 * then starts the verification-code request. callApi checks the inputs and saves them in the
 * arguments Bundle. In registration mode it first runs the sign-up status check and calls
 * callReqAuthCodeApi only when that check returns status code "1"; in the other mode it calls
 * callReqAuthCodeApi directly. authCodeType also sets the title, the protocol row and whether this
 * is the first page, while forward and backward move to NXRegisterCompoundFragment and
 * NXVerifyAccountFragment.
 */
package com.alteza.medicalcare.login.pages;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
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
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.neusoft.niox.hghdc.api.tf.resp.CheckSignUpStatusResp;
import com.telralor.core.net.models.NKCCheckSignUpStatusReq;
import com.telralor.core.ui.NKCAutoScaleLinearLayout;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NXVerificationCodeFragment extends NXRegisterBaseFragment {
    @ViewInject(value = R.id.et_user_name)
    private EditText etUserName;
    @ViewInject(value = R.id.ll_user_name)
    private NKCAutoScaleLinearLayout llUserName;

    @ViewInject(value = R.id.et_phone_no)
    private EditText etPhoneNo;

    public NXVerificationCodeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nx_fragment_verification_code, container, false);
        x.view().inject(this, view);

        init();

        return view;
    }

    private void init() {
        setMobClickPage(R.string.nx_get_verification_code);

        // Outside registration the user-name row is INVISIBLE rather than GONE, so it still takes
        // its space in the layout; callApi reads its text only in registration mode.
        if ("01".equals(authCodeType)) {
            llUserName.setVisibility(View.VISIBLE);
        } else {
            llUserName.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds a request of type "1" with the user name set by callApi, runs the blocking
     * fetchDataViaSsl on the io scheduler and delivers the result on the main thread; the waiting
     * dialog is shown before subscribing and hidden in both onError and onNext.
     */
    private void callCheckSignUpStatusApi(final NXRegisterResultListener listener) {
        // 调用checkSignUpStatus成功后，根据用户名检查注册情况，成功后询问验证码;失败时toast提示用户换一个用户名
        final NKCCheckSignUpStatusReq req = new NKCCheckSignUpStatusReq();
        req.setType("1");
        req.setUserName(userName);

        showWaitingDialog();
        Observable.create(new Observable.OnSubscribe<CheckSignUpStatusResp>() {
            @Override
            public void call(Subscriber<? super CheckSignUpStatusResp> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    try {
                        CheckSignUpStatusResp response = fetchDataViaSsl(req);
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                }
            }
        }).compose(this.<CheckSignUpStatusResp>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckSignUpStatusResp>() {
                    @Override
                    public void onCompleted() {
                        System.out.println();
                    }

                    // On failure only the dialog is hidden: no toast is shown and the listener is
                    // not called.
                    @Override
                    public void onError(Throwable e) {
                        hideWaitingDialog();
                    }

                    @Override
                    public void onNext(CheckSignUpStatusResp response) {
                        hideWaitingDialog();

                        // check result
                        if (response != null) {
                            RespHeader header = response.getHeader();
                            if (header != null) {
                                int status = header.getStatus();
                                if (status == 0) {
                                    // 检查SignUpStatusCode
                                    String sgStatus = response.getSignUpStatusCode();
                                    // Only a sign-up status code of exactly "1" goes on to the
                                    // verification-code request; any other value, null included,
                                    // shows the name-exists toast and stops.
                                    if (!"1".equals(sgStatus)) {
                                        Toast.makeText(getActivity(), R.string.nx_user_name_exists, Toast.LENGTH_SHORT).show();
                                    } else {
                                        callReqAuthCodeApi(listener);
                                    }
                                }
                            }
                        }
                    }
                });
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
    public void setButtonName(TextView tvAction) {
        tvAction.setText(R.string.nx_get_verification_code);
    }

    @Override
    public void setProtocolVisibility(NKCAutoScaleLinearLayout llProtocol) {
        if ("01".equals(authCodeType)) {
            llProtocol.setVisibility(View.VISIBLE);
            llProtocol.setSelected(true);
        } else {
            llProtocol.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isFirstPage() {
        return "01".equals(authCodeType);
    }

    @Override
    public boolean isLastPage() {
        return false;
    }

    @Override
    public NXRegisterBaseFragment forward() {
        NXRegisterCompoundFragment fTarget = new NXRegisterCompoundFragment();
        // Hands the same arguments Bundle on to the next page; it already holds the userName and
        // phoneNo that callApi saved.
        fTarget.setArguments(getArguments());

        // This page is hidden, not removed, so it stays in the FragmentManager with its inputs
        // while the compound page is added under its class-name tag.
        FragmentTransaction ft = getFragmentManager().beginTransaction().hide(this)
                .add(R.id.fl_content, fTarget, NXRegisterCompoundFragment.class.getName());
        int rc = ft.commit();
        System.out.println(rc);

        return fTarget;
    }

    @Override
    public NXRegisterBaseFragment backward() {
        FragmentManager fmgr = getFragmentManager();
        // Reuses an NXVerifyAccountFragment found by its class-name tag, the same tag used below
        // when a new one has to be created; a new one gets this page's arguments.
        Fragment fSource = fmgr.findFragmentByTag(NXVerifyAccountFragment.class.getName());
        NXRegisterBaseFragment fTarget;
        if (fSource instanceof NXVerifyAccountFragment) {
            fTarget = (NXVerifyAccountFragment) fSource;
        } else {
            fTarget = new NXVerifyAccountFragment();
            fTarget.setArguments(getArguments());
        }

        // This page is removed rather than hidden; the target is added if it is not yet in the
        // manager, or shown again if it is, as when NXVerifyAccountFragment.forward has only
        // hidden it.
        FragmentTransaction ft = fmgr.beginTransaction().remove(this);
        if (!fTarget.isAdded()) {
            ft = ft.add(R.id.fl_content, fTarget, NXVerifyAccountFragment.class.getName());
        } else {
            ft = ft.show(fTarget);
        }

        int rc = ft.commit();
        System.out.println(rc);

        return fTarget;
    }

    @Override
    public void callApi(NXRegisterResultListener listener) {
        Bundle arguments = this.getArguments();

        // Inputs are checked in order, user name and then phone number, and each failure shows a
        // toast and returns before any request; a valid user name is already written to arguments
        // even when the phone check then fails.
        Editable edit = etUserName.getText();
        if ("01".equals(authCodeType)) {
            // 用户名非空校验
            if (edit == null) {
                Toast.makeText(getActivity(), R.string.nx_input_user_name, Toast.LENGTH_SHORT).show();
                return;
            } else {
                userName = edit.toString();
                if (TextUtils.isEmpty(userName)) {
                    Toast.makeText(getActivity(), R.string.nx_input_user_name, Toast.LENGTH_SHORT).show();
                    return;
                } else if (!userName.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,14}$")) {
                    Toast.makeText(getActivity(), R.string.nx_invalid_user_name, Toast.LENGTH_SHORT).show();
                    return;
                }
                // 保存用户名
                arguments.putString("userName", userName);
            }
        }

        edit = etPhoneNo.getText();
        if (edit == null) {
            Toast.makeText(getActivity(), R.string.nx_empty_phone_no, Toast.LENGTH_SHORT).show();
            return;
        } else {
            phoneNo = edit.toString();
            if (TextUtils.isEmpty(phoneNo)) {
                Toast.makeText(getActivity(), R.string.nx_empty_phone_no, Toast.LENGTH_SHORT).show();
                return;
            } else if (!phoneNo.matches("[0-9]{11}")) {
                Toast.makeText(getActivity(), R.string.nx_invalid_phone_start, Toast.LENGTH_SHORT).show();
                return;
            } else if (!phoneNo.matches("(13|14|15|16|17|18|19)[0-9]{9}")) {
                Toast.makeText(getActivity(), R.string.nx_invalid_phone_start, Toast.LENGTH_SHORT).show();
                return;
            }
            // 保存手机号
            arguments.putString("phoneNo", phoneNo);
        }

        if ("01".equals(authCodeType)) {
            // 用户名，检测用户名是否已存在
            callCheckSignUpStatusApi(listener);
        } else {
            // 找回密码过程中不需要检查用户名
            callReqAuthCodeApi(listener);
        }
    }
}
