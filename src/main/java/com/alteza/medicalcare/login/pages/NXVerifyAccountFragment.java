/*
 * Lets the user identify an account for password recovery by user name, ID-card number or passport
 * number, and sends it to the sign-up status check. Tapping one of three tab rows updates
 * mCurrentTab, mAccountType, the input hint and, for the two paper tabs, paperType. callApi then
 * reads the single input field according to that state, saves the matching values in the arguments
 * Bundle and runs the check, handing the response to the listener. forward hides this page and
 * adds NXVerificationCodeFragment with the same arguments.
 */
package com.alteza.medicalcare.login.pages;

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
import com.alteza.medicalcare.utility.NXIdentityUtility;
import com.neusoft.niox.hghdc.api.tf.resp.CheckSignUpStatusResp;
import com.telralor.core.net.models.NKCCheckSignUpStatusReq;
import com.telralor.core.ui.NKCAutoScaleLinearLayout;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NXVerifyAccountFragment extends NXRegisterBaseFragment {
    /**
     * These values are sent as the request type, "1" or "2".
     */
    private static final int ACCOUNT_TYPE_USER_NAME = 1;
    private static final int ACCOUNT_TYPE_PAPER_NO = 2;
    @ViewInject(value = R.id.ll_user_name)
    private NKCAutoScaleLinearLayout llUserName;
    @ViewInject(value = R.id.ll_identity)
    private NKCAutoScaleLinearLayout llIdentity;
    @ViewInject(value = R.id.ll_passport)
    private NKCAutoScaleLinearLayout llPassport;

    @ViewInject(value = R.id.et_account_info)
    private EditText etAccountInfo;

    private View mCurrentTab = null;
    /**
     * Stays 0 until init selects the user-name tab; the request type is set only when this is
     * positive.
     */
    private int mAccountType = 0;

    public NXVerifyAccountFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nx_fragment_verify_account, container, false);
        x.view().inject(this, view);

        init();

        return view;
    }

    private void init() {
        setMobClickPage(R.string.nx_verify_account);
        llUserName.setOnClickListener(this);
        llIdentity.setOnClickListener(this);
        llPassport.setOnClickListener(this);

        // Starting on the user-name tab makes mCurrentTab non-null before onClick compares ids
        // with it.
        llUserName.setSelected(true);
        mCurrentTab = llUserName;
        mAccountType = ACCOUNT_TYPE_USER_NAME;
        etAccountInfo.setHint(R.string.nx_input_user_name);
    }

    private void callCheckSignUpStatusAPI(final NXRegisterResultListener listener) {
        final NKCCheckSignUpStatusReq req = new NKCCheckSignUpStatusReq();

        Bundle arguments = this.getArguments();

        if (mAccountType > 0) {
            req.setType(String.valueOf(mAccountType));
        }

        Editable edit = etAccountInfo.getText();
        // Both paper tabs take the else branch, which relies on paperType having been set by
        // onClick.
        if (ACCOUNT_TYPE_USER_NAME == mAccountType) {
            // 用户名
            if (edit == null) {
                Toast.makeText(getActivity(), R.string.nx_input_user_name, Toast.LENGTH_SHORT).show();
                return;
            } else {
                userName = edit.toString();
                if (TextUtils.isEmpty(userName)) {
                    Toast.makeText(getActivity(), R.string.nx_input_user_name, Toast.LENGTH_SHORT).show();
                    return;
                }
                // req修改
                req.setUserName(userName);
                // 保存用户名
                arguments.putString("userName", userName);
                // Clears the paper number so only one way of identifying the account stays in
                // arguments; the paper branch clears userName the same way.
                arguments.putString("paperNo", null);
            }
        } else {
            // 证件号
            if (edit == null) {
                Toast.makeText(getActivity(), R.string.nx_input_paper_no, Toast.LENGTH_SHORT).show();
                return;
            } else {
                paperNo = edit.toString();
                if (TextUtils.isEmpty(paperNo)) {
                    Toast.makeText(getActivity(), R.string.nx_input_paper_no, Toast.LENGTH_SHORT).show();
                    return;
                }
                // req修改
                req.setPaperType(paperType);

                // Only ID-card numbers ("01") are checked, by NXIdentityUtility.verifyIdentity,
                // and a failed check stops before any request; passport numbers ("03") are sent
                // unchecked, and each type gets its paper name from a string resource.
                if ("01".equals(paperType)) {
                    if (!NXIdentityUtility.verifyIdentity(paperNo)) {
                        Toast.makeText(getActivity(), R.string.nx_identity_invalid, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    req.setPaperName(getString(R.string.nx_identity));
                } else {
                    req.setPaperName(getString(R.string.nx_passport));
                }

                req.setPaperNo(paperNo);
                // 保存证件号和证件类型
                arguments.putString("paperNo", paperNo);
                arguments.putString("paperType", paperType);
                arguments.putString("userName", null);
            }
        }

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

                    @Override
                    public void onError(Throwable e) {
                        hideWaitingDialog();
                    }

                    // The response goes to the listener as it is, with no status check here; on
                    // error only the dialog is hidden and the listener is not called.
                    @Override
                    public void onNext(CheckSignUpStatusResp response) {
                        hideWaitingDialog();

                        // check result
                        listener.onAPIResult(response);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Tapping the selected tab does nothing. A click on a view that is none of the three tabs
        // falls to default, so the current tab is deselected and then selected again and stays as
        // it was.
        if (v.getId() == mCurrentTab.getId()) {
            return;
        }

        mCurrentTab.setSelected(false);
        switch (v.getId()) {
            case R.id.ll_identity:
                mCurrentTab = llIdentity;
                mAccountType = ACCOUNT_TYPE_PAPER_NO;
                etAccountInfo.setHint(R.string.nx_input_paper_no);
                // 身份证
                paperType = "01";
                break;
            case R.id.ll_passport:
                mCurrentTab = llPassport;
                mAccountType = ACCOUNT_TYPE_PAPER_NO;
                etAccountInfo.setHint(R.string.nx_input_paper_no);
                // 护照
                paperType = "03";
                break;
            case R.id.ll_user_name:
                mCurrentTab = llUserName;
                mAccountType = ACCOUNT_TYPE_USER_NAME;
                etAccountInfo.setHint(R.string.nx_input_user_name);
                break;
            default:
                break;
        }

        mCurrentTab.setSelected(true);
    }

    @Override
    public void setPageTitle(TextView tvTitle) {
        tvTitle.setText(R.string.nx_forgot_password_title);
    }

    @Override
    public void setButtonName(TextView tvAction) {
        tvAction.setText(R.string.nx_next);
    }

    @Override
    public void setProtocolVisibility(NKCAutoScaleLinearLayout llProtocol) {
        llProtocol.setVisibility(View.GONE);
    }

    @Override
    public boolean isFirstPage() {
        return true;
    }

    @Override
    public boolean isLastPage() {
        return false;
    }

    @Override
    public NXRegisterBaseFragment forward() {
        // start verification code fragment
        NXVerificationCodeFragment fTarget = new NXVerificationCodeFragment();
        fTarget.setArguments(getArguments());

        // Hiding rather than removing keeps this page in the manager, where
        // NXVerificationCodeFragment.backward looks it up by class-name tag and shows it again
        // with its input.
        FragmentTransaction ft = getFragmentManager().beginTransaction().hide(this)
                .add(R.id.fl_content, fTarget, NXVerificationCodeFragment.class.getName());
        int rc = ft.commit();
        System.out.println(rc);

        return fTarget;
    }

    @Override
    public NXRegisterBaseFragment backward() {
        // isFirstPage always returns true here, so there is no earlier page to return.
        return null;
    }

    @Override
    public void callApi(NXRegisterResultListener listener) {
        callCheckSignUpStatusAPI(listener);
    }
}
