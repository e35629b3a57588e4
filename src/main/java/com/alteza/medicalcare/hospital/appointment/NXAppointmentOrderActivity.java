/*
 * Shows a confirmation screen for a registration slot passed in through the Intent, and on confirm
 * submits that registration and opens the visiting form. onCreate binds the views with xUtils,
 * then init reads the slot DTO and the patient extras into fields and fills the labels.
 * callRegPointApi copies the non-empty values into an NKCRegPointReq, runs fetchDataViaSsl on an
 * IO thread and handles the result on the main thread. A zero status starts NXVisitingFormActivity
 * with the same extras plus values from the response. targetType decides both whether the doctor
 * row is shown and whether doctor fields are sent.
 */
package com.alteza.medicalcare.hospital.appointment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseActivity;
import com.neusoft.niox.hghdc.api.tf.resp.RegPointDto;
import com.neusoft.niox.hghdc.api.tf.resp.RegPointResp;
import com.telralor.core.net.models.NKCRegPointReq;
import com.telralor.core.ui.NKCAutoScaleLinearLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@ContentView(R.layout.nx_activity_appiontment_order)
public class NXAppointmentOrderActivity extends NXBaseActivity {
    @ViewInject(R.id.ll_previous)
    private NKCAutoScaleLinearLayout llPrevious;
    /**
     * Confirm button; its click triggers the registration request.
     */
    @ViewInject(R.id.btn_confirm)
    private TextView btnConfirm;
    @ViewInject(R.id.tv_hosp_name)
    private TextView tvHospName;
    @ViewInject(R.id.tv_dept_name)
    private TextView tvDeptName;
    @ViewInject(R.id.tv_doctor_name)
    private TextView tvDoctorName;
    /**
     * Shows the registration fee; it stays unset when the DTO has no fee.
     */
    @ViewInject(R.id.tv_fee)
    private TextView tvFree;
    @ViewInject(R.id.tv_time)
    private TextView tvTime;
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.ll_doctor)
    private NKCAutoScaleLinearLayout llDoctor;

    /**
     * Selected slot read from the Intent; it is the source for both the displayed labels and the
     * request fields, and stays null if the extra is absent.
     */
    private RegPointDto dto;
    /**
     * Registration password from a successful response, forwarded to the visiting form.
     */
    private String regPWD;

    //获取上级页面是从医生挂号还是科室挂号
    private String targetType;

    /**
     * These defaults are replaced in init by getStringExtra, which yields null for a missing key;
     * later TextUtils.isEmpty checks treat null and empty alike.
     */
    private String pareId = "";
    private String pareName = "";
    private String pareNo = "";
    private String phoneNo = "";
    private String userName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMobClickPage(R.string.nx_appointment);
        // Injection must run before init, because init dereferences the injected views and
        // registers click listeners on them.
        x.view().inject(this);
        init();
    }

    private void init() {
        llPrevious.setOnClickListener(this);
        tvTitle.setText(R.string.nx_appointment);
        btnConfirm.setOnClickListener(this);
        Intent intent = getIntent();
        if (intent != null) {
            targetType = intent.getStringExtra("target_type");
            dto = (RegPointDto) intent.getSerializableExtra("reg_point_dto");
            if (dto != null) {
                setText(dto.getHospName(), tvHospName);
                setText(dto.getDeptName(), tvDeptName);
                // A target type of "0" hides the whole doctor row; any other value, including
                // null, shows the doctor name.
                if ("0".equals(targetType)) {
                    llDoctor.setVisibility(View.GONE);
                } else {
                    setText(dto.getDoctorName(), tvDoctorName);
                }
                if (!TextUtils.isEmpty(dto.getRegFee())) {
                    setText(String.format(getResources().getString(R.string.nx_reg_fee), dto.getRegFee()), tvFree);
                }
                // Schedule date must be an eight-digit yyyyMMdd string; it is shown as yyyy-MM-dd
                // followed by the weekday name and the slot time.
                if (!TextUtils.isEmpty(dto.getScheduleDate())) {
                    String regDate = dto.getScheduleDate();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
                    SimpleDateFormat newSdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    try {
                        Calendar c = Calendar.getInstance();
                        // Calendar is only used to derive DAY_OF_WEEK for getWeek.
                        c.setTime(sdf.parse(regDate));
                        int week = c.get(Calendar.DAY_OF_WEEK);
                        regDate = newSdf.format(sdf.parse(regDate));
                        // A missing slot time is passed as an empty string so the format still
                        // receives all three arguments.
                        String point = dto.getRegTime();
                        if (!TextUtils.isEmpty(point)) {
                            setText(String.format(getString(R.string.nx_date_string), regDate, getWeek(week), point), tvTime);
                        } else {
                            setText(String.format(getString(R.string.nx_date_string), regDate, getWeek(week), ""), tvTime);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
            pareId = intent.getStringExtra("pare_id");
            pareName = intent.getStringExtra("pare_name");
            pareNo = intent.getStringExtra("pare_no");
            phoneNo = intent.getStringExtra("phone_no");
            userName = intent.getStringExtra("user_name");
        }
    }

    /**
     * Maps a Calendar.DAY_OF_WEEK value, where SUNDAY is 1 and SATURDAY is 7, to its localized
     * name; any value outside that range returns an empty string, so the result is never null.
     */
    @NonNull
    private String getWeek(int week) {
        String weekString = "";
        switch (week) {
            case Calendar.MONDAY:
                weekString = getString(R.string.monday);
                break;
            case Calendar.TUESDAY:
                weekString = getString(R.string.tuesday);
                break;
            case Calendar.WEDNESDAY:
                weekString = getString(R.string.wednesday);
                break;
            case Calendar.THURSDAY:
                weekString = getString(R.string.thursday);
                break;
            case Calendar.FRIDAY:
                weekString = getString(R.string.friday);
                break;
            case Calendar.SATURDAY:
                weekString = getString(R.string.saturday);
                break;
            case Calendar.SUNDAY:
                weekString = getString(R.string.sunday);
                break;
        }
        return weekString;
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first; after that, only the two views registered in init
        // are handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_confirm:
                callRegPointApi();
                break;
            case R.id.ll_previous:
                finish();
                break;
        }
    }

    /**
     * Closes the screen directly with finish, without calling the superclass.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Builds the registration request from the DTO and the patient extras and sends it off the
     * main thread; nothing is sent when dto is null.
     */
    private void callRegPointApi() {
        // The dialog is hidden again in onCompleted or onError.
        showWaitingDialog();
        final NKCRegPointReq req = new NKCRegPointReq();
        if (dto != null) {
            if (!TextUtils.isEmpty(dto.getHospId())) {
                req.setHospId(dto.getHospId());
            }
            if (!TextUtils.isEmpty(dto.getHospName())) {
                req.setHospName(dto.getHospName());
            }
            if (!TextUtils.isEmpty(dto.getDeptName())) {
                req.setDeptName(dto.getDeptName());
            }
            if (!TextUtils.isEmpty(dto.getDeptId())) {
                req.setDeptId(dto.getDeptId());
            }
            // Doctor fields are sent only for target type "1", so a department registration, or
            // any other value, leaves them unset even when the DTO has a doctor.
            if (!TextUtils.isEmpty(dto.getDoctorName()) && "1".equals(targetType)) {
                req.setDoctorName(dto.getDoctorName());
            }
            if (!TextUtils.isEmpty(dto.getDoctorId()) && "1".equals(targetType)) {
                req.setDoctorId(dto.getDoctorId());
            }
            if (!TextUtils.isEmpty(dto.getRegId())) {
                req.setRegId(dto.getRegId());
            }
            if (!TextUtils.isEmpty(dto.getRegNo())) {
                req.setRegNo(dto.getRegNo());
            }
            if (!TextUtils.isEmpty(dto.getPointId())) {
                req.setPointId(dto.getPointId());
            }
            // The raw yyyyMMdd schedule date is sent as the medical date, not the reformatted
            // display string.
            if (!TextUtils.isEmpty(dto.getScheduleDate())) {
                req.setMedDate(dto.getScheduleDate());
            }
            if (!TextUtils.isEmpty(dto.getRegTime())) {
                req.setMedTime(dto.getRegTime());
            }
            if (!TextUtils.isEmpty(dto.getScheduleTime())) {
                req.setScheduleTime(dto.getScheduleTime());
            }
            // The DTO's registration level code and name fill the request's registration type
            // fields.
            if (!TextUtils.isEmpty(dto.getRegLevelCode())) {
                req.setRegTypeId(dto.getRegLevelCode());
            }
            if (!TextUtils.isEmpty(dto.getRegLevelName())) {
                req.setRegTypeName(dto.getRegLevelName());
            }
            if (!TextUtils.isEmpty(dto.getRegFee())) {
                req.setRegFee(dto.getRegFee());
            }
            if (!TextUtils.isEmpty(userName)) {
                req.setUserName(userName);
            }
            if (!TextUtils.isEmpty(pareId)) {
                req.setPapersId(pareId);
            }
            if (!TextUtils.isEmpty(pareName)) {
                req.setPapersName(pareName);
            }
            if (!TextUtils.isEmpty(pareNo)) {
                req.setPapersNo(pareNo);
            }
            if (!TextUtils.isEmpty(phoneNo)) {
                req.setPhoneNo(phoneNo);
            }
            // The blocking network call runs inside call on the IO scheduler; an exception thrown
            // there reaches onError, which only hides the dialog.
            Observable.create(new Observable.OnSubscribe<RegPointResp>() {
                @Override
                public void call(Subscriber<? super RegPointResp> subscriber) {
                    if (!subscriber.isUnsubscribed()) {
                        // Emits exactly one response, or nothing if the subscriber has already
                        // unsubscribed.
                        subscriber.onNext(fetchDataViaSsl(req));
                        subscriber.onCompleted();
                    }
                }
            }).compose(this.<RegPointResp>bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<RegPointResp>() {
                        @Override
                        public void onCompleted() {
                            hideWaitingDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            hideWaitingDialog();
                        }

                        @Override
                        public void onNext(RegPointResp response) {
                            // onCompleted follows this callback, so the dialog shown here is
                            // hidden right after navigation starts.
                            showWaitingDialog();
                            // Only a non-null header with status 0 counts as success; any other
                            // response leaves the user on this screen without a message.
                            if (response != null && response.getHeader() != null && response.getHeader().getStatus() == 0) {
                                regPWD = response.getRegPassword();
                                Intent intent = new Intent(NXAppointmentOrderActivity.this, NXVisitingFormActivity.class);
                                if (!TextUtils.isEmpty(regPWD)) {
                                    intent.putExtra("reg_pwd", regPWD);
                                }
                                if (dto != null)
                                    intent.putExtra("reg_point_dto", dto);
                                // The from flag "1" tells the visiting form which screen opened
                                // it.
                                intent.putExtra("from", "1");
                                if (!TextUtils.isEmpty(response.getHisRegId())) {
                                    intent.putExtra("his_reg_id", response.getHisRegId());
                                }
                                // The patient extras and targetType are forwarded unchanged, so
                                // the next screen receives the same values this one read in init.
                                intent.putExtra("pare_id", pareId);
                                intent.putExtra("pare_name", pareName);
                                intent.putExtra("pare_no", pareNo);
                                intent.putExtra("phone_no", phoneNo);
                                intent.putExtra("reg_point_dto", dto);
                                intent.putExtra("user_name", userName);
                                intent.putExtra("target_type", targetType);
                                startActivity(intent);
                            }
                        }
                    });
        }
    }

    /**
     * Clears the label for a null or empty string instead of leaving earlier text in place.
     */
    private void setText(String string, TextView textView) {
        if (!TextUtils.isEmpty(string)) {
            textView.setText(string);
        } else {
            textView.setText("");
        }
    }
}
