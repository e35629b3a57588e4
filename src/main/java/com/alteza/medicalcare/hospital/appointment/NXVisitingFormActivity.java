/*
 * Shows one appointment's visit slip and lets the user cancel a booked appointment or rate a
 * finished visit. onCreate injects views, sets click handlers and calls init. init fills the
 * screen and the request fields either from a MedInfoDto, when the "from" extra is "0", or from
 * booking extras plus a RegPointDto. refreshRegStatus turns the status code into visible sections
 * and decides what the confirm button means, and onClick sends that button to the cancel dialog or
 * to the rating request. Both network calls run fetchDataViaSsl on an io thread and return to the
 * main thread; a success sets isChange, so leaving the screen reports BACK_APPOINTMENT_CHANGE.
 */
package com.alteza.medicalcare.hospital.appointment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseActivity;
import com.alteza.medicalcare.main.myaccount.NWebViewActivity;
import com.alteza.medicalcare.ui.NXAlertDialog;
import com.alteza.medicalcare.utility.RC4;
import com.neusoft.niox.hghdc.api.tf.resp.AddServEvaluateResp;
import com.neusoft.niox.hghdc.api.tf.resp.CancelRegResp;
import com.neusoft.niox.hghdc.api.tf.resp.MedInfoDto;
import com.neusoft.niox.hghdc.api.tf.resp.RegPointDto;
import com.telralor.core.database.NKCCache;
import com.telralor.core.net.models.NKCAddServEvaluateReq;
import com.telralor.core.net.models.NKCCancelRegReq;
import com.telralor.core.ui.NKCAutoScaleLinearLayout;
import com.telralor.core.ui.NKCAutoScaleRelativeLayout;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 就诊单界面
 */
@ContentView(R.layout.nx_activity_visiting_form)
public class NXVisitingFormActivity extends NXBaseActivity implements NXAlertDialog.OnButtonListener {

    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.tv_patient_name)
    private TextView tvPatientName;
    @ViewInject(R.id.tv_card)
    private TextView tvCard;
    @ViewInject(R.id.tv_patient_card_number)
    private TextView tvPatientCardNo;
    @ViewInject(R.id.tv_appointment_status)
    private TextView tvAppointmentStatus;
    @ViewInject(R.id.tv_hosp_name)
    private TextView tvHospName;
    @ViewInject(R.id.tv_dept_name)
    private TextView tvDeptName;
    @ViewInject(R.id.tv_resident)
    private TextView tvResident;
    @ViewInject(R.id.tv_time)
    private TextView tvTime;
    @ViewInject(R.id.tv_fee)
    private TextView tvFee;
    @ViewInject(R.id.tv_number)
    private TextView tvNumber;
    @ViewInject(R.id.tv_appoint_pwd)
    private TextView tvAppointPWD;
    /**
     * Success banner, shown only on the booking path and hidden again by hideNotice after two
     * seconds.
     */
    @ViewInject(R.id.ll_appoint_success)
    private NKCAutoScaleLinearLayout tvAppointSuccess;
    /**
     * Rating section, made visible only by status "2".
     */
    @ViewInject(R.id.ll_evaluate)
    private NKCAutoScaleLinearLayout llEvaluate;
    @ViewInject(R.id.tv_evaluate)
    private TextView tvEvaluate;
    /**
     * Its label and action follow regStatus: cancel for "1", submit rating for "2", hidden for
     * every other code.
     */
    @ViewInject(R.id.btn_confirm)
    private TextView btnConfirm;
    @ViewInject(R.id.rl_appointment_pwd)
    private NKCAutoScaleRelativeLayout rlAppointmentPWD;
    @ViewInject(R.id.tv_notice)
    private TextView tvNotice;
    @ViewInject(R.id.ll_previous)
    private NKCAutoScaleLinearLayout llPrevious;
    @ViewInject(R.id.ll_resident)
    private NKCAutoScaleLinearLayout llResident;
    /**
     * Visible only while the status is "1".
     */
    @ViewInject(R.id.bottom)
    private View bottom;
    /**
     * The three rating icons act as one single choice through their selected state, kept in step
     * by onClick.
     */
    @ViewInject(R.id.iv_evaluate_satisfaction)
    private ImageView ivEvaluateSatisfaction;
    @ViewInject(R.id.iv_evaluate_unsatisfaction)
    private ImageView ivEvaluateUnSatisfaction;
    @ViewInject(R.id.ll_evaluate_satisfaction)
    private NKCAutoScaleLinearLayout llEvaluateSatisfaction;
    @ViewInject(R.id.ll_evaluate_unsatisfaction)
    private NKCAutoScaleLinearLayout llEvaluateUnSatisfaction;
    @ViewInject(R.id.iv_evaluate_just)
    private ImageView ivEvaluateJust;
    @ViewInject(R.id.ll_evaluate_just)
    private NKCAutoScaleLinearLayout llEvaluateJust;

    /**
     * These fields are filled by fromMyAppointment or fromPoint and later copied into the cancel
     * and rating requests; the requests leave out any that are empty.
     */
    private String papersId;//就诊证件类型
    private String papersName;//证件类型名称
    private String hospId;//医院Id
    private String hospName;//医院名称
    private String papersNo;//证件号码
    private String userName;//姓名
    private String regPassword;//取号密码
    private String hisRegId;//取号流水号
    private String phoneNo;//手机号
    private String deptId;//科室id
    private String doctorId;//医生Id
    private String doctorName;//医生名称
    private String deptName;//科室名称

    private String targetType;//跳转类型
    /**
     * Status code read by onClick to decide what the confirm button does; fromPoint sets it to
     * "1".
     */
    private String regStatus;//状态
    /**
     * Display text of the chosen rating; it stays null until the user taps an option, and while it
     * is null submission is blocked.
     */
    private String evaluate;//评价
    /**
     * Rating code sent with the text: "1" satisfied, "2" just, "3" unsatisfied, always set
     * together with evaluate in onClick.
     */
    private String evaluateCode;//评价Code
    /**
     * Raw yyyyMMdd date sent as both start and end time of a rating; only fromMyAppointment sets
     * it.
     */
    private String medDate;//日期
    /**
     * True once a rating exists, whether loaded or just submitted; it locks the three rating
     * choices in onClick.
     */
    private boolean isEvaluate = false;

    /**
     * Intent extra that selects which path init takes.
     */
    String from;


    /**
     * The activity is the click listener for the back row, the confirm button and the three rating
     * rows; init runs last because it fills the injected views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        setMobClickPage(R.string.nx_visiting_form);
        setText(getString(R.string.nx_visiting_form), tvTitle);
        llPrevious.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        llEvaluateSatisfaction.setOnClickListener(this);
        llEvaluateJust.setOnClickListener(this);
        llEvaluateUnSatisfaction.setOnClickListener(this);
        init();
    }

    /**
     * With no intent, no fields or views are filled.
     */
    private void init() {
        Intent intent = getIntent();
        if (intent != null) {
            from = intent.getStringExtra("from");
            // Only "0" selects the my-appointment path; any other value, including a missing
            // extra, takes the booking path.
            if ("0".equals(from)) {
                fromMyAppointment(intent);
            } else {
                fromPoint(intent);
            }
        }
    }

    /**
     * Copies a saved appointment into the request fields and renders it; this path needs the
     * "medInfoDto" extra.
     */
    private void fromMyAppointment(Intent intent) {
        MedInfoDto medInfoDto = (MedInfoDto) intent.getSerializableExtra("medInfoDto");
        papersId = medInfoDto.getPapersId();
        papersName = medInfoDto.getPapersName();
        hospId = medInfoDto.getHospId();
        hospName = medInfoDto.getHospName();
        papersName = medInfoDto.getPapersName();
        papersNo = medInfoDto.getPaperNumber();
        userName = medInfoDto.getPatientName();
        regPassword = medInfoDto.getRegPassword();
        hisRegId = medInfoDto.getHisRegId();
        regStatus = medInfoDto.getRegStatus();
        phoneNo = medInfoDto.getPhoneNo();
        deptId = medInfoDto.getDeptId();
        doctorId = medInfoDto.getDoctorId();
        doctorName = medInfoDto.getDoctorName();
        deptName = medInfoDto.getDeptName();
        // An empty status skips refreshRegStatus and leaves the sections as the layout defines
        // them.
        if (!TextUtils.isEmpty(regStatus)) {
            refreshRegStatus(regStatus);
        }
        setText(medInfoDto.getRegPassword(), tvAppointPWD);
        setText(medInfoDto.getPapersName(), tvCard);
        // Paper type "03" is labelled as a passport and masked differently from the identity
        // branch.
        if ("03".equals(medInfoDto.getPapersId())) {
            String paper = medInfoDto.getPaperNumber();
            // Keeps all but the last six characters, then four asterisks, then the last two:
            // "E12345678" becomes "E12****78". Six characters or fewer are shown unmasked.
            if (paper != null && paper.length() > 6) {
                String before = paper.substring(0, paper.length() - 6);
                String after = paper.substring(paper.length() - 2);
                paper = before + "****" + after;
            }
            setText(paper, tvPatientCardNo);

            setText(getString(R.string.nx_passport), tvCard);
        } else {
            String paper = medInfoDto.getPaperNumber();
            // Keeps the first six and last four characters with eight asterisks between, so an
            // 18-character number keeps its length with its middle eight hidden.
            if (paper != null && paper.length() > 6) {
                String before = paper.substring(0, 6);
                String after = paper.substring(paper.length() - 4);
                paper = before + "********" + after;
            }
            setText(paper, tvPatientCardNo);
            setText(getString(R.string.nx_identity), tvCard);
        }
        setText(medInfoDto.getPatientName(), tvPatientName);
        setText(medInfoDto.getHospName(), tvHospName);
        setText(medInfoDto.getDeptName(), tvDeptName);
        // The doctor row is hidden when either the doctor name or the department id is empty.
        if (TextUtils.isEmpty(medInfoDto.getDoctorName()) || TextUtils.isEmpty(deptId)) {
            llResident.setVisibility(View.GONE);
        } else {
            setText(medInfoDto.getDoctorName(), tvResident);
        }
        // The date arrives as yyyyMMdd and is shown as yyyy-MM-dd. The format string takes the
        // date, the time slot (empty when missing) and regId. A parse failure is only logged, and
        // tvTime keeps its layout text.
        if (!TextUtils.isEmpty(medInfoDto.getMedDate())) {
            String medTime = medInfoDto.getMedDate();
            medDate = medInfoDto.getMedDate();
            SimpleDateFormat sdf0 = new SimpleDateFormat("yyyyMMdd");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                medTime = sdf.format(sdf0.parse(medTime));
                String medTime1 = medInfoDto.getMedTime();
                if (!TextUtils.isEmpty(medTime1)) {
                    setText(String.format(getString(R.string.nx_appointment_date), medTime, medTime1, medInfoDto.getRegId()), tvTime);
                } else {
                    setText(String.format(getString(R.string.nx_appointment_date), medTime, "", medInfoDto.getRegId()), tvTime);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // An existing rating freezes the section. The other two choices become INVISIBLE but keep
        // their space, submit is removed, isEvaluate locks onClick, and the satisfaction slot is
        // marked selected while tvEvaluate shows the saved text.
        if (!TextUtils.isEmpty(medInfoDto.getEvaluate())) {
            llEvaluateJust.setVisibility(View.INVISIBLE);
            llEvaluateUnSatisfaction.setVisibility(View.INVISIBLE);
            btnConfirm.setVisibility(View.GONE);
            isEvaluate = true;
            setText(medInfoDto.getEvaluate(), tvEvaluate);
            ivEvaluateSatisfaction.setSelected(true);
        }
        // An empty fee clears the field instead of showing the money format with nothing in it.
        if (!TextUtils.isEmpty(medInfoDto.getFee())) {
            setText(String.format(getString(R.string.nx_money), medInfoDto.getFee()), tvFee);
        } else {
            setText("", tvFee);
        }
        setText(medInfoDto.getHisRegId(), tvNumber);
    }

    /**
     * Renders an appointment just booked. The status is fixed at "1", so cancel is offered, and
     * the success banner is scheduled to disappear. Hospital, department, doctor, time and fee
     * come from the "reg_point_dto" extra. Password, serial id and paper details come from their
     * own extras, and the patient name and passport choice come from NKCCache.
     */
    private void fromPoint(Intent intent) {
        refreshRegStatus("1");
        tvAppointSuccess.setVisibility(View.VISIBLE);
        targetType = intent.getStringExtra("target_type");
        hideNotice();
        regPassword = intent.getStringExtra("reg_pwd");
        setText(regPassword, tvAppointPWD);
        RegPointDto regPointDto = (RegPointDto) intent.getSerializableExtra("reg_point_dto");
        hisRegId = intent.getStringExtra("his_reg_id");
        // hospId, hospName and regStatus are copied from the dto here, while the lines below read
        // the dto directly.
        if (regPointDto != null) {
            hospId = regPointDto.getHospId();
            hospName = regPointDto.getHospName();
            regStatus = "1";
        }
        setText(regPointDto.getHospName(), tvHospName);
        setText(regPointDto.getDeptName(), tvDeptName);
        // The doctor row is hidden when there is no doctor id or when the doctor id equals the
        // department id.
        if (TextUtils.isEmpty(regPointDto.getDoctorId()) || regPointDto.getDoctorId().equals(regPointDto.getDeptId())) {
            llResident.setVisibility(View.GONE);
        } else {
            setText(regPointDto.getDoctorName(), tvResident);
        }
        // Same date reformatting as the my-appointment path, but medDate is not stored here.
        if (!TextUtils.isEmpty(regPointDto.getScheduleDate())) {
            String medTime = regPointDto.getScheduleDate();
            SimpleDateFormat sdf0 = new SimpleDateFormat("yyyyMMdd");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                medTime = sdf.format(sdf0.parse(medTime));
                String medTime1 = regPointDto.getRegTime();
                if (!TextUtils.isEmpty(medTime1)) {
                    setText(String.format(getString(R.string.nx_appointment_date), medTime, medTime1, regPointDto.getRegId()), tvTime);
                } else {
                    setText(String.format(getString(R.string.nx_appointment_date), medTime, "", regPointDto.getRegId()), tvTime);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(regPointDto.getRegFee())) {
            setText(String.format(getString(R.string.nx_money), regPointDto.getRegFee()), tvFee);
        } else {
            setText("", tvFee);
        }
        setText(hisRegId, tvNumber);
        papersId = intent.getStringExtra("pare_id");
        papersName = intent.getStringExtra("pare_name");
        papersNo = intent.getStringExtra("pare_no");
        userName = intent.getStringExtra("user_name");
        // Here the passport choice uses the cached paper type, not the "pare_id" extra; the
        // masking rules are the same as in fromMyAppointment.
        String paperType = NKCCache.getPaperType();
        if ("03".equals(paperType)) {
            String paper = papersNo;
            if (paper != null && paper.length() > 6) {
                String before = paper.substring(0, paper.length() - 6);
                String after = paper.substring(paper.length() - 2);
                paper = before + "****" + after;
            }
            setText(paper, tvPatientCardNo);
            setText(getString(R.string.nx_passport), tvCard);
        } else {
            String paper = papersNo;
            if (paper != null && paper.length() > 6) {
                String before = paper.substring(0, 6);
                String after = paper.substring(paper.length() - 4);
                paper = before + "********" + after;
            }
            setText(paper, tvPatientCardNo);
            setText(getString(R.string.nx_identity), tvCard);
        }
        // The shown name comes from the cache, while the "user_name" extra goes only into the
        // requests.
        setText(NKCCache.getName(), tvPatientName);
    }

    /**
     * Null and empty strings both clear the view, so callers can pass dto values without checking
     * them.
     */
    private void setText(String string, TextView textView) {
        if (TextUtils.isEmpty(string)) {
            textView.setText("");
        } else {
            textView.setText(string);
        }
    }

    /**
     * The change result is set only after a successful cancel or rating; otherwise finish runs
     * without a result being set here.
     */
    @Override
    public void onBackPressed() {
        if (isChange) {
            setResult(BACK_APPOINTMENT_CHANGE);
        }
        finish();
    }

    /**
     * The back row works like onBackPressed. The confirm button's meaning depends on regStatus. A
     * rating row ignores taps once isEvaluate is set or when its own option is already chosen.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_previous:
                if (isChange) {
                    setResult(BACK_APPOINTMENT_CHANGE);
                }
                finish();
                break;
            case R.id.btn_confirm:
                // Cancelling asks for confirmation first; the request starts only from
                // onConfirmation.
                if ("1".equals(regStatus)) {
                    //取消预约
                    confirmDialog();
                } else if ("2".equals(regStatus)) {
                    // With no option chosen, a toast is shown and nothing is sent.
                    if (TextUtils.isEmpty(evaluate)) {
                        Toast.makeText(this, R.string.nx_no_select, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Records an analytics click event before the request is built.
                    MobclickAgent.onEvent(this, getString(R.string.evaluate_click));
                    //提交评价
                    callAddServEvaluateApi();
                }

                break;
            case R.id.ll_evaluate_satisfaction:
                // Choosing an option sets both its text and its code and clears the selected state
                // of the other two icons.
                if (!isEvaluate && !ivEvaluateSatisfaction.isSelected()) {
                    evaluateCode = "1";
                    evaluate = getString(R.string.nx_evaluate_satisfaction);
                    ivEvaluateSatisfaction.setSelected(true);
                    ivEvaluateJust.setSelected(false);
                    ivEvaluateUnSatisfaction.setSelected(false);
                }
                break;
            case R.id.ll_evaluate_unsatisfaction:
                if (!isEvaluate && !ivEvaluateUnSatisfaction.isSelected()) {
                    ivEvaluateUnSatisfaction.setSelected(true);
                    evaluate = getString(R.string.nx_evaluate_unsatisfaction);
                    evaluateCode = "3";
                    ivEvaluateJust.setSelected(false);
                    ivEvaluateSatisfaction.setSelected(false);
                }
                break;
            case R.id.ll_evaluate_just:
                if (!isEvaluate && !ivEvaluateJust.isSelected()) {
                    ivEvaluateJust.setSelected(true);
                    evaluate = getString(R.string.nx_evaluate_just);
                    evaluateCode = "2";
                    ivEvaluateSatisfaction.setSelected(false);
                    ivEvaluateUnSatisfaction.setSelected(false);
                }
                break;
        }
    }

    /**
     * Status "1" shows the notice, the password row and the bottom view, with a cancel button. "2"
     * shows the rating section with a submit button. "3", "4", "5" and any other code hide the
     * button and all these sections and differ only in the status text. Only views change; the
     * regStatus field keeps its value.
     */
    private void refreshRegStatus(String regStatus) {
        switch (regStatus) {
            case "1": // 已预约
                setText(getString(R.string.nx_appoint_success), tvAppointmentStatus);
                tvNotice.setVisibility(View.VISIBLE);
                rlAppointmentPWD.setVisibility(View.VISIBLE);
                llEvaluate.setVisibility(View.GONE);
                btnConfirm.setText(R.string.nx_cancel_point);
                btnConfirm.setVisibility(View.VISIBLE);
                bottom.setVisibility(View.VISIBLE);
                break;
            case "2": // 已就诊
                setText(getString(R.string.nx_visited), tvAppointmentStatus);
                tvNotice.setVisibility(View.GONE);
                rlAppointmentPWD.setVisibility(View.GONE);
                llEvaluate.setVisibility(View.VISIBLE);
                btnConfirm.setText(R.string.nx_submit);
                btnConfirm.setVisibility(View.VISIBLE);
                bottom.setVisibility(View.GONE);
                break;
            case "3": // 已退号
                setText(getString(R.string.nx_retired_number), tvAppointmentStatus);
                tvNotice.setVisibility(View.GONE);
                rlAppointmentPWD.setVisibility(View.GONE);
                llEvaluate.setVisibility(View.GONE);
                btnConfirm.setVisibility(View.GONE);
                bottom.setVisibility(View.GONE);
                break;
            case "4": // 停诊
                setText(getString(R.string.nx_stop_visit), tvAppointmentStatus);
                tvNotice.setVisibility(View.GONE);
                rlAppointmentPWD.setVisibility(View.GONE);
                llEvaluate.setVisibility(View.GONE);
                btnConfirm.setVisibility(View.GONE);
                bottom.setVisibility(View.GONE);
                break;
            case "5": // 未就诊
                setText(getString(R.string.nx_not_visit), tvAppointmentStatus);
                tvNotice.setVisibility(View.GONE);
                rlAppointmentPWD.setVisibility(View.GONE);
                llEvaluate.setVisibility(View.GONE);
                btnConfirm.setVisibility(View.GONE);
                bottom.setVisibility(View.GONE);
                break;
            default:
                setText("", tvAppointmentStatus);
                tvNotice.setVisibility(View.GONE);
                rlAppointmentPWD.setVisibility(View.GONE);
                llEvaluate.setVisibility(View.GONE);
                btnConfirm.setVisibility(View.GONE);
                bottom.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Builds the cancel request from the stored fields, leaving out empty ones, and runs it off
     * the main thread. The waiting dialog is hidden in every outcome. Only a header status of 0
     * switches the screen to status "3" and sets isChange; errors and non-zero statuses leave the
     * screen as it was, with no message.
     */
    private void callCancelRegApi() {

        showWaitingDialog();
        final NKCCancelRegReq req = new NKCCancelRegReq();
        if (!TextUtils.isEmpty(hospId)) {
            req.setHospId(hospId);
        }
        if (!TextUtils.isEmpty(hospName)) {
            req.setHospName(hospName);
        }
        if (!TextUtils.isEmpty(papersId)) {
            req.setPapersId(papersId);
        }
        if (!TextUtils.isEmpty(papersNo)) {
            req.setPapersNo(papersNo);
        }
        if (!TextUtils.isEmpty(papersName)) {
            req.setPapersName(papersName);
        }
        if (!TextUtils.isEmpty(userName)) {
            req.setUserName(userName);
        }
        if (!TextUtils.isEmpty(regPassword)) {
            req.setRegPassword(regPassword);
        }
        if (!TextUtils.isEmpty(hisRegId)) {
            req.setHisRegId(hisRegId);
        }
        // bindToLifecycle ties the subscription to the activity, subscribeOn moves the blocking
        // call to an io thread, and observeOn delivers the result on the main thread so views can
        // be updated.
        Observable.create(new Observable.OnSubscribe<CancelRegResp>() {

            @Override
            public void call(Subscriber<? super CancelRegResp> subscriber) {

                // If the subscriber has already unsubscribed, the network call is skipped.
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                try {
                    // The call blocks, and any exception is passed to onError instead of escaping
                    // the io thread.
                    CancelRegResp resp = fetchDataViaSsl(req);
                    subscriber.onNext(resp);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }

        }).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CancelRegResp>() {
            @Override
            public void onCompleted() {
                hideWaitingDialog();
            }

            @Override
            public void onError(Throwable e) {
                hideWaitingDialog();
            }

            @Override
            public void onNext(CancelRegResp cancelRegResp) {
                hideWaitingDialog();
                // A null response, a missing header or a non-zero status all count as not
                // cancelled.
                if (cancelRegResp != null && cancelRegResp.getHeader() != null && cancelRegResp.getHeader().getStatus() == 0) {
                    refreshRegStatus("3");
                    isChange = true;
                }
            }
        });
    }

    /**
     * Confirmation dialog; confirmDialog builds a new one on each tap of the cancel button.
     */
    NXAlertDialog mDialog;


    /**
     * The activity itself is the dialog's button listener, so the two choices arrive in
     * onCancellation and onConfirmation.
     */
    private void confirmDialog() {
        mDialog = new NXAlertDialog(this);
        mDialog.setAlertMessage(R.string.nx_confirm_cancel);
        mDialog.setOnButtonListener(this);
        mDialog.display();
    }

    /**
     * Dismissing leaves the appointment untouched.
     */
    @Override
    public void onCancellation() {
    }

    @Override
    public void onConfirmation() {
        //取消预约
        callCancelRegApi();
    }

    /**
     * Hides the success banner 2000 ms later. The TimerTask runs on the Timer's own thread, so the
     * view change is posted to the UI thread. The timer is then cancelled, so its thread ends
     * after this single use.
     */
    private void hideNotice() {
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvAppointSuccess.setVisibility(View.GONE);
                    }
                });
                timer.cancel();
            }
        };
        timer.schedule(task, 2000);
    }

    /**
     * Set after a successful cancel or rating; the back paths read it to decide the result code.
     */
    private boolean isChange = false;

    /**
     * Sends the chosen rating with patient, provider and hospital details, leaving out empty
     * fields. On header status 0 it shows a toast, freezes the rating section the way a loaded
     * rating does, and sets isChange. On an error it only hides the waiting dialog.
     */
    private void callAddServEvaluateApi() {

        showWaitingDialog();
        final NKCAddServEvaluateReq req = new NKCAddServEvaluateReq();
        req.setEvaluateResult(evaluate);
        req.setEvaluateCode(evaluateCode);
        if (!TextUtils.isEmpty(hospId) && !TextUtils.isEmpty(hisRegId)) {
            // Joins the hospital id and serial id with no separator: "H01" and "5678" give
            // "H015678". The value is set only when both are present.
            String servId = hospId + hisRegId;
            req.setServId(servId);
        }
        req.setServName(getString(R.string.server_name));
        // Service name and code are constants for this visit-rating request.
        req.setServCode("1");
        // The visit date is used as both start and end time; with no medDate, neither is set.
        if (!TextUtils.isEmpty(medDate)) {
            req.setStartTime(medDate);
            req.setEndTime(medDate);
        }
        if (!TextUtils.isEmpty(papersId)) {
            req.setPaperType(papersId);
        }
        if (!TextUtils.isEmpty(papersNo)) {
            req.setPaperNumber(papersNo);
        }
        if (!TextUtils.isEmpty(papersName)) {
            req.setPaperName(papersName);
        }
        if (!TextUtils.isEmpty(userName)) {
            req.setName(userName);
        }
        if (!TextUtils.isEmpty(phoneNo)) {
            req.setPhoneNo(phoneNo);
        }
        // The doctor id and name are used when a doctor id exists; otherwise the department id and
        // name fill the doctor fields.
        if (!TextUtils.isEmpty(doctorId)) {
            req.setDocCode(doctorId);
            if (!TextUtils.isEmpty(doctorName)) {
                req.setDocName(doctorName);
            }
        } else if (!TextUtils.isEmpty(deptId)) {
            req.setDocCode(deptId);
            if (!TextUtils.isEmpty(deptName)) {
                req.setDocName(deptName);
            }
        }
        if (!TextUtils.isEmpty(hospName)) {
            req.setOrganization(hospName);
        }
        if (!TextUtils.isEmpty(hospId)) {
            req.setOrganizationCode(hospId);
        }

        Observable.create(new Observable.OnSubscribe<AddServEvaluateResp>() {

            @Override
            public void call(Subscriber<? super AddServEvaluateResp> subscriber) {

                if (subscriber.isUnsubscribed()) {
                    return;
                }
                try {
                    AddServEvaluateResp resp = fetchDataViaSsl(req);
                    subscriber.onNext(resp);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }

        }).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<AddServEvaluateResp>() {
            // Left empty because onNext already hides the waiting dialog.
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                hideWaitingDialog();
            }

            // Any other status keeps the choices editable so the user can submit again.
            @Override
            public void onNext(AddServEvaluateResp resp) {
                hideWaitingDialog();
                if (resp != null && resp.getHeader() != null && resp.getHeader().getStatus() == 0) {
                    Toast.makeText(NXVisitingFormActivity.this, R.string.nx_done_evaluate, Toast.LENGTH_SHORT).show();
                    llEvaluateJust.setVisibility(View.INVISIBLE);
                    llEvaluateUnSatisfaction.setVisibility(View.INVISIBLE);
                    btnConfirm.setVisibility(View.GONE);
                    isEvaluate = true;
                    setText(evaluate, tvEvaluate);
                    ivEvaluateSatisfaction.setSelected(true);
                    isChange = true;
                }
            }
        });
    }

    /**
     * Prefix of the page opened by seeOutNumber; the transformed paper number is appended as the
     * value of its u parameter.
     */
    private String urlHeader = "https://travel.example/travel/public/index.html?u=";

    /**
     * Reads the cached paper number, passes it through RC4.getStr, appends the result to urlHeader
     * and opens it in NWebViewActivity with the nx_healthy_out title. With no cached number the
     * tap does nothing, and the view argument is not read.
     */
    public void seeOutNumber(View view) {
        String idCard =NKCCache.getPaperNumber();
        if (!TextUtils.isEmpty(idCard)) {
            String replaced = urlHeader + RC4.getStr(idCard);
            NWebViewActivity.start(this, replaced, getString(R.string.nx_healthy_out));
        }
    }
}
