/*
 * Shows the inpatient fee statement for one report. It reads a report id and organization code
 * from the launching intent, asks for the report detail on an I/O thread, and on the main thread
 * fills the header fields and adds one inflated row per fee line. The request needs name, document
 * type and document number from NKCCache; if any is empty a personal-info dialog opens and nothing
 * is fetched. A waiting dialog is shown before the request and hidden on either outcome.
 */
package com.alteza.medicalcare.main.personalcenter.report;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseActivity;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.neusoft.niox.hghdc.api.tf.resp.GetReportDetailResp;
import com.neusoft.niox.hghdc.api.tf.resp.InhospCostDetail;
import com.telralor.core.database.NKCCache;
import com.telralor.core.net.models.NKCGetReportDetailReq;
import com.telralor.core.ui.NKCAutoScaleLinearLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 住院费用清单界面
 */
@ContentView(R.layout.nx_activity_hospitalization_fee)
public class NXHospitalizationFeeActivity extends NXBaseActivity {

    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.ll_previous)
    private NKCAutoScaleLinearLayout llPrevious;

    @ViewInject(R.id.tv_hosp_name)
    private TextView tvHospName;
    @ViewInject(R.id.tv_fee_date)
    private TextView tvFeeDate;
    @ViewInject(R.id.tv_dept_name)
    private TextView tvDeptName;
    @ViewInject(R.id.tv_total_fee)
    private TextView tvTotalFee;
    @ViewInject(R.id.ll_fee_details)
    private NKCAutoScaleLinearLayout llFeeDetails;

    /**
     * Null when the intent lacks the extra; the request then leaves the matching field unset
     * because it is only copied when non-empty.
     */
    private String reportId = null;
    private String organizationCode = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection sets the content view from the ContentView annotation and fills the annotated
        // fields, which init uses at once, so it must run first.
        x.view().inject(this);
        init();
    }

    private void init() {
        setMobClickPage(R.string.nx_activity_hospitalization_fee);
        tvTitle.setText(R.string.nx_hospitalization_fee);

        Intent intent = getIntent();
        reportId = intent.getStringExtra("reportId");
        organizationCode = intent.getStringExtra("organizationCode");

        // The activity is its own click listener; onClick finishes the screen when the ll_previous
        // view is tapped.
        llPrevious.setOnClickListener(this);

        callGetReportDetailApi();
    }

    private void refreshUI(GetReportDetailResp getReportDetailResp) {
        // 医院名称
        String hospName = getReportDetailResp.getHospName();
        if (!TextUtils.isEmpty(hospName)) {
            tvHospName.setText(hospName);
        } else {
            tvHospName.setText("");
        }

        // 结算日期
        String feeDate = getReportDetailResp.getInventoryDate();
        if (!TextUtils.isEmpty(feeDate)) {
            try {
                // The raw date is parsed with the nx_date_format_14 pattern and re-printed with
                // nx_report_date_format; a value that does not match the input pattern throws
                // ParseException and leaves the field blank instead of showing the raw text.
                tvFeeDate.setText(new SimpleDateFormat(getString(R.string.nx_report_date_format), Locale.getDefault()).format(new SimpleDateFormat(getString(R.string.nx_date_format_14), Locale.getDefault()).parse(feeDate)));
            } catch (ParseException e) {
                tvFeeDate.setText("");
            }
        } else {
            tvFeeDate.setText("");
        }

        // 科室
        String deptName = getReportDetailResp.getInHospDept();
        if (!TextUtils.isEmpty(deptName)) {
            tvDeptName.setText(deptName);
        } else {
            tvDeptName.setText("");
        }

        // 总金额
        String totalFee = getReportDetailResp.getCostAmount();
        if (!TextUtils.isEmpty(totalFee)) {
            // The amount string is placed into the nx_money format resource as it arrives, without
            // numeric parsing.
            tvTotalFee.setText(getString(R.string.nx_money, totalFee));
        } else {
            tvTotalFee.setText("");
        }

        // 费用明细
        int inhospCostDetailDtosSize = getReportDetailResp.getInhospCostDetailDtosSize();
        // Visibility follows the reported detail count: zero hides the whole container and no rows
        // are added.
        if (inhospCostDetailDtosSize == 0) {
            // 无费用明细，隐藏相关区域
            llFeeDetails.setVisibility(View.GONE);
        } else {
            llFeeDetails.setVisibility(View.VISIBLE);

            List<InhospCostDetail> inhospCostDetailDtos = getReportDetailResp.getInhospCostDetailDtos();
            // The loop is bounded by getInhospCostDetailDtosSize, so the list from
            // getInhospCostDetailDtos must hold at least that many entries.
            for (int i = 0; i < inhospCostDetailDtosSize; i++) {
                // Each fee line gets a new row inflated without a parent and appended to
                // llFeeDetails in response order; existing children are not removed, so every
                // refreshUI call adds rows after whatever the container already holds.
                View nx_item_hospitalization_fee_view = getLayoutInflater().inflate(R.layout.nx_item_hospitalization_fee, null);
                TextView tvName = (TextView) nx_item_hospitalization_fee_view.findViewById(R.id.tv_name);
                TextView tvSpecifications = (TextView) nx_item_hospitalization_fee_view.findViewById(R.id.tv_specifications);
                TextView tvPrice = (TextView) nx_item_hospitalization_fee_view.findViewById(R.id.tv_price);
                TextView tvQuantity = (TextView) nx_item_hospitalization_fee_view.findViewById(R.id.tv_quantity);
                TextView tvTotal = (TextView) nx_item_hospitalization_fee_view.findViewById(R.id.tv_total);

                InhospCostDetail inhospCostDetailDto = inhospCostDetailDtos.get(i);

                // 名称
                String name = inhospCostDetailDto.getItem();
                if (!TextUtils.isEmpty(name)) {
                    tvName.setText(name);
                } else {
                    tvName.setText("");
                }
                // 规格备注
                String specification = inhospCostDetailDto.getStandard();
                if (!TextUtils.isEmpty(specification)) {
                    tvSpecifications.setText(specification);
                } else {
                    tvSpecifications.setText("");
                }
                // 单价
                String price = inhospCostDetailDto.getUnitPrice();
                if (!TextUtils.isEmpty(price)) {
                    tvPrice.setText(price);
                } else {
                    tvPrice.setText("");
                }
                // 数量
                String quantity = inhospCostDetailDto.getNum();
                if (!TextUtils.isEmpty(quantity)) {
                    tvQuantity.setText(quantity);
                } else {
                    tvQuantity.setText("");
                }
                // 总费用
                String total = inhospCostDetailDto.getMoney();
                if (!TextUtils.isEmpty(total)) {
                    tvTotal.setText(total);
                } else {
                    tvTotal.setText("");
                }

                llFeeDetails.addView(nx_item_hospitalization_fee_view);
            }
        }
    }

    /**
     * 根据姓名、证件类型，证件号，查询住院费用明细
     */
    @SuppressWarnings("unchecked")
    private void callGetReportDetailApi() {
        // Name, document type and document number are all required; if any cached value is empty
        // the personal-info dialog opens and the method returns before any network work.
        if (TextUtils.isEmpty(NKCCache.getName()) || TextUtils.isEmpty(NKCCache.getPaperType()) || TextUtils.isEmpty(NKCCache.getPaperNumber())) {
            showPersonalInfoDialog(false, 6);
            return;
        }

        final NKCGetReportDetailReq getReportDetailReq = new NKCGetReportDetailReq();
        getReportDetailReq.setName(NKCCache.getName());// 姓名
        getReportDetailReq.setPaperType(NKCCache.getPaperType());// 证件号类型
        getReportDetailReq.setPaperNumber(NKCCache.getPaperNumber());// 证件号码
        if (!TextUtils.isEmpty(reportId)) {
            getReportDetailReq.setReportId(reportId);// 报告ID
        }
        // Report type and lisOrPacs are fixed values for this screen, while report id and
        // organization code come from the intent and are set only when present.
        getReportDetailReq.setReportType("C0102008");// 报告类型
        getReportDetailReq.setLisOrPacs("3");
        if (!TextUtils.isEmpty(organizationCode)) {
            getReportDetailReq.setOrganizationCode(organizationCode);//机构代码
        }

        // The waiting dialog opened here is closed in both onNext and onError, but not in
        // onCompleted.
        showWaitingDialog();
        // The subscribe function runs the blocking fetchDataViaSsl call;
        // subscribeOn(Schedulers.io()) moves it off the main thread, observeOn hands the result
        // back to the main thread for view updates, and any exception from the fetch is passed to
        // onError.
        Observable.unsafeCreate(new Observable.OnSubscribe<GetReportDetailResp>() {
            @Override
            public void call(Subscriber<? super GetReportDetailResp> subscriber) {
                // The fetch is skipped if the subscriber has already unsubscribed when the work
                // starts.
                if (!subscriber.isUnsubscribed()) {
                    try {
                        final GetReportDetailResp getReportDetailResp = fetchDataViaSsl(getReportDetailReq);
                        subscriber.onNext(getReportDetailResp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                }
            }
        }).compose(this.<GetReportDetailResp>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribe(new Subscriber<GetReportDetailResp>() {
            @Override
            public void onCompleted() {
                System.out.println();
            }

            @Override
            public void onError(Throwable e) {
                // On failure only the dialog is closed; no field is filled and no retry is made.
                hideWaitingDialog();
            }

            @Override
            public void onNext(GetReportDetailResp getReportDetailResp) {
                hideWaitingDialog();
                // A null response, a missing header or any status other than 0 leaves the screen
                // unfilled; only status 0 reaches refreshUI.
                if (getReportDetailResp == null) {
                    return;
                }
                final RespHeader header = getReportDetailResp.getHeader();
                if (header == null) {
                    return;
                }
                final int status = header.getStatus();
                if (status == 0) {
                    refreshUI(getReportDetailResp);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Only ll_previous is handled here; other ids fall through after the base class's onClick
        // has run.
        switch (v.getId()) {
            case R.id.ll_previous:
                finish();
                break;
            default:
            	break;
        }
    }
}
