/*
 * Shows one doctor's profile and a seven-day strip of dates, starting tomorrow, with the time
 * slots for the chosen day below it. The doctor is identified either from a search result or from
 * a registration target passed in the intent. Both paths fill the header and start the slot
 * request before the date strip is built. The reply supplies a map from date string to slots,
 * which marks which days are tappable and picks the first such day. Tapping a day swaps the slot
 * list, and tapping an open slot while logged in opens the booking screen.
 */
package com.alteza.medicalcare.hospital.doctor;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseActivity;
import com.alteza.medicalcare.hospital.appointment.NXAppointmentOrderActivity;
import com.alteza.medicalcare.hospital.schedule.adapter.NXTimePointAdapter;
import com.alteza.medicalcare.hospital.schedule.adapter.horzontalCalendar.NXHorizontalCalendarAdapter;
import com.alteza.medicalcare.hospital.schedule.adapter.horzontalCalendar.NXHorizontalCalendarData;
import com.alteza.medicalcare.main.myaccount.NXMyAccountUtil;
import com.alteza.medicalcare.ui.hlistview.widget.AdapterView;
import com.alteza.medicalcare.ui.hlistview.widget.HListView;
import com.alteza.medicalcare.utility.StatusBarUtil;
import com.alteza.medicalcare.utility.TittleBar;
import com.neusoft.niox.hghdc.api.tf.resp.DoctorInfo;
import com.neusoft.niox.hghdc.api.tf.resp.RegPointDto;
import com.neusoft.niox.hghdc.api.tf.resp.RegPointsResp;
import com.neusoft.niox.hghdc.api.tf.resp.RegTargetDto;
import com.telralor.core.database.NKCCache;
import com.telralor.core.net.models.NKCRegPointsReq;
import com.telralor.core.ui.NKCAutoScaleLinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 医生界面
 */
@ContentView(R.layout.nx_activity_doctor)
public class NXDoctorActivity extends NXBaseActivity {

    @ViewInject(R.id.hv_date)
    private HListView hvDate;
    @ViewInject(R.id.ll_previous)
    private NKCAutoScaleLinearLayout llPrevious;
    @ViewInject(R.id.iv_doctor_header)
    private CircleImageView ivDoctorHeader;
    @ViewInject(R.id.tv_doctor_name)
    private TextView tvDoctorName;
    @ViewInject(R.id.tv_doctor_level_name)
    private TextView tvDoctorLevelName;
    @ViewInject(R.id.tv_hosp_name)
    private TextView tvHospName;
    @ViewInject(R.id.tv_dept_name)
    private TextView tvDeptName;
    @ViewInject(R.id.tv_dept_name1)
    private TextView tvDeptName1;
    @ViewInject(R.id.tv_synopsis)
    private TextView tvSynopsis;
    @ViewInject(R.id.tv_month)
    private TextView tvMonth;
    @ViewInject(R.id.lv_doctor_schedule)
    private ListView lvDoctorSchedule;
    private NXHorizontalCalendarAdapter calendarAdapter;
    private ArrayList<NXHorizontalCalendarData> dateList;
    private String hospId;
    private String deptId;
    private String targetId;
    private RegPointDto selectDto;
    /**
     * Slots keyed by the same date string that NXHorizontalCalendarData.getDataYYYYMMddString
     * produces; this stays null until a successful reply.
     */
    private Map<String, List<RegPointDto>> map;
    /**
     * An empty value means no day is chosen yet; setDateExistence then picks the first day that
     * has slots.
     */
    private String scheduleDate = "";
    /**
     * Slots for scheduleDate, in the order the slot list shows them, so a row position indexes
     * this list directly; it can be null when the map has no entry for that date.
     */
    private List<RegPointDto> regPointDtosOfDay;
    NXTimePointAdapter timePointAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The status-bar setup runs before super.onCreate. The branch taken depends first on what
        // getPhoneOS returns and then on the SDK level: API 23 and up gets a white bar, and API 19
        // to 22 gets a green one.
        isHomePage(true);
        StatusBarUtil.transparencyBar(this);
        TittleBar.setTranslucentStatus(this, true);
        super.onCreate(savedInstanceState);

        if (getPhoneOS() == 1) {
            showBlank(false, Color.WHITE);
            TittleBar.setStatusBarDarkModeMIUI_OLD(this, false);
        } else if (Build.VERSION.SDK_INT >= 23) {
            showBlank(false, Color.WHITE);
            StatusBarUtil.setTittleBarBlack(this, false);
        } else if (Build.VERSION.SDK_INT >= 19) {
            showBlank(false, Color.parseColor("#3CBF71"));
            StatusBarUtil.setTittleBarBlack(this, false);
        }

        setMobClickPage(R.string.nx_doctor_page);
        x.view().inject(this);
        llPrevious.setOnClickListener(this);
        lvDoctorSchedule.setFocusable(false);
        init();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ll_previous) {
            finish();
        }
    }

    private void init() {

        Intent intent = getIntent();
        String from = intent.getStringExtra("from");
        // Only this exact sender value takes the search path; any other or missing value is
        // treated as coming from a registration target.
        if ("NXSearchActivity".equals(from)) {
            DoctorInfo doctorInfo = (DoctorInfo) intent.getSerializableExtra("doctor");
            fromSearch(doctorInfo);
        } else {
            fromPoint(intent);
        }

        // The strip is built after the request has started. This works because the reply is
        // delivered to the main thread and cannot run until onCreate has returned, by which time
        // dateList and calendarAdapter both exist.
        loadDate();
        calendarAdapter = new NXHorizontalCalendarAdapter(this, dateList);
        hvDate.setAdapter(calendarAdapter);
        hvDate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on days without slots are ignored. For a valid day, the loop selects it and
                // clears every other day; tapping the already selected day changes nothing and
                // leaves the slot list as it is.
                if (position < dateList.size()) {
                    NXHorizontalCalendarData ncd = dateList.get(position);
                    if (ncd.isExistence()) {
                        for (NXHorizontalCalendarData data : dateList) {
                            if (data.equals(ncd)) {
                                if (ncd.isSelected()) {
                                    //不做处理
                                    System.out.println();
                                } else {
                                    data.setIsSelected(true);
                                    scheduleDate = ncd.getDataYYYYMMddString();
                                    // Existence is set only for dates with a non-null map entry,
                                    // so this returns that day's slots.
                                    regPointDtosOfDay = getPointOfDay(scheduleDate);
                                    if (timePointAdapter != null) {
                                        timePointAdapter.setRegPointDtos(regPointDtosOfDay);
                                        timePointAdapter.notifyDataSetChanged();
                                        lvDoctorSchedule.setSelection(0);
                                    } else {
                                        timePointAdapter = new NXTimePointAdapter(NXDoctorActivity.this, regPointDtosOfDay);
                                        lvDoctorSchedule.setAdapter(timePointAdapter);
                                    }
                                }
                            } else {
                                data.setIsSelected(false);
                            }
                        }
                        calendarAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        lvDoctorSchedule.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // Rows beyond the current slot list are ignored, as is any tap when no slots are
                // loaded.
                if (regPointDtosOfDay != null && regPointDtosOfDay.size() > position) {
                    selectDto = regPointDtosOfDay.get(position);
                    //先检查用户是否登录
                    if (NXMyAccountUtil.check(NXDoctorActivity.this, NXDoctorActivity.this)) {
                        //登录后方可继续
                        System.out.println();
                    } else {
                        //医生专家预约
                        if (regPointDtosOfDay != null && position < regPointDtosOfDay.size()
                                && "0".equals(regPointDtosOfDay.get(position).getRegStatus())) {

                            // The booking screen receives the cached document type, document name
                            // and number, phone number and user name, together with the chosen
                            // slot.
                            String pareId = NKCCache.getPaperType();
                            String pareName = NKCCache.getPaperName();
                            String pareNo = NKCCache.getPaperNumber();
                            String phoneNo = NKCCache.getPhoneNo();
                            String userName = NKCCache.getName();
                            //跳转预约界面
                            Intent intent = new Intent(NXDoctorActivity.this, NXAppointmentOrderActivity.class);
                            intent.putExtra("pare_id", pareId);
                            intent.putExtra("pare_name", pareName);
                            intent.putExtra("pare_no", pareNo);
                            intent.putExtra("phone_no", phoneNo);
                            intent.putExtra("reg_point_dto", selectDto);
                            intent.putExtra("user_name", userName);
                            intent.putExtra("target_type", "1");
                            startActivity(intent);
                        }
                    }
                }
            }
        });
    }

    private void fromSearch(DoctorInfo doctorInfo) {
        // All three ids come from the search result, so the request is scoped to the hospital, the
        // department and the doctor.
        hospId = doctorInfo.getOrganizationCode();
        deptId = doctorInfo.getDeptCode();
        targetId = doctorInfo.getDoctorId();
        callRegPointsApi();

        setText(doctorInfo.getDoctorName(), tvDoctorName);
        setText(doctorInfo.getDeptName(), tvDeptName1);
        setText(doctorInfo.getDeptName(), tvDeptName);
        setText(doctorInfo.getOrganization(), tvHospName);

        if (!TextUtils.isEmpty(doctorInfo.getHeaderUrl())) {
            Glide.with(this).load(doctorInfo.getHeaderUrl()).asBitmap().placeholder(R.drawable.doctor_test).error(R.drawable.doctor_test).into(ivDoctorHeader);
        } else {
            ivDoctorHeader.setImageResource(R.drawable.doctor_test);
        }
    }

    private void fromPoint(Intent intent) {
        // Without a target, the header texts stay as inflated and targetId stays null, so the
        // request carries only the hospital and department ids taken from the intent.
        RegTargetDto regTargetDto = (RegTargetDto) intent.getSerializableExtra("target_dto");

        if (regTargetDto != null) {
            targetId = regTargetDto.getTargetId();
            setText(regTargetDto.getHospName(), tvHospName);
            setText(regTargetDto.getDeptName(), tvDeptName);
            setText(regTargetDto.getName(), tvDoctorName);
            setText(regTargetDto.getLevelName(), tvDoctorLevelName);
            setText(regTargetDto.getDesc(), tvSynopsis);
            if (!TextUtils.isEmpty(regTargetDto.getHeaderUrl())) {
                Glide.with(this).load(regTargetDto.getHeaderUrl()).asBitmap().placeholder(R.drawable.doctor_test).error(R.drawable.doctor_test).into(ivDoctorHeader);
            } else {
                ivDoctorHeader.setImageResource(R.drawable.doctor_test);
            }
            setText(regTargetDto.getDeptName(), tvDeptName1);
        }
        hospId = intent.getStringExtra("hosp_id");
        deptId = intent.getStringExtra("dept_id");
        callRegPointsApi();
    }

    /**
     * Null or empty values clear the view rather than leaving earlier text in place.
     */
    private void setText(String doctorInfo, TextView textView) {
        if (!TextUtils.isEmpty(doctorInfo)) {
            textView.setText(doctorInfo);
        } else {
            textView.setText("");
        }
    }

    private void loadDate() {
        dateList = new ArrayList<>();
        // Builds seven entries for the next seven days. For example, on the 30th of a 30-day month
        // the strip runs from the 1st to the 7th of the next month, and the month label shows that
        // next month.
        for (int i = 0; i < 7; i++) {
            NXHorizontalCalendarData data = new NXHorizontalCalendarData();
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, i + 1);
            if (i == 0) {
                // Calendar months are zero-based, so 1 is added; single-digit months are
                // zero-padded, so March shows "03".
                int month = calendar.get(Calendar.MONTH) + 1;
                if (month >= 10) {
                    tvMonth.setText(String.valueOf(month));
                } else {
                    tvMonth.setText("0" + month);
                }
            }
            data.setCalendar(calendar);
            // On the first load scheduleDate is still empty, so no day starts selected.
            if (!TextUtils.isEmpty(scheduleDate)) {
                String tempTargetDate = data.getDataYYYYMMddString();
                if (tempTargetDate.equalsIgnoreCase(scheduleDate)) {
                    data.setIsSelected(true);
                }
            }
            dateList.add(data);
        }
    }

    /**
     * Returns an empty list only when no reply has been stored; once map is set, a date without an
     * entry yields null.
     */
    private List<RegPointDto> getPointOfDay(String scheduleDate) {
        List<RegPointDto> value = new ArrayList<>();
        if (map != null) {
            value = map.get(scheduleDate);
        }
        return value;
    }

    private void callRegPointsApi() {
        showWaitingDialog();
        final NKCRegPointsReq req = new NKCRegPointsReq();
        // Ids that are null or empty are left off the request rather than sent blank.
        if (!TextUtils.isEmpty(hospId)) {
            req.setHospId(hospId);
        }
        if (!TextUtils.isEmpty(deptId)) {
            req.setDeptId(deptId);
        }
        if (!TextUtils.isEmpty(targetId)) {
            req.setDoctorId(targetId);
        }
        req.setIsGetDoc(1);
        Observable.create(new Observable.OnSubscribe<RegPointsResp>() {
            @Override
            public void call(Subscriber<? super RegPointsResp> subscriber) {
                if (subscriber.isUnsubscribed()) {
                    return;
                } else {
                    // Failures in the call are passed to onError, which only hides the waiting
                    // dialog, so the strip and slot list stay as they were.
                    try {
                        RegPointsResp regPointsResp = fetchDataViaSsl(req);
                        subscriber.onNext(regPointsResp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                }
            }
        })
                .compose(this.<RegPointsResp>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RegPointsResp>() {
                    @Override
                    public void onCompleted() {
                        hideWaitingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideWaitingDialog();
                    }

                    @Override
                    public void onNext(RegPointsResp regPointsResp) {
                        hideWaitingDialog();
                        // A missing reply, a missing header or a non-zero status leaves the screen
                        // unchanged.
                        if (regPointsResp == null || regPointsResp.getHeader() == null || regPointsResp.getHeader().getStatus() != 0) {
                            return;
                        }

                        // The intro and level from the reply overwrite whatever the intent
                        // supplied for those fields.
                        if (regPointsResp.getDoctorInfoDto() != null) {
                            setText(regPointsResp.getDoctorInfoDto().getIntro(), tvSynopsis);
                            setText(regPointsResp.getDoctorInfoDto().getLevelName(), tvDoctorLevelName);
                        }
                        map = regPointsResp.getRegPoints();
                        setDateExistence(map);
                        calendarAdapter.notifyDataSetChanged();
                        // If scheduleDate was empty, setDateExistence has just set it, so this
                        // loads the first day with slots. If no day has slots, scheduleDate stays
                        // empty and no day is selected.
                        regPointDtosOfDay = getPointOfDay(scheduleDate);
                        timePointAdapter = new NXTimePointAdapter(NXDoctorActivity.this, regPointDtosOfDay);
                        lvDoctorSchedule.setAdapter(timePointAdapter);
                    }
                });
    }

    private void setDateExistence(Map<String, List<RegPointDto>> value) {
        // Every day is reset before marking, so only days with a non-null entry in the reply
        // become tappable. If no day was chosen, the first such day in strip order becomes the
        // selection; for example, with slots only on the third and fifth days, the third is
        // selected.
        for (NXHorizontalCalendarData data : dateList) {
            data.setExistence(false);
            if (value.get(data.getDataYYYYMMddString()) != null) {
                data.setExistence(true);
                if (TextUtils.isEmpty(scheduleDate)) {
                    scheduleDate = data.getDataYYYYMMddString();
                    data.setIsSelected(true);
                    calendarAdapter.notifyDataSetChanged();
                }

            }
        }
    }
}
