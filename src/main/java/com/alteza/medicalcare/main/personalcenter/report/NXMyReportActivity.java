/*
 * Shows the "my report" screen with a back button and three tabs (outpatient, inpatient, physical
 * exam) above one fragment container. onCreate injects the views, registers this activity as click
 * listener for the back button and the three tabs, and then init selects the outpatient tab.
 * onClick remembers the selected tab in mCurrentTab and switches only when a different tab is
 * tapped. Each to* method logs an analytics event, highlights its own label and underline while
 * greying the other two, and replaces the content of R.id.ll_fragment with a new fragment for that
 * tab.
 */
package com.alteza.medicalcare.main.personalcenter.report;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseActivity;
import com.telralor.core.ui.NKCAutoScaleLinearLayout;
import com.umeng.analytics.MobclickAgent;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * class description：我的检查报告
 */
@ContentView(R.layout.nx_activity_my_report)
public class NXMyReportActivity extends NXBaseActivity {
    @ViewInject(R.id.ll_previous)
    private NKCAutoScaleLinearLayout llPrevious;
    @ViewInject(R.id.ll_out_patient)
    private NKCAutoScaleLinearLayout llOutPatient;
    @ViewInject(R.id.ll_in_hospital)
    private NKCAutoScaleLinearLayout llInHospital;
    @ViewInject(R.id.ll_physical)
    private NKCAutoScaleLinearLayout llPhysical;
    @ViewInject(R.id.tv_out_patient)
    private TextView tvOutPatient;
    @ViewInject(R.id.view_out_patient)
    private View viewOutPatient;
    @ViewInject(R.id.view_in_hospital)
    private View viewInHospital;
    @ViewInject(R.id.tv_in_hospital)
    private TextView tvInHospital;
    @ViewInject(R.id.view_physical)
    private View viewPhysical;
    @ViewInject(R.id.tv_physical)
    private TextView tvPhysical;
    /**
     * Set in onCreate before init runs; every to* method begins a transaction on it, so it must be
     * assigned before the first tab is shown.
     */
    private FragmentManager fragmentManager;
    /**
     * Holds the tab view that is currently selected; onClick reads its id on every tap, so init
     * must set it before any click can arrive.
     */
    private View mCurrentTab = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @ViewInject fields; the listener calls below dereference them, so injection
        // has to come first.
        x.view().inject(this);
        setMobClickPage(R.string.nx_my_report);
        fragmentManager = getFragmentManager();
        llPrevious.setOnClickListener(this);
        llOutPatient.setOnClickListener(this);
        llInHospital.setOnClickListener(this);
        llPhysical.setOnClickListener(this);
        // Runs last because it needs both the injected views and fragmentManager.
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // Marking outpatient as current means a later tap on the outpatient tab is ignored until
        // another tab has been chosen.
        mCurrentTab = llOutPatient;
        llOutPatient.setSelected(true);
        toOutPatient();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.ll_previous:
                finish();
                break;
            default:
                // Tapping the tab that is already selected does nothing, so its fragment is not
                // rebuilt; e.g. tapping inpatient twice switches on the first tap and ignores the
                // second.
                if (id != mCurrentTab.getId()) {
                    // Only one tab is selected at a time: the old tab is cleared before the tapped
                    // view becomes mCurrentTab.
                    mCurrentTab.setSelected(false);
                    mCurrentTab = v;
                    v.setSelected(true);
                    switch (id) {
                        case R.id.ll_out_patient:
                            toOutPatient();
                            break;
                        case R.id.ll_in_hospital:
                            toInHospital();
                            break;
                        case R.id.ll_physical:
                            toPhysical();
                            break;
                    }
                }
                break;
        }
    }

    /**
     * 门诊
     */
    private void toOutPatient() {
        // The selected tab gets nx_color_evaluate for both label and underline; the other two get
        // nx_text_dark text and an nx_background underline.
        MobclickAgent.onEvent(this, "outpatient_click");
        tvOutPatient.setTextColor(getResources().getColor(R.color.nx_color_evaluate));
        viewOutPatient.setBackgroundColor(getResources().getColor(R.color.nx_color_evaluate));
        tvInHospital.setTextColor(getResources().getColor(R.color.nx_text_dark));
        viewInHospital.setBackgroundColor(getResources().getColor(R.color.nx_background));
        tvPhysical.setTextColor(getResources().getColor(R.color.nx_text_dark));
        viewPhysical.setBackgroundColor(getResources().getColor(R.color.nx_background));
        // replace drops whatever fragment is in ll_fragment, and a new instance is made each time,
        // so switching back to a tab reloads its data.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        NXOutPatientFragment fragmentOutPatient = new NXOutPatientFragment();
        ft.replace(R.id.ll_fragment, fragmentOutPatient);
        ft.commit();
    }

    /**
     * 住院
     */
    private void toInHospital() {
        // Same recoloring pattern as toOutPatient, with the inpatient label and underline
        // highlighted.
        MobclickAgent.onEvent(this, "inhospital_click");
        tvOutPatient.setTextColor(getResources().getColor(R.color.nx_text_dark));
        viewOutPatient.setBackgroundColor(getResources().getColor(R.color.nx_background));
        tvInHospital.setTextColor(getResources().getColor(R.color.nx_color_evaluate));
        viewInHospital.setBackgroundColor(getResources().getColor(R.color.nx_color_evaluate));
        tvPhysical.setTextColor(getResources().getColor(R.color.nx_text_dark));
        viewPhysical.setBackgroundColor(getResources().getColor(R.color.nx_background));
        // A fresh inpatient fragment replaces the current content of ll_fragment.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        NXInHospitalFragment fragmentInHospital = new NXInHospitalFragment();
        ft.replace(R.id.ll_fragment, fragmentInHospital);
        ft.commit();
    }

    /**
     * 体检
     */
    private void toPhysical() {
        // Same recoloring pattern, with the physical exam label and underline highlighted.
        MobclickAgent.onEvent(this, "physical_examination_click");
        tvOutPatient.setTextColor(getResources().getColor(R.color.nx_text_dark));
        viewOutPatient.setBackgroundColor(getResources().getColor(R.color.nx_background));
        tvInHospital.setTextColor(getResources().getColor(R.color.nx_text_dark));
        viewInHospital.setBackgroundColor(getResources().getColor(R.color.nx_background));
        tvPhysical.setTextColor(getResources().getColor(R.color.nx_color_evaluate));
        viewPhysical.setBackgroundColor(getResources().getColor(R.color.nx_color_evaluate));
        // A fresh physical exam fragment replaces the current content of ll_fragment.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        NXPhysicalFragment fragmentPhysical = new NXPhysicalFragment();
        ft.replace(R.id.ll_fragment, fragmentPhysical);
        ft.commit();
    }
}
