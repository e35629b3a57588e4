/*
 * Loads and lists the signed-in user's outpatient reports. init reads the name and identity paper
 * from NKCCache and calls the list API, which runs fetchDataViaSsl on an io thread and hands the
 * response to the main thread. refreshUi fills the list view through NXOutPatientAdapter or shows
 * a no-report message. A row tap copies that report's identifiers into fields, and toReportDetail
 * opens the LIS or the PACS detail screen based on lisOrPacs.
 */
package com.alteza.medicalcare.main.personalcenter.report;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseFragment;
import com.neusoft.niox.hghdc.api.tf.resp.ReportListDetailsDto;
import com.neusoft.niox.hghdc.api.tf.resp.ReportListsResp;
import com.telralor.core.database.NKCCache;
import com.telralor.core.net.models.NKCReportListsReq;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * class description：门诊报告
 */
public class NXOutPatientFragment extends NXBaseFragment {
    @ViewInject(R.id.lv_out_patient)
    private ListView lvOutPatient;
    /**
     * The three identity fields are read from NKCCache in init; the four report fields after them
     * are filled by each row tap and read by toReportDetail.
     */
    private String name = "";
    private String paperNum = "";
    private String paperType = "";
    private String reportId = "";
    private String lisOrPacs = "";
    private String reportType = "";
    private String organizationCode = "";
    /**
     * Kept so the click listener can index by position; it is the same list given to the adapter,
     * so row positions match.
     */
    private List<ReportListDetailsDto> otherReportsDto;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nx_fragment_out_patient, container, false);
        x.view().inject(this, view);
        setMobClickPage(R.string.nx_out_patient);
        init();
        return view;
    }

    /**
     * 初始化
     */
    private void init() {
        name = NKCCache.getName();
        paperNum = NKCCache.getPaperNumber();
        paperType = NKCCache.getPaperType();
        callReportListApi();
    }

    /**
     * 门诊报告列表
     */
    private void callReportListApi() {
        final NKCReportListsReq req = new NKCReportListsReq();
        req.setName(name);
        req.setPaperType(paperType);
        req.setPaperNumber(paperNum);
        req.setReportType("1");
        // The dialog is hidden in both onCompleted and onError, so it closes whether the call
        // succeeds or throws.
        showWaitingDialog();
        Observable.create(new Observable.OnSubscribe<ReportListsResp>() {
            @Override
            public void call(Subscriber<? super ReportListsResp> subscriber) {
                // Skips the network call if the subscriber has already unsubscribed.
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(fetchDataViaSsl(req));
                    subscriber.onCompleted();
                }
            }
        })
                .compose(this.<ReportListsResp>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReportListsResp>() {
                    @Override
                    public void onCompleted() {
                        hideWaitingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideWaitingDialog();
                    }

                    @Override
                    public void onNext(ReportListsResp o) {
                        // Only a status of 0 updates the list; a null response, missing header or
                        // other status leaves the screen as it was apart from hiding the dialog.
                        if (o != null && o.getHeader() != null && o.getHeader().getStatus() == 0) {
                            refreshUi(o);
                        }
                    }
                });
    }

    /**
     * 初始化Ui
     */
    private void refreshUi(ReportListsResp ob) {
        // An empty report list shows the no-data message instead of setting an adapter.
        if (ob != null && ob.getOtherReportsDtos().size() != 0) {
            otherReportsDto = ob.getOtherReportsDtos();
            NXOutPatientAdapter adapter = new NXOutPatientAdapter(getActivity(), otherReportsDto);
            lvOutPatient.setAdapter(adapter);
            lvOutPatient.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // These fields are fragment members, and they are cleared on each click so an
                    // empty value is sent as "" to the detail screen.
                    reportId = "";
                    lisOrPacs = "";
                    reportType = "";
                    organizationCode = "";
                    // Each identifier is copied only if non-empty; otherwise the cleared "" value
                    // is kept.
                    if (!TextUtils.isEmpty(otherReportsDto.get(position).getReportId())) {
                        reportId = otherReportsDto.get(position).getReportId();
                    }
                    if (!TextUtils.isEmpty(otherReportsDto.get(position).getLisOrPacs())) {
                        lisOrPacs = otherReportsDto.get(position).getLisOrPacs();
                    }
                    if (!TextUtils.isEmpty(otherReportsDto.get(position).getReportType())) {
                        reportType = otherReportsDto.get(position).getReportType();
                    }
                    if (!TextUtils.isEmpty(otherReportsDto.get(position).getOrganizationCode())) {
                        organizationCode = otherReportsDto.get(position).getOrganizationCode();
                    }
                    toReportDetail();
                }
            });
        } else {
            setNoDataBackgroundView(lvOutPatient,getResources().getString(R.string.nx_no_report));
        }
    }

    /**
     * 跳转到报告单详情
     */
    private void toReportDetail() {
        Intent intent = new Intent();
        // Only "0" opens the LIS detail; any other value, including "", opens the PACS detail.
        if ("0".equals(lisOrPacs)) {
            intent.setClass(getActivity(), NXLisReportDetailActivity.class);
        } else {
            intent.setClass(getActivity(), NXPacsReportDetailActivity.class);
        }
        // These three extra keys are the ones NXPacsReportDetailActivity reads; lisOrPacs itself
        // is not passed.
        intent.putExtra("organizationCode", organizationCode);
        intent.putExtra("reportType", reportType);
        intent.putExtra("reportId", reportId);
        startActivity(intent);
    }
}
