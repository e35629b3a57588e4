/*
 * Hosts the multi-page register and forget-password flows in one fragment slot, choosing the first
 * page from the action code in the launching intent. The current page supplies the title, the
 * button label and whether the protocol row is shown, and it reports whether it is the first or
 * last page. The activity applies those three views again after every forward or backward move.
 * The action button asks the page to call its API with this activity as listener, and the
 * onAPIResult overloads move forward or finish on a zero status. With an unknown action code no
 * page is shown, and back simply closes the activity.
 */
package com.alteza.medicalcare.login;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseActivity;
import com.alteza.medicalcare.login.basic.NXRegisterBaseFragment;
import com.alteza.medicalcare.login.listeners.NXRegisterResultListener;
import com.alteza.medicalcare.login.pages.NXVerificationCodeFragment;
import com.alteza.medicalcare.login.pages.NXVerifyAccountFragment;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.neusoft.niox.hghdc.api.tf.resp.ChangePwdResp;
import com.neusoft.niox.hghdc.api.tf.resp.CheckSignUpStatusResp;
import com.neusoft.niox.hghdc.api.tf.resp.ReqAuthCodeResp;
import com.neusoft.niox.hghdc.api.tf.resp.SignUpResp;
import com.telralor.core.ui.NKCAutoScaleLinearLayout;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.nx_activity_register_holder)
public final class NXRegisterHolderActivity extends NXBaseActivity implements NXRegisterResultListener {
    /**
     * Intent extra key read in init(); callers pass one of the two action constants below.
     */
    public static final String ACTION_CODE = "actionCode";
    /**
     * 0x11 is 17 and 0x121 is 289; both differ from 0, the default used when the extra is missing.
     */
    public static final int ACTION_REGISTER = 0x11;
    public static final int ACTION_FORGET_PASSWORD = 0x121;

    @ViewInject(R.id.ll_previous)
    private NKCAutoScaleLinearLayout llPrevious;
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.tv_action)
    private TextView tvAction;
    @ViewInject(R.id.ll_protocol)
    private NKCAutoScaleLinearLayout llProtocol;
    @ViewInject(R.id.ll_protocol_selector)
    private NKCAutoScaleLinearLayout llProtocolSelector;
    @ViewInject(R.id.tv_protocol)
    private TextView tvProtocol;
    /**
     * Page now shown. It stays null when the action code matches neither constant, and every
     * handler checks for that.
     */
    private NXRegisterBaseFragment mCurrentPage = null;
    private int actionCode = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        actionCode = 0;
    }

    private void init() {
        setMobClickPage(R.string.nx_login_register);

        llPrevious.setOnClickListener(this);
        tvAction.setOnClickListener(this);
        llProtocolSelector.setOnClickListener(this);
        tvProtocol.setOnClickListener(this);

        // A missing extra gives 0, which matches neither branch below.
        actionCode = getIntent().getIntExtra(ACTION_CODE, 0);

        if (ACTION_REGISTER == actionCode) {
            mCurrentPage = new NXVerificationCodeFragment();
            final Bundle arguments = new Bundle();
            // The code type reaches the page in its argument bundle: "01" for register and "04"
            // for forget-password.
            arguments.putString("authCodeType", "01");
            mCurrentPage.setArguments(arguments);
        } else if (ACTION_FORGET_PASSWORD == actionCode) {
            mCurrentPage = new NXVerifyAccountFragment();
            final Bundle arguments = new Bundle();
            arguments.putString("authCodeType", "04");
            mCurrentPage.setArguments(arguments);
        }

        // The three header views are handed to the page before it is added, so its title, label
        // and protocol row show from the start.
        if (null != mCurrentPage) {
            mCurrentPage.setPageTitle(tvTitle);
            mCurrentPage.setButtonName(tvAction);
            mCurrentPage.setProtocolVisibility(llProtocol);
            final FragmentManager manager = getFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction()
                    .replace(R.id.fl_content, mCurrentPage, mCurrentPage.getClass().getName());
            System.out.println(transaction.commit());
        }
    }

    @Override
    public void onBackPressed() {

        // Back closes the activity on the first page or when there is no page; otherwise it steps
        // to the previous page, as ll_previous does in onClick.
        if (null == mCurrentPage) {
            super.onBackPressed();
        } else if (mCurrentPage.isFirstPage()) {
            super.onBackPressed();
        } else {
            // backward() returns the page to show, so the header views must be applied again to
            // that page.
            mCurrentPage = mCurrentPage.backward();

            mCurrentPage.setPageTitle(tvTitle);
            mCurrentPage.setButtonName(tvAction);
            mCurrentPage.setProtocolVisibility(llProtocol);
        }

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_previous:

                if (null == mCurrentPage) {
                    finish();
                } else if (mCurrentPage.isFirstPage()) {
                    finish();
                } else {
                    mCurrentPage = mCurrentPage.backward();
                    mCurrentPage.setPageTitle(tvTitle);
                    mCurrentPage.setButtonName(tvAction);
                    mCurrentPage.setProtocolVisibility(llProtocol);
                }
                break;
            case R.id.ll_protocol_selector:
                // Tapping toggles the agreement box; this selected state is what the tv_action
                // case checks.
                boolean isSelected = llProtocolSelector.isSelected();
                llProtocolSelector.setSelected(isSelected ? false : true);
                break;
            case R.id.tv_action:
                if (null != mCurrentPage) {
                    // Agreement is enforced only while the protocol row is visible; when the page
                    // hides the row, the check is skipped.
                    if (llProtocol.getVisibility() == View.VISIBLE && !llProtocolSelector.isSelected()) {
                        Toast.makeText(this, R.string.nx_agree_Protocol, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The page makes the request and reports back through one of the onAPIResult
                    // methods below.
                    mCurrentPage.callApi(this);
                }
                break;
            case R.id.tv_protocol:
                final Intent iProtocol = new Intent(this, NXUserProtocolActivity.class);
                startActivity(iProtocol);
                break;
        }
    }

    @Override
    public void onAPIResult(CheckSignUpStatusResp result) {

        if (null != result) {
            final RespHeader header = result.getHeader();
            if (null != header) {
                int status = header.getStatus();
                if (0 == status) {
                    final String sgStatus = result.getSignUpStatusCode();
                    // Only sign-up status "2" lets the flow move on; any other code gets the
                    // not-registered toast and the page stays. On the last page, "2" changes
                    // nothing.
                    if (!"2".equals(sgStatus)) {
                        Toast.makeText(this, R.string.nx_user_name_not_registered, Toast.LENGTH_SHORT).show();
                    } else if (null != mCurrentPage) {
                        if (!mCurrentPage.isLastPage()) {
                            mCurrentPage = mCurrentPage.forward();
                            mCurrentPage.setPageTitle(tvTitle);
                            mCurrentPage.setButtonName(tvAction);
                            mCurrentPage.setProtocolVisibility(llProtocol);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onAPIResult(ReqAuthCodeResp result) {

        if (null != result) {
            final RespHeader header = result.getHeader();
            if (null != header) {
                int status = header.getStatus();
                if (0 == status) {
                    final String authCodeId = result.getAuthCodeId();
                    if (!TextUtils.isEmpty(authCodeId) && null != mCurrentPage && !mCurrentPage.isLastPage()) {
                        // The code id is saved into the current page's argument bundle before the
                        // move. An empty id or a last page leaves the page and views as they are.
                        mCurrentPage.getArguments().putString("authCodeId", authCodeId);
                        mCurrentPage = mCurrentPage.forward();
                        mCurrentPage.setPageTitle(tvTitle);
                        mCurrentPage.setButtonName(tvAction);
                        mCurrentPage.setProtocolVisibility(llProtocol);
                    }
                }
            }
        }

    }

    @Override
    public void onAPIResult(SignUpResp result) {

        if (null != result) {
            final RespHeader header = result.getHeader();
            if (null != header) {
                int status = header.getStatus();
                if (0 == status) {
                    // A completed sign-up closes the whole flow; a non-zero status keeps the
                    // current page open.
                    finish();
                }
            }
        }

    }

    @Override
    public void onAPIResult(ChangePwdResp result) {
        if (null != result) {
            final RespHeader header = result.getHeader();
            if (null != header) {
                int status = header.getStatus();
                if (0 == status) {
                    // A successful password change closes the flow; any other outcome leaves the
                    // page open for another try.
                    finish();
                }
            }
        }
    }
}
