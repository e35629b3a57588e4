/*
 * Lists the user's inpatient reports in a recycler view and routes taps on them to a matching
 * detail screen. On creation it requests the report list in the background with the cached
 * identity, wraps each returned ReportListDto in an NXHospitalization and passes the wrappers to
 * the adapter. A null response, missing header, non-zero status or empty list instead calls
 * switchUI. Arrow taps toggle a row's expanded flag, and item taps pass a JSON string whose
 * reportType and lisOrPacs decide which activity opens.
 */
package com.alteza.medicalcare.main.personalcenter.report;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseFragment;
import com.alteza.medicalcare.main.personalcenter.report.adapters.NXHospitalizationAdapter;
import com.alteza.medicalcare.main.personalcenter.report.listeners.NXHospitalizationListener;
import com.alteza.medicalcare.main.personalcenter.report.models.NXHospitalization;
import com.alteza.medicalcare.main.personalcenter.report.models.NXReportType;
import com.alteza.medicalcare.ui.NXRecyclerView;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.neusoft.niox.hghdc.api.tf.resp.ReportListDto;
import com.neusoft.niox.hghdc.api.tf.resp.ReportListsResp;
import com.telralor.core.database.NKCCache;
import com.telralor.core.net.models.NKCReportListsReq;
import com.telralor.core.ui.NKCAutoScaleLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 住院缴费界面
 */
@ContentView(R.layout.nx_fragment_in_hospital)
public class NXInHospitalFragment extends NXBaseFragment implements NXHospitalizationListener, NXRecyclerView.OnBottomListener {

    private static final int PAGE_SIZE = 10;

    // 住院缴费检查报告
    @ViewInject(R.id.rcl_hospitalizations)
    private NXRecyclerView rclHospitalizations;
    @ViewInject(R.id.ll_no_data)
    private NKCAutoScaleLinearLayout llNoData;

    private NXHospitalizationAdapter mAdapter = null;

    /**
     * pageNo is set to 1 before the first request and incremented by onBottom; totalNo is compared
     * with the adapter's item count there to choose between the load-done and load-more footer.
     */
    private int pageNo = 0;
    private long totalNo = 0;

    /**
     * These keys are read from the JSON given to onTypeItemClick and reused as intent extra names;
     * NXHospitalizationFeeActivity reads "reportId" and "organizationCode", matching REPORT_ID and
     * ORGANIZATION_CODE.
     */
    public static final String REPORT_TYPE = "reportType";
    public static final String REPORT_ID = "reportId";
    public static final String LIS_OR_PACS = "lisOrPacs";
    public static final String ORGANIZATION_CODE = "organizationCode";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection inflates the ContentView layout into the container and fills the annotated
        // fields, so init can use rclHospitalizations and llNoData right after.
        final View root = x.view().inject(this, inflater, container);
        init();
        return root;
    }

    private void init() {
        setMobClickPage(R.string.nx_in_hospital);

        mAdapter = new NXHospitalizationAdapter(getActivity(), this);
        rclHospitalizations.setAdapter(mAdapter);
        rclHospitalizations.setLayoutManager(new LinearLayoutManager(getActivity()));
        rclHospitalizations.setOnBottomListener(new NXRecyclerView.OnBottomListener() {
            @Override
            public void onBottom() {
                System.out.println();
            }
        });

        pageNo = 1;
        callGetReportListsApi();
    }

    /**
     * data空，显示no data
     * otherwise，显示住院缴费检查报告区域
     */
    private void switchUI() {
        // The choice depends only on the adapter's current item count, not on the latest response,
        // so a failed request after data was attached still shows the list.
        if (mAdapter.getItemCount() == 0) {
            rclHospitalizations.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
        } else {
            rclHospitalizations.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
        }
    }

    @SuppressWarnings("unchecked")
    private void callGetReportListsApi() {
        // If any cached identity field is empty the personal-info dialog opens and nothing is
        // sent; onSucceeding calls this method again.
        if (TextUtils.isEmpty(NKCCache.getName()) || TextUtils.isEmpty(NKCCache.getPaperType()) || TextUtils.isEmpty(NKCCache.getPaperNumber())) {
            showPersonalInfoDialog(false, 6);
            return;
        }

        final NKCReportListsReq reportListsReq = new NKCReportListsReq();
        reportListsReq.setName(NKCCache.getName());// 姓名
        reportListsReq.setPaperType(NKCCache.getPaperType());// 证件号类型
        reportListsReq.setPaperNumber(NKCCache.getPaperNumber());// 证件号码
        // Report type and flag are fixed request values for the inpatient list.
        reportListsReq.setReportType("2");// 检查报告类型
        reportListsReq.setFlag(1);

        showWaitingDialog();
        Observable.unsafeCreate(new Observable.OnSubscribe<ReportListsResp>() {
            @Override
            public void call(Subscriber<? super ReportListsResp> subscriber) {
                // The fetch is skipped if the subscriber is already unsubscribed when the I/O
                // thread starts the work.
                if (!subscriber.isUnsubscribed()) {
                    try {
                        final ReportListsResp reportListsResp = fetchDataViaSsl(reportListsReq);
                        subscriber.onNext(reportListsResp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                }
            }
        }).compose(this.<ReportListsResp>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribe(new Subscriber<ReportListsResp>() {
            @Override
            public void onCompleted() {
                System.out.println();
            }

            @Override
            public void onError(Throwable e) {
                hideWaitingDialog();
            }

            @Override
            public void onNext(ReportListsResp reportListsResp) {
                hideWaitingDialog();
                if (reportListsResp == null) {
                    // 没有获取到历史报告单，显示no data
                    switchUI();
                    return;
                }
                final RespHeader header = reportListsResp.getHeader();
                if (header == null) {
                    // 没有获取到历史报告单，显示no data
                    switchUI();
                    return;
                }
                final int status = header.getStatus();
                // Only status 0 with a non-empty inpatient list fills the adapter; every other
                // outcome falls back to switchUI.
                if (status == 0) {
                    if (reportListsResp.getInHospReportsDtosSize() == 0) {
                        // 没有历史报告单，显示no data
                        switchUI();
                    } else {
                        // With totalNo reset to 0, onBottom's itemCount >= totalNo test holds for
                        // any item count, e.g. 10 >= 0, so it takes the load-done branch.
                        pageNo = 0;
                        totalNo = 0;

                        final List<ReportListDto> historicalReportDtos = reportListsResp.getInHospReportsDtos();
                        final ArrayList<NXHospitalization> wrappers = new ArrayList<>();
                        // Each DTO is wrapped in response order, so adapter positions follow the
                        // server's order.
                        for (ReportListDto historicalReportDto : historicalReportDtos) {
                            System.out.println(wrappers.add(new NXHospitalization(historicalReportDto)));
                        }
                        mAdapter.attachData(wrappers);
                    }
                } else {
                    // 没有获取到历史报告单，显示no data
                    switchUI();
                }
            }
        });
    }

    @Override
    public void onSucceeding() {
        // After the base class's handling, the list request is sent again.
        super.onSucceeding();
        callGetReportListsApi();
    }

    @Override
    public void onHospitalizationClick(int position) {
        // 箭头点击事件
        final NXHospitalization wrapper = mAdapter.getHospitalization(position);
        // The wrapper's flag is inverted and only that position is notified, so just one row is
        // rebound.
        wrapper.setExpanded(!wrapper.isExpanded());
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void onTypeItemClick(String extra) {
        try {
            // extra must be a JSON object string; malformed text throws JSONException and no
            // screen opens. optString returns "" for a missing key, so an absent reportType
            // matches neither code and routing falls to lisOrPacs.
            JSONObject jsonObject = new JSONObject(extra);
            String reportType = jsonObject.optString(REPORT_TYPE);
            // Checks run in order: the C0102008 code opens the fee screen, the C0102014 code opens
            // the leave-hospital record, lisOrPacs "0" opens the LIS detail, and anything else
            // opens the PACS detail, e.g. type "X" with lisOrPacs "1".
            if (NXReportType.C0102008.getCode().equals(reportType)) {
                // The fee screen receives only report id and organization code because it sets its
                // own report type and lisOrPacs.
                Intent intent = new Intent(getActivity(), NXHospitalizationFeeActivity.class)
                        .putExtra(REPORT_ID, jsonObject.optString(REPORT_ID))
                        .putExtra(ORGANIZATION_CODE, jsonObject.optString(ORGANIZATION_CODE));
                startActivity(intent);
            } else if (NXReportType.C0102014.getCode().equals(reportType)) {
                // Only this branch also forwards LIS_OR_PACS; the LIS and PACS branches forward
                // report type, id and organization code.
                Intent intent = new Intent(getActivity(), NXLeaveHospitalRecordActivity.class)
                        .putExtra(REPORT_TYPE, reportType)
                        .putExtra(LIS_OR_PACS, jsonObject.optString(LIS_OR_PACS))
                        .putExtra(REPORT_ID, jsonObject.optString(REPORT_ID))
                        .putExtra(ORGANIZATION_CODE, jsonObject.optString(ORGANIZATION_CODE));
                startActivity(intent);
            } else if ("0".equals(jsonObject.optString(LIS_OR_PACS))) {
                Intent intent = new Intent(getActivity(), NXLisReportDetailActivity.class)
                        .putExtra(REPORT_TYPE, reportType)
                        .putExtra(REPORT_ID, jsonObject.optString(REPORT_ID))
                        .putExtra(ORGANIZATION_CODE, jsonObject.optString(ORGANIZATION_CODE));
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), NXPacsReportDetailActivity.class)
                        .putExtra(REPORT_TYPE, reportType)
                        .putExtra(REPORT_ID, jsonObject.optString(REPORT_ID))
                        .putExtra(ORGANIZATION_CODE, jsonObject.optString(ORGANIZATION_CODE));
                startActivity(intent);
            }
        } catch (JSONException e) {
            System.out.println();
        }
    }

    @Override
    public void onBottom() {
        final int itemCount = mAdapter.getItemCount();
        // When the adapter holds at least totalNo items the footer reads load done; otherwise it
        // reads load more, pageNo advances and the list is requested again. Either way the last
        // adapter position is redrawn after the footer text changes.
        if (itemCount >= totalNo) {
            mAdapter.setFooterText(R.string.nx_load_done);
            mAdapter.notifyItemChanged(itemCount - 1);
        } else {
            mAdapter.setFooterText(R.string.nx_load_more);
            mAdapter.notifyItemChanged(itemCount - 1);
            pageNo++;
            callGetReportListsApi();
        }
    }
}
