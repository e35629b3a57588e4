/*
 * Shows the detail of one report chosen in NXPhysicalFragment. onCreate injects the views, wires
 * the back row and calls init. init combines the cached patient identity with the report id, type
 * and organization code from the Intent and passes them to callReportDetailApi. The detail is
 * fetched on an IO thread; if the header status is 0, refreshUi fills the header text views and
 * attaches the digest, build-check, assist-check and check-report adapters. Any field missing from
 * the response leaves the layout's own text or an empty list in place.
 */
package com.alteza.medicalcare.main.personalcenter.report;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseActivity;
import com.alteza.medicalcare.ui.ListViewInScrollView;
import com.neusoft.niox.hghdc.api.tf.resp.AssistCheck;
import com.neusoft.niox.hghdc.api.tf.resp.BuildChecks;
import com.neusoft.niox.hghdc.api.tf.resp.CheckReport;
import com.neusoft.niox.hghdc.api.tf.resp.Digest;
import com.neusoft.niox.hghdc.api.tf.resp.GetReportDetailResp;
import com.telralor.core.database.NKCCache;
import com.telralor.core.net.models.NKCGetReportDetailReq;
import com.telralor.core.ui.NKCAutoScaleLinearLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@ContentView(R.layout.nx_activity_physical_report)
public class NXPhysicalReportActivity extends NXBaseActivity {

    @ViewInject(R.id.ll_previous) private NKCAutoScaleLinearLayout llPrevious;
    @ViewInject(R.id.tv_hosp_name) private TextView tvHospName;
    @ViewInject(R.id.tv_patient_name) private TextView tvPatientName;
    @ViewInject(R.id.tv_sex) private TextView tvSex;
    @ViewInject(R.id.tv_age) private TextView tvAge;
    @ViewInject(R.id.tv_physical_date) private TextView tvPhysicalDate;
    @ViewInject(R.id.tv_charge_doc) private TextView tvChargeDoc;
    @ViewInject(R.id.tv_physical_card_no) private TextView tvPhysicalCardNo;
    @ViewInject(R.id.tv_instruction) private TextView tvInstruction;
    @ViewInject(R.id.lv_anomaly_item) private ListViewInScrollView lvAnomalyItem;
    @ViewInject(R.id.lv_physical_examination) private NXNestedExpandaleListView lvPhysicalExamination;
    @ViewInject(R.id.lv_assistant_examination) private ListViewInScrollView lvAssistantExamination;
    @ViewInject(R.id.lv_physical_report) private NXNestedExpandaleListView lvPhysicalReport;

    /**
     * The last three request fields come from the Intent in init; getStringExtra replaces these
     * empty-string defaults, with null if an extra was not supplied.
     */
    private String name = "";
    private String paperType = "";
    private String paperNum = "";
    private String reportId = "";
    private String reportType = "";
    private String organizationCode = "";
    /**
     * These lists reference the response's lists and are assigned only when the matching list is
     * non-empty.
     */
    private List<Digest> digestList;
    private List<BuildChecks> buildCheckList;
    private List<AssistCheck> assistCheckList;
    private List<CheckReport> reportList;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before llPrevious is used; until then the field is null.
        x.view().inject(this);
        // Clicks on llPrevious are routed to onClick, which finishes the activity.
        llPrevious.setOnClickListener(this);
        setMobClickPage(R.string.nx_physical_report);
        init();
    }

    private void init() {
        name = NKCCache.getName();
        paperType = NKCCache.getPaperType();
        paperNum = NKCCache.getPaperNumber();
        reportId = getIntent().getStringExtra("reportId");
        reportType = getIntent().getStringExtra("reportType");
        organizationCode = getIntent().getStringExtra("organizationCode");
        callReportDetailApi();
    }

    /**
     * Works like the fragment's list call: it builds the request from the cache and the Intent,
     * shows the waiting dialog, fetches on IO and handles callbacks on the main thread.
     */
    private void callReportDetailApi(){
        final NKCGetReportDetailReq req = new NKCGetReportDetailReq();
        req.setName(name);
        req.setPaperType(paperType);
        req.setPaperNumber(paperNum);
        req.setReportId(reportId);
        req.setReportType(reportType);
        req.setOrganizationCode(organizationCode);
        showWaitingDialog();
        Observable.create(new Observable.OnSubscribe<GetReportDetailResp>() {
            @Override public void call(Subscriber<? super GetReportDetailResp> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    GetReportDetailResp resp = fetchDataViaSsl(req);
                    subscriber.onNext(resp);
                    subscriber.onCompleted();
                }
            }
        }).compose(this.<GetReportDetailResp>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetReportDetailResp>() {
                    // The dialog is hidden on completion and on error alike.
                    @Override public void onCompleted() {
                        hideWaitingDialog();
                    }

                    @Override public void onError(Throwable e) {
                        hideWaitingDialog();
                    }

                    @Override public void onNext(GetReportDetailResp resp) {
                        // If the response or its header is null, or the status is not 0, refreshUi
                        // is not called and the screen keeps the layout defaults.
                        if (resp != null && resp.getHeader() != null && resp.getHeader().getStatus() == 0) {
                            refreshUi(resp);
                        }
                    }
                });
    }

    /**
     * Maps the gender code to a string resource id: "1" gives nx_sex_1, "2" gives nx_sex_2, and
     * null or any other value gives nx_unknow.
     */
    private int getSex(String sex){
        int resId = R.string.nx_unknow;
        if(sex!=null){
            switch (sex){
                case "1":
                    resId = R.string.nx_sex_1;
                    break;
                case "2":
                    resId = R.string.nx_sex_2;
                    break;
                default:
                    break;
            }
        }
        return  resId;
    }

    private void refreshUi(GetReportDetailResp resp) {
        // Each text field is written only when it is non-empty, so the layout's default text stays
        // for missing values.
        if(!TextUtils.isEmpty(resp.getReportTitle())){
            tvHospName.setText(resp.getReportTitle());
        }

        if(!TextUtils.isEmpty(resp.getName())){
            tvPatientName.setText(resp.getName());
        }

        // Gender is always set, falling back to the nx_unknow string.
        tvSex.setText(getSex(resp.getGender()));

        if(!TextUtils.isEmpty(resp.getAge())){
            // The age field is passed to getAge as a yyyyMMdd birth date, and the whole-year
            // result is followed by a space and the age label, e.g. "23 " plus that label.
            String strAge = getAge(resp.getAge()) + " " + getResources().getString(R.string.age);
            tvAge.setText(strAge);
        }

        if(!TextUtils.isEmpty(resp.getExamDate())){
           try{
               // The exam date is accepted as 8 characters (yyyyMMdd) or 14 (yyyyMMddHHmmss) and
               // shown as yyyy-MM-dd in both cases; any other length leaves the date view
               // unchanged.
               if(resp.getExamDate().length() == 8){
                   SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd",Locale.CHINA);
                   Date date = sdf.parse(resp.getExamDate());

                   SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
                   String strDate = sdf2.format(date);
                   tvPhysicalDate.setText(strDate);
               }else if(resp.getExamDate().length() == 14){
                   SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss",Locale.CHINA);
                   Date date = sdf.parse(resp.getExamDate());

                   SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
                   String strDate = sdf2.format(date);
                   tvPhysicalDate.setText(strDate);
               }
           } catch (ParseException e) {
               e.printStackTrace();
           }

        }

        if(!TextUtils.isEmpty(resp.getPhysician())){
            tvChargeDoc.setText(resp.getPhysician());
        }

        if(!TextUtils.isEmpty(resp.getCardNo())){
            tvPhysicalCardNo.setText(resp.getCardNo());
        }

        if(!TextUtils.isEmpty(resp.getIdea())){
            tvInstruction.setText(resp.getIdea());
        }

        // Each section attaches its adapter only when its list is non-null and non-empty;
        // otherwise that list view has no adapter.
        if(resp.getDigestDtos() != null && resp.getDigestDtos().size() != 0){
            digestList = resp.getDigestDtos();
            NXDigestAdapter digestAdapter = new NXDigestAdapter(this, digestList);
            lvAnomalyItem.setAdapter(digestAdapter);
        }

        if(resp.getBuildCheckDtos() != null && resp.getBuildCheckDtos().size() != 0){
            buildCheckList = resp.getBuildCheckDtos();
            NXBuildCheckExpandableAdapter buildCheckAdapter = new NXBuildCheckExpandableAdapter(this, buildCheckList);
            lvPhysicalExamination.setAdapter(buildCheckAdapter);
            // Removing the group indicator and expanding every group shows all check rows at once,
            // with no taps needed.
            lvPhysicalExamination.setGroupIndicator(null);
            for(int i=0; i<buildCheckAdapter.getGroupCount(); i++){
                lvPhysicalExamination.expandGroup(i);
            }
        }

        if(resp.getAssistCheckDtos() != null && resp.getAssistCheckDtos().size() != 0){
            assistCheckList = resp.getAssistCheckDtos();
            NXAssistCheckAdapter assistCheckAdapter = new NXAssistCheckAdapter(this, assistCheckList);
            lvAssistantExamination.setAdapter(assistCheckAdapter);
        }

        if(resp.getCheckReportDtos() != null && resp.getCheckReportDtos().size() != 0){
            reportList = resp.getCheckReportDtos();
            NXPhysicalReportExpandaleAdapter physicalReportAdapter = new NXPhysicalReportExpandaleAdapter(this, reportList);
            lvPhysicalReport.setAdapter(physicalReportAdapter);
            lvPhysicalReport.setGroupIndicator(null);
            // As with the physical-check list, every report group is expanded right after the
            // adapter is set.
            for(int i=0; i<physicalReportAdapter.getGroupCount(); i++){
                lvPhysicalReport.expandGroup(i);
            }
        }

    }

    /**
     * Filters the list in place, keeping only entries whose status is "0" or "1"; a null input
     * returns a new empty list. Iterating from the end means removing index i never shifts entries
     * that are still to be checked.
     */
    private List<AssistCheck> doList(List<AssistCheck> l) {
        if(l == null){
            l = new ArrayList<>();
        }else {
            for (int i = l.size() - 1; i > -1; i--) {
                if(!"0".equals(l.get(i).getStatus()) && !"1".equals(l.get(i).getStatus())){
                    l.remove(i);
                }
            }
        }
       return l;
    }

    @Override public void onClick(View view) {
        // The base class handles the click first; then the back row finishes this screen.
        super.onClick(view);
        switch (view.getId()){
            case R.id.ll_previous:
                this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * Returns, as a string, the whole years between a yyyyMMdd birth date (parsed in the default
     * locale) and now. A null or unparseable input leaves date null and returns "0", and a date
     * after now throws IllegalArgumentException.
     */
    public static String getAge(String dateOfBirth) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Date date = null;
        try{
            date = sdf.parse(dateOfBirth);
        }catch (Exception e){

        }
        int age = 0;
        Calendar born = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        if (date!= null) {
            now.setTime(new Date());
            born.setTime(date);
            if (born.after(now)) {
                throw new IllegalArgumentException("Can't be born in the future");
            }
            // Takes the year difference and subtracts one if the current day-of-year has not yet
            // reached the birth day-of-year; e.g. born on day 167 of year Y and checked on day 61
            // of year Y+24 gives 24 - 1 = 23.
            age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
            if (now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) {
                age-=1;
            }
        }
        return age+"";
    }
}
