/*
 * Loads the reports of type "3" for the patient identity held in NKCCache and lists them, opening
 * a detail screen for the row the user taps. After the views are injected, init reads the identity
 * and calls callReportListApi. That method fetches the report list on an IO thread and hands a
 * successful response to refreshUi on the main thread. refreshUi either shows the no-data
 * background or installs NXPhysicalAdapter with a click listener. The listener copies the tapped
 * row's id, type and organization code into fields, and toPhysicalReport reads those fields into
 * an Intent.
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

public class NXPhysicalFragment extends NXBaseFragment {

    /**
     * xUtils fills this field in onCreateView; it stays null until x.view().inject runs.
     */
    @ViewInject(R.id.lv_physical) private ListView lvPhysical;

    /**
     * These identity fields start as empty strings and are overwritten from NKCCache in init
     * before the request is built.
     */
    private String name = "";
    private String paperNum = "";
    private String paperType = "";
    /**
     * This selection state is shared between the click listener, which fills it, and
     * toPhysicalReport, which reads it right afterwards.
     */
    private String reportId = "";
    private String reportType = "";
    private String organizationCode = "";
    /**
     * The click listener uses this to look up the tapped row by position; it is set only when the
     * response has at least one report.
     */
    private List<ReportListDetailsDto> otherReportsDto;

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nx_fragment_physical, container, false);
        // Injection must run before init, because the request callbacks and refreshUi use
        // lvPhysical.
        x.view().inject(this, view);
        setMobClickPage(R.string.nx_physical);
        init();
        return view;
    }

    private void init() {
        name = NKCCache.getName();
        paperNum = NKCCache.getPaperNumber();
        paperType = NKCCache.getPaperType();
        callReportListApi();
    }

    /**
     * Builds the request from the cached identity with the fixed report type "3" and shows the
     * waiting dialog before the fetch starts.
     */
    private void callReportListApi(){
        final NKCReportListsReq req = new NKCReportListsReq();
        req.setName(name);
        req.setPaperType(paperType);
        req.setPaperNumber(paperNum);
        req.setReportType("3");
        showWaitingDialog();
        Observable.create(new Observable.OnSubscribe<ReportListsResp>() {
            @Override public void call(Subscriber<? super ReportListsResp> subscriber) {
                // Skips the network call when the subscription is already gone by the time the IO
                // thread runs.
                if (!subscriber.isUnsubscribed()) {
                    ReportListsResp resp = fetchDataViaSsl(req);
                    subscriber.onNext(resp);
                    subscriber.onCompleted();
                }
            }
        }).compose(this.<ReportListsResp>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReportListsResp>() {
                    @Override public void onCompleted() {
                        // The dialog is hidden on both completion and error, so a failed fetch
                        // does not leave it on screen.
                        hideWaitingDialog();
                    }

                    @Override public void onError(Throwable e) {
                        hideWaitingDialog();
                    }

                    @Override public void onNext(ReportListsResp resp) {
                        // Only a header status of 0 updates the list; a null response, a null
                        // header or any other status leaves the list as it was and shows no
                        // empty-state view.
                        if (resp != null && resp.getHeader() != null && resp.getHeader().getStatus() == 0) {
                            refreshUi(resp);
                        }
                    }
                });
    }

    private void refreshUi(ReportListsResp resp) {
        // An empty report list shows the no-data background with the nx_no_report text and
        // installs no adapter.
        if(resp == null || resp .getOtherReportsDtos().size() == 0){
            setNoDataBackgroundView(lvPhysical, getResources().getString(R.string.nx_no_report));
            return;
        }

        otherReportsDto = resp.getOtherReportsDtos();
        NXPhysicalAdapter adapter = new NXPhysicalAdapter(getActivity(), otherReportsDto);
        lvPhysical.setAdapter(adapter);

        // position indexes otherReportsDto directly, because no header rows are added to this list
        // here.
        lvPhysical.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each field is cleared first and only filled when non-empty, so a blank value
                // is sent as an empty string rather than the previously tapped row's value.
                reportId = "";
                reportType = "";
                organizationCode = "";
                if(!TextUtils.isEmpty(otherReportsDto.get(position).getReportId())){
                    reportId = otherReportsDto.get(position).getReportId();
                }
                if(!TextUtils.isEmpty(otherReportsDto.get(position).getReportType())){
                    reportType = otherReportsDto.get(position).getReportType();
                }
                if(!TextUtils.isEmpty(otherReportsDto.get(position).getOrganizationCode())){
                    organizationCode = otherReportsDto.get(position).getOrganizationCode();
                }


                // Called only after all three fields are set, so the Intent carries this row's
                // values.
                toPhysicalReport();
            }
        });
    }

    private void toPhysicalReport() {
        Intent intent = new Intent(getActivity(), NXPhysicalReportActivity.class);
        // These extra keys must match the names NXPhysicalReportActivity reads in its init.
        intent.putExtra("organizationCode", organizationCode);
        intent.putExtra("reportType", reportType);
        intent.putExtra("reportId", reportId);
        startActivity(intent);
    }
}
