/*
 * Shows one PACS report's detail. init collects the user's name and identity paper from NKCCache
 * plus reportId, reportType and organizationCode from the launching intent, then
 * callReportDetailApi sends them with lisOrPacs set to "1". The request runs on an io thread and
 * refreshUi fills the text views on the main thread when the response status is 0. The back button
 * finishes the activity.
 */
package com.alteza.medicalcare.main.personalcenter.report;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseActivity;
import com.neusoft.niox.hghdc.api.tf.resp.GetReportDetailResp;
import com.telralor.core.database.NKCCache;
import com.telralor.core.net.models.NKCGetReportDetailReq;
import com.telralor.core.ui.NKCAutoScaleLinearLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * class description：PACS的检查报告单详情
 */
@ContentView(R.layout.nx_activity_pacs_report_detail)
public class NXPacsReportDetailActivity extends NXBaseActivity {
    @ViewInject(R.id.ll_previous)
    private NKCAutoScaleLinearLayout llPrevious;
    @ViewInject(R.id.tv_review_project)
    private TextView tvReviewProject;
    @ViewInject(R.id.tv_review_date)
    private TextView tvReviewDate;
    @ViewInject(R.id.tv_apply_for_department)
    private TextView tvApplyForDepartment;
    @ViewInject(R.id.tv_review_department)
    private TextView tvReviewDepartment;
    @ViewInject(R.id.tv_review_parts)
    private TextView tvReviewParts;
    @ViewInject(R.id.tv_results)
    private TextView tvResults;
    @ViewInject(R.id.tv_objective)
    private TextView tvObjective;
    @ViewInject(R.id.tv_subjective)
    private TextView tvSubjective;
    @ViewInject(R.id.tv_report_remarks)
    private TextView tvReportRemarks;
    @ViewInject(R.id.tv_report_date)
    private TextView tvReportDate;
    private String name = "";
    private String paperType = "";
    private String paperNum = "";
    private String reportId = "";
    private String reportType = "";
    /**
     * Never reassigned, so every detail request from this screen carries "1".
     */
    private String lisOrPacs = "1";
    private String organizationCode = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        setMobClickPage(R.string.nx_report_detail);
        llPrevious.setOnClickListener(this);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        name = NKCCache.getName();
        paperType = NKCCache.getPaperType();
        paperNum = NKCCache.getPaperNumber();
        // getStringExtra gives null for a missing key and those values go into the request
        // unchanged; NXOutPatientFragment always puts all three keys, using "" when a value is
        // absent.
        reportId = getIntent().getStringExtra("reportId");
        reportType = getIntent().getStringExtra("reportType");
        organizationCode = getIntent().getStringExtra("organizationCode");
        callReportDetailApi();
    }

    /**
     * PACS时调用
     */
    private void callReportDetailApi() {
        final NKCGetReportDetailReq req = new NKCGetReportDetailReq();
        req.setName(name);
        req.setPaperType(paperType);
        req.setPaperNumber(paperNum);
        req.setReportId(reportId);
        req.setReportType(reportType);
        req.setLisOrPacs(lisOrPacs);
        req.setOrganizationCode(organizationCode);
        // Hidden again in onCompleted or onError, so the dialog closes on either outcome.
        showWaitingDialog();
        Observable.create(new Observable.OnSubscribe<GetReportDetailResp>() {
            @Override
            public void call(Subscriber<? super GetReportDetailResp> subscriber) {
                // The request is not sent if the subscriber has already unsubscribed.
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(fetchDataViaSsl(req));
                    subscriber.onCompleted();
                }
            }
        })
                .compose(this.<GetReportDetailResp>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetReportDetailResp>() {
                    @Override
                    public void onCompleted() {
                        hideWaitingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideWaitingDialog();
                    }

                    @Override
                    public void onNext(GetReportDetailResp o) {
                        // Only status 0 fills the screen, which also guarantees refreshUi never
                        // receives null.
                        if (o != null && o.getHeader() != null && o.getHeader().getStatus() == 0) {
                            refreshUi(o);
                        }
                    }
                });
    }

    /**
     * 刷新界面
     */
    private void refreshUi(GetReportDetailResp ob) {
        // Each field is set only when non-empty, so a missing value leaves the layout's default
        // text in place.
        if (!TextUtils.isEmpty(ob.getExamItem())) {
            tvReviewProject.setText(ob.getExamItem());
        }
        if (!TextUtils.isEmpty(ob.getExamDate())) {
            try {
                // The 14-digit exam date is read as yyyyMMddHHmmss (24-hour) and shown as
                // yyyy-MM-dd HH:mm:ss, so digit groups 4-2-2-2-2-2 become year-month-day
                // hour:minute:second; on a parse error the view keeps its default text.
                tvReviewDate.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).parse(ob.getExamDate())));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(ob.getApplyDept())) {
            tvApplyForDepartment.setText(ob.getApplyDept());
        }
        if (!TextUtils.isEmpty(ob.getExamDept())) {
            tvReviewDepartment.setText(ob.getExamDept());
        }
        if (!TextUtils.isEmpty(ob.getExamPart())) {
            tvReviewParts.setText(ob.getExamPart());
        }
        if (!TextUtils.isEmpty(ob.getExamResult())) {
            tvResults.setText(ob.getExamResult());
        }
        if (!TextUtils.isEmpty(ob.getObjectView())) {
            tvObjective.setText(ob.getObjectView());
        }
        if (!TextUtils.isEmpty(ob.getSubjectRemind())) {
            tvSubjective.setText(ob.getSubjectRemind());
        }
        if (!TextUtils.isEmpty(ob.getComment())) {
            tvReportRemarks.setText(ob.getComment());
        }
        if (!TextUtils.isEmpty(ob.getReportDate())) {
            try {
                // Report date uses the same conversion as the exam date above.
                tvReportDate.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).parse(ob.getReportDate())));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Only the back button is registered with this listener, and it closes the screen.
        switch (id) {
            case R.id.ll_previous:
                finish();
                break;
        }
    }

    /**
     * Maps "1" to nx_sex_1 and "2" to nx_sex_2; null or any other code gives nx_unknow.
     */
    private int getSex(String num) {
        int id = R.string.nx_unknow;
        if (num != null) {
            switch (num) {
                case "1":
                    id = R.string.nx_sex_1;
                    break;
                case "2":
                    id = R.string.nx_sex_2;
                    break;
            }
        }
        return id;
    }
}
