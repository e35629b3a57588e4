package com.alteza.medicalcare.login.basic;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.text.TextUtils;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseFragment;
import com.alteza.medicalcare.login.listeners.NXRegisterResultListener;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.neusoft.niox.hghdc.api.tf.resp.ReqAuthCodeResp;
import com.telralor.core.net.models.NKCReqAuthCodeReq;
import com.telralor.core.ui.NKCAutoScaleLinearLayout;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The parent class of registration pages.
 */
public abstract class NXRegisterBaseFragment extends NXBaseFragment {
    public static final String AUTH_CODE_TYPE = "authCodeType";
    public static final String PHONE_NO = "phoneNo";
    public static final String AUTH_CODE_ID = "authCodeId";
    public static final String USER_NAME = "userName";
    public static final String PAPER_NO = "paperNo";
    public static final String PAPER_TYPE = "paperType";

    /**
     * Auth code type.
     */
    protected String authCodeType = null;
    /**
     * Phone no.
     */
    protected String phoneNo = null;
    /**
     * Auth code id.
     */
    protected String authCodeId = null;
    /**
     * User name.
     */
    protected String userName = null;
    /**
     * Paper no.
     */
    protected String paperNo = null;
    /**
     * Paper type.
     */
    protected String paperType = null;

    /*
     * Override.
     */

    @Override
    public void setArguments(Bundle args) {
        // args must be non-null, because every key below is read from it without a check. A key
        // that is missing leaves its field null.
        super.setArguments(args);

        authCodeType = args.getString(AUTH_CODE_TYPE);
        phoneNo = args.getString(PHONE_NO);
        authCodeId = args.getString(AUTH_CODE_ID);
        userName = args.getString(USER_NAME);
        paperNo = args.getString(PAPER_NO);
        paperType = args.getString(PAPER_TYPE);
    }

    /**
     * Resets the arguments to reuse the fragment.
     *
     * @param args Arguments to replace.
     */
    @CallSuper
    public void resetArguments(Bundle args) {
        // Unlike setArguments, this method expects getArguments() to already hold a Bundle, so it
        // can only run on a fragment that was set up with arguments before.
        authCodeType = args.getString(AUTH_CODE_TYPE);
        phoneNo = args.getString(PHONE_NO);
        authCodeId = args.getString(AUTH_CODE_ID);
        userName = args.getString(USER_NAME);
        paperNo = args.getString(PAPER_NO);
        paperType = args.getString(PAPER_TYPE);

        // The stored argument Bundle is written back with the new values so that a recreated
        // fragment, or a page built from getArguments(), sees the same state.
        args = getArguments();
        args.putString(AUTH_CODE_TYPE, authCodeType);
        args.putString(PHONE_NO, phoneNo);
        args.putString(AUTH_CODE_ID, authCodeId);
        args.putString(USER_NAME, userName);
        args.putString(PAPER_NO, paperNo);
        args.putString(PAPER_TYPE, paperType);
    }

    /*
     * Abstract methods.
     */

    /**
     * Calls the API of this page.
     *
     * @param listener The listener to receive the API result.
     */
    public abstract void callApi(NXRegisterResultListener listener);

    /**
     * Gets the previous page or null.
     *
     * @return The previous page.
     */
    public abstract NXRegisterBaseFragment backward();

    /**
     * Gets the next page or null.
     *
     * @return The next page.
     */
    public abstract NXRegisterBaseFragment forward();

    /**
     * Is this page the first page?
     *
     * @return <span style="color:red;">True if this page is the first page and vice
     * versa.</span>
     */
    public abstract boolean isFirstPage();

    /**
     * Is this page the last page?
     *
     * @return <span style="color:red;">True if this page is the last page and vice
     * versa.</span>
     */
    public abstract boolean isLastPage();

    /**
     * Sets the page title.
     *
     * @param tvTitle The TextView view for page title.
     */
    public abstract void setPageTitle(TextView tvTitle);

    /**
     * Sets the button name.
     *
     * @param tvName The TextView view for button name.
     */
    public abstract void setButtonName(TextView tvName);

    /**
     * Sets the protocol visibility.
     *
     * @param pl The protocol to set.
     */
    public abstract void setProtocolVisibility(NKCAutoScaleLinearLayout pl);

    /*
     * Methods.
     */

    /**
     * Calls get auth code api.
     *
     * @param listener The listener to receive the API result, or null to just keep the
     *                 returned auth code id.
     */
    protected void callReqAuthCodeApi(final NXRegisterResultListener listener) {
        final NKCReqAuthCodeReq req = new NKCReqAuthCodeReq();
        if (!TextUtils.isEmpty(phoneNo)) {
            req.setPhoneNo(phoneNo);
        }
        if (!TextUtils.isEmpty(authCodeType)) {
            req.setAuthCodeType(authCodeType);
        }
        // Paper fields are sent only for type "04" with a non-empty paperNo. Any paperType other
        // than "01", including null, gets the passport name.
        if ("04".equals(authCodeType)) {
            if (!TextUtils.isEmpty(paperNo)) {
                req.setPaperType(paperType);
                if ("01".equals(paperType)) {
                    req.setPaperTypeName(getString(R.string.nx_identity));
                } else {
                    req.setPaperTypeName(getString(R.string.nx_passport));
                }
                req.setPaperNo(paperNo);
            }
        }
        if (!TextUtils.isEmpty(userName)) {
            req.setUserName(userName);
        }
        showWaitingDialog();

        Observable.create(new Observable.OnSubscribe<ReqAuthCodeResp>() {
            @Override
            public void call(Subscriber<? super ReqAuthCodeResp> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    try {
                        subscriber.onNext(fetchDataViaSsl(req));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                }
            }
        }).compose(this.<ReqAuthCodeResp>bindToLifecycle()).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<ReqAuthCodeResp>() {
                    @Override
                    public void onCompleted() {
                        System.out.println();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideWaitingDialog();
                    }

                    @Override
                    public void onNext(ReqAuthCodeResp resp) {
                        hideWaitingDialog();
                        // With no listener the response is consumed here. authCodeId is
                        // overwritten only on status 0 with a non-empty id, so a failed resend
                        // keeps the previous id.
                        if (null != listener) {
                            listener.onAPIResult(resp);
                        } else {
                            if (null != resp) {
                                RespHeader header = resp.getHeader();
                                if (null != header) {
                                    int status = header.getStatus();
                                    if (0 == status) {
                                        String authCodeId = resp.getAuthCodeId();
                                        if (!TextUtils.isEmpty(authCodeId)) {
                                            // Assigns the outer field; the local variable of the
                                            // same name hides it.
                                            NXRegisterBaseFragment.this.authCodeId = authCodeId;
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
    }
}
