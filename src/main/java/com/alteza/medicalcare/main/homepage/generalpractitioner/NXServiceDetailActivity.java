/*
 * Shows one signed service record and lets the user view or submit a satisfaction rating for it.
 * init takes the service id and a ServRecordDto from the launching intent, fills the record fields
 * plus the paper, name and phone values from NKCCache, draws them, and then asks the server for an
 * existing rating for that service id. The three rating options share evaluateCode and
 * evaluateResult: a click on an option selects it and sets the pair, and the confirm button sends
 * the pair together with the record fields. When the lookup or a submit returns a stored rating,
 * showEvaluate selects it and hides the other options and the confirm button, which leaves the
 * rating read-only.
 */
package com.alteza.medicalcare.main.homepage.generalpractitioner;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseActivity;
import com.neusoft.niox.hghdc.api.tf.resp.AddServEvaluateResp;
import com.neusoft.niox.hghdc.api.tf.resp.GetEvaluateResp;
import com.neusoft.niox.hghdc.api.tf.resp.ServRecordDto;
import com.telralor.core.database.NKCCache;
import com.telralor.core.net.models.NKCAddServEvaluateReq;
import com.telralor.core.net.models.NKCGetEvaluateReq;
import com.telralor.core.ui.NKCAutoScaleLinearLayout;

import java.io.Serializable;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@ContentView(R.layout.nx_activity_service_detail)

public class NXServiceDetailActivity extends NXBaseActivity {
    @ViewInject(R.id.ll_previous)
    private NKCAutoScaleLinearLayout llPrevious;
    @ViewInject(R.id.ll_satisfaction)
    private NKCAutoScaleLinearLayout llSatisfaction ;
    @ViewInject(R.id.iv_satisfaction)
    private ImageView ivSatisfaction ;
    @ViewInject(R.id.tv_satisfaction)
    private TextView tvSatisfaction ;
    @ViewInject(R.id.ll_general)
    private NKCAutoScaleLinearLayout llGeneral ;
    @ViewInject(R.id.iv_general)
    private ImageView ivGeneral ;
    @ViewInject(R.id.tv_general)
    private TextView tvGeneral ;
    @ViewInject(R.id.ll_unsatisfactory)
    private NKCAutoScaleLinearLayout llUnsatisfactory ;
    @ViewInject(R.id.iv_unsatisfactory)
    private ImageView ivUnsatisfactory ;
    @ViewInject(R.id.tv_unsatisfactory)
    private TextView tvUnsatisfactory ;
    @ViewInject(R.id.btn_confirm)
    private TextView btnConfirm;
    @ViewInject(R.id.tv_service_name)
    private TextView tvServiceName ;
    @ViewInject(R.id.tv_service_organization)
    private TextView tvServiceOrganization ;
    @ViewInject(R.id.tv_service_doc)
    private TextView tvServiceDoc ;
    @ViewInject(R.id.tv_start_time)
    private TextView tvStartTime ;
    @ViewInject(R.id.tv_stop_time)
    private TextView tvStopTime ;
    @ViewInject(R.id.tv_service_content)
    private TextView tvServiceContent ;
    /**
     * Rating code sent on submit, "1", "2" or "3" for the three options; it starts at "1" and is
     * set to "1" again in init, while evaluateResult carries the matching label text.
     */
    private String evaluateCode = "1" ;
    private String evaluateResult = "" ;
    private String servId = "" ;
    private String servName = "" ;
    private String servCode = "" ;
    private String startTime = "" ;
    private String endTime = "" ;
    private String paperType = "" ;
    private String paperName = "" ;
    private String paperNumber = "" ;
    private String name = "" ;
    private String phoneNo = "" ;
    private String docName = "" ;
    private String docCode = "" ;
    private String organization = "" ;
    private String organizationCode = "" ;
    private String servDesc = "" ;
    /**
     * Record passed in by the caller; it stays null when the extra is missing or of another type,
     * and then every record field keeps its empty default.
     */
    private ServRecordDto dtos ;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before the listeners are set and before init, which writes to the
        // injected views.
        x.view().inject(this);
        setMobClickPage(R.string.nx_service_detail);
        llPrevious.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        llSatisfaction.setOnClickListener(this);
        llGeneral.setOnClickListener(this);
        llUnsatisfactory.setOnClickListener(this);
        init();
    }

    private void init() {
        Intent intent = getIntent();
        // The service id comes from its own extra, not from the record, so it is set even when no
        // record is passed.
        servId = intent.getStringExtra(NXGeneralPractitionerActivity.SER_ID);
        Serializable serializable = intent.getSerializableExtra("ServiceRecordDto");
        if(serializable instanceof ServRecordDto){
            dtos = (ServRecordDto) serializable;
            servName = dtos.getServName();
            servCode = dtos.getServCode();
            startTime = dtos.getStartTime();
            endTime = dtos.getEndTime();
            // The paper, name and phone values come from NKCCache, not from the intent, and are
            // read only when a record is present.
            paperType = NKCCache.getPaperType();
            paperName = NKCCache.getPaperName();
            paperNumber = NKCCache.getPaperNumber();
            name = NKCCache.getName();
            phoneNo = NKCCache.getPhoneNo();
            docName = dtos.getDocName();
            // Doctor and organization codes come from separate extras under the shared keys, while
            // their display names come from the record.
            docCode = intent.getStringExtra(NXGeneralPractitionerActivity.DOC_CODE);
            organization = dtos.getOrganization();
            organizationCode = intent.getStringExtra(NXGeneralPractitionerActivity.ORGANIZATION_CODE);
            servDesc = dtos.getServDesc();
        }
        // Default rating before any lookup: code "1" with the text from a string resource, whereas
        // option clicks take the on-screen label instead.
        evaluateCode = "1";
        evaluateResult = getResources().getString(R.string.nx_evaluate_satisfaction);
        // Draws the record first, so its fields appear even if the rating lookup fails or returns
        // nothing.
        refreshUi();
        callEvaluateApi();

    }
    /**
     * 描述：调取签约服务评价接口
     */
    private void callEvaluateApi() {
        final NKCGetEvaluateReq req = new NKCGetEvaluateReq();
        // Only the service id is sent; the evaluate code in the response drives showEvaluate.
        req.setServId(servId);
        // The dialog is hidden in onCompleted or onError; a failed or non-zero response changes
        // nothing else on screen.
        showWaitingDialog();
        rx.Observable.create(new rx.Observable.OnSubscribe<GetEvaluateResp>() {
            @Override
            public void call(rx.Subscriber<? super GetEvaluateResp> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(fetchDataViaSsl(req));
                    subscriber.onCompleted();
                }
            }
        }).compose(this.<GetEvaluateResp> bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetEvaluateResp>() {
                    @Override
                    public void onCompleted() {
                        hideWaitingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideWaitingDialog();
                    }

                    @Override
                    public void onNext(GetEvaluateResp resp) {
                        // The record fields are first drawn in init; a successful lookup also
                        // shows the stored rating and redraws them.
                        if (resp != null && resp.getHeader() != null && resp.getHeader().getStatus() == 0) {
                            showEvaluate(resp.getEvaluateCode());
                           refreshUi();
                        }
                    }
                });
    }

    /**
     * 描述：刷新UI
     */
    private void refreshUi() {
        // Dates go through time(), so yyyyMMdd values appear as yyyy-MM-dd.
        tvServiceName.setText(servName);
        tvServiceOrganization.setText(organization);
        tvServiceDoc.setText(docName);
        tvStartTime.setText(time(startTime));
        tvStopTime.setText(time(endTime));
        tvServiceContent.setText(servDesc);
    }


    /**
     * 描述：提交签约服务评价
     */
    private void callAddServEvaluateApi() {
        // Sends the currently selected code and label together with the record, paper, account,
        // doctor and organization fields loaded in init.
        final NKCAddServEvaluateReq req = new NKCAddServEvaluateReq();
        req.setEvaluateCode(evaluateCode);
        req.setEvaluateResult(evaluateResult);
        req.setServId(servId);
        req.setServName(servName);
        req.setServCode(servCode);
        req.setStartTime(startTime);
        req.setEndTime(endTime);
        req.setPaperType(paperType);
        req.setPaperName(paperName);
        req.setPaperNumber(paperNumber);
        req.setName(name);
        req.setPhoneNo(phoneNo);
        req.setDocName(docName);
        req.setDocCode(docCode);
        req.setOrganization(organization);
        req.setOrganizationCode(organizationCode);
        showWaitingDialog();
        rx.Observable.create(new rx.Observable.OnSubscribe<AddServEvaluateResp>() {
            @Override
            public void call(rx.Subscriber<? super AddServEvaluateResp> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(fetchDataViaSsl(req));
                    subscriber.onCompleted();
                }
            }
        }).compose(this.<AddServEvaluateResp> bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AddServEvaluateResp>() {
                    @Override
                    public void onCompleted() {
                        hideWaitingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideWaitingDialog();
                    }

                    @Override
                    public void onNext(AddServEvaluateResp resp) {
                        // Success needs status 0 and a result code that is neither empty nor "0";
                        // only then is the rating locked through showEvaluate and the done toast
                        // shown, and otherwise the form stays editable with no message.
                        if (resp != null && resp.getHeader() != null && resp.getHeader().getStatus() == 0
                                &&!TextUtils.isEmpty(resp.getEvalResultCode())
                                &&!"0".equals(resp.getEvalResultCode())) {
                            showEvaluate(resp.getEvalResultCode());
                            Toast.makeText(NXServiceDetailActivity.this,getResources().getString(R.string.nx_done_evaluate),Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    @Override
    public void onClick(View view){
        super.onClick(view);
        switch (view.getId()){
            case R.id.ll_previous :
                finish();
                break;
            case R.id.ll_satisfaction : //满意
                // Selection is kept exclusive by hand: each option click selects its own icon,
                // clears the other two, and stores its code together with its label text.
                ivSatisfaction.setSelected(true);
                ivGeneral.setSelected(false);
                ivUnsatisfactory.setSelected(false);
                evaluateCode = "1";
                evaluateResult = tvSatisfaction.getText().toString();
                break;
            case R.id.ll_general : //一般
                ivSatisfaction.setSelected(false);
                ivGeneral.setSelected(true);
                ivUnsatisfactory.setSelected(false);
                evaluateCode = "2";
                evaluateResult = tvGeneral.getText().toString();
                break;
            case R.id.ll_unsatisfactory : //不满意
                ivSatisfaction.setSelected(false);
                ivGeneral.setSelected(false);
                ivUnsatisfactory.setSelected(true);
                evaluateCode = "3";
                evaluateResult = tvUnsatisfactory.getText().toString();
                break;
            case R.id.btn_confirm : //提交
                // Submits whatever pair is current; if no option was clicked, that is the "1"
                // default set in init or showEvaluate.
                callAddServEvaluateApi();
                break;
        }
    }
    /**
     * Formats the first eight characters as yyyy-MM-dd, so "12345678" becomes "1234-56-78";
     * characters beyond the eighth are dropped, null becomes an empty string, and shorter strings
     * come back unchanged.
     */
    private String time(String time){
        if(time == null){
            time = "";
        }else if(time.length()>=8){
            final StringBuffer sb = new StringBuffer();
            sb.append(time.substring(0,4));
            sb.append("-");
            sb.append(time.substring(4,6));
            sb.append("-");
            sb.append(time.substring(6,8));
            return sb.toString();
        }

        return time;
    }
    /**
     * An empty code, or one other than 1, 2 or 3, selects the satisfied icon and resets the pair
     * to code "1" with that label, which keeps the form usable. Codes 1, 2 and 3 select their own
     * icon and hide the other two options and the confirm button, but they do not change
     * evaluateCode or evaluateResult.
     */
    private void showEvaluate(String code){
        if(TextUtils.isEmpty(code)){
            ivSatisfaction.setSelected(true);
            evaluateCode = "1";
            evaluateResult = tvSatisfaction.getText().toString();
        }else {
            switch (code) {
                case "1":
                    ivSatisfaction.setSelected(true);
                    llGeneral.setVisibility(View.GONE);
                    llUnsatisfactory.setVisibility(View.GONE);
                    btnConfirm.setVisibility(View.GONE);
                    break;
                case "2":
                    ivGeneral.setSelected(true);
                    llSatisfaction.setVisibility(View.GONE);
                    llUnsatisfactory.setVisibility(View.GONE);
                    btnConfirm.setVisibility(View.GONE);
                    break;
                case "3":
                    ivUnsatisfactory.setSelected(true);
                    llSatisfaction.setVisibility(View.GONE);
                    llGeneral.setVisibility(View.GONE);
                    btnConfirm.setVisibility(View.GONE);
                    break;
                default:
                    ivSatisfaction.setSelected(true);
                    evaluateCode = "1";
                    evaluateResult = tvSatisfaction.getText().toString();
                    break;
            }
        }
    }
}
