/*
 * Information screen shown before the insurance fund-sharing flow. agree() records acceptance
 * under the FIRST key in SP, opens NXMedicalInsuranceAtaxiaActivity with the incoming idenNo extra
 * and closes itself. agreed() lets other screens check the flag, which reads false until agree()
 * has run once.
 */
package com.alteza.medicalcare.main.myaccount;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseActivity;
import com.alteza.medicalcare.utility.SP;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @Description 医保共济信息页面
 */
@ContentView(R.layout.nx_activity_medical_insurance_info)
public class NXMedicalInsuranceInfoActivity extends NXBaseActivity {
    /**
     * SP key shared by agreed(), which reads the flag, and agree(), which writes it.
     */
    public static final String FIRST = "FIRST_COME_IN";
    @ViewInject(R.id.tv_title)
    private TextView title;


    public static boolean agreed(Context context) {
        return SP.get(context, FIRST, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMobClickPage(R.string.nx_medical_insurance_account_info);
        initViews();
    }

    private void initViews() {
        //绑定Id
        x.view().inject(this);
        title.setText(R.string.nx_medical_insurance_account_ataxia);
    }


    public void agree(View view) {
        SP.put(this, FIRST, true);
        // The idenNo extra is passed on unchanged, so whoever starts this screen must supply it.
        NXMedicalInsuranceAtaxiaActivity.start(this, getIntent().getStringExtra("idenNo"));
        finish();
    }

    @Event(R.id.iv_image_button)
    private void back(View view) {
        finish();
    }
}
