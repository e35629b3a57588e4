/*
 * Hosts one of three edit pages, chosen by an integer action code in the launching intent. The
 * name and identity pages receive the phone number, and the identity page also receives the
 * document type, as fragment arguments. The chosen fragment is handed the title view so it can set
 * its own heading, then placed into the content container.
 */
package com.alteza.medicalcare.main.personalcenter.personalinfo.modification;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseActivity;
import com.alteza.medicalcare.main.personalcenter.personalinfo.modification.basic.NXModifyInfoBaseFragment;
import com.alteza.medicalcare.main.personalcenter.personalinfo.modification.pages.NXModifyIdentityFragment;
import com.alteza.medicalcare.main.personalcenter.personalinfo.modification.pages.NXModifyNameFragment;
import com.alteza.medicalcare.main.personalcenter.personalinfo.modification.pages.NXModifyPhoneNoFragment;
import com.telralor.core.ui.NKCAutoScaleLinearLayout;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 输入姓名，修改手机号，修改证件信息的父Activity
 */

@ContentView(R.layout.nx_activity_modify_info)
public class NXModifyInfoActivity extends NXBaseActivity {
    /**
     * Values callers put under the ACTION_CODE extra; each maps to one page in init().
     */
    public static final int ACTION_ENTER_NAME = 0x0005;
    public static final int ACTION_MODIFY_PHONE_NO = 0x0019;
    public static final int ACTION_MODIFY_IDENTITY = 0x007D;
    public static final String ACTION_CODE = "actionCode";

    @ViewInject(R.id.ll_previous)
    private NKCAutoScaleLinearLayout llPrevious;
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        init();
    }

    private void init() {
        setMobClickPage(R.string.nx_activity_modify_info);

        llPrevious.setOnClickListener(this);

        Intent intent = getIntent();
        // A missing extra gives -1, which matches no constant, so no fragment is added and the
        // content area stays empty.
        int actionCode = intent.getIntExtra(ACTION_CODE, -1);
        String phoneNo = intent.getStringExtra("phoneNo");

        NXModifyInfoBaseFragment contentFragment = null;
        if (ACTION_ENTER_NAME == actionCode) {
            contentFragment = new NXModifyNameFragment();
            Bundle bundle = new Bundle();
            bundle.putString("phoneNo", phoneNo);
            contentFragment.setArguments(bundle);
        } else if (ACTION_MODIFY_PHONE_NO == actionCode) {
            contentFragment = new NXModifyPhoneNoFragment();
        } else if (ACTION_MODIFY_IDENTITY == actionCode) {
            contentFragment = new NXModifyIdentityFragment();
            Bundle bundle = new Bundle();
            bundle.putString("paperType", intent.getStringExtra("paperType"));
            bundle.putString("phoneNo", phoneNo);
            contentFragment.setArguments(bundle);
        }

        if (contentFragment != null) {
            // The title view is passed before the fragment is attached, so the page can set the
            // heading when it starts.
            contentFragment.setPageTitle(tvTitle);
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fl_content, contentFragment);
            // commit() returns the transaction's identifier, which is printed to standard output.
            System.out.println(transaction.commit());
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_previous: {
                finish();
                break;
            }
        }
    }
}
