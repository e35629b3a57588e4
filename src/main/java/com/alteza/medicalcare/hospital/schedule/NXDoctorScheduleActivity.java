/*
 * Shows a department's registration targets for the seven days after today, with a horizontal date
 * strip that can narrow the query to a single day. onCreate restores any saved day, injects the
 * views, and then init reads the hospital and department from the launching intent. loadDate
 * builds the strip and makes the first query. Each tap on a date toggles the selection, adjusts
 * startTime and endTime, and queries again through callRegTargetsApi. That method fetches on an IO
 * thread and, when the response status is 0, replaces the list adapter with the targets
 * de-duplicated by targetId. Tapping a row opens NXDoctorTimePointActivity with the hospital, the
 * department, the selected day and the chosen target.
 */
package com.alteza.medicalcare.hospital.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseActivity;
import com.alteza.medicalcare.hospital.schedule.adapter.NXDoctorScheduleAdapter;
import com.alteza.medicalcare.hospital.schedule.adapter.horzontalCalendar.NXHorizontalCalendarAdapter;
import com.alteza.medicalcare.hospital.schedule.adapter.horzontalCalendar.NXHorizontalCalendarData;
import com.alteza.medicalcare.ui.hlistview.widget.AdapterView;
import com.alteza.medicalcare.ui.hlistview.widget.HListView;
import com.neusoft.niox.hghdc.api.tf.resp.DeptInfo;
import com.neusoft.niox.hghdc.api.tf.resp.RegTargetDto;
import com.neusoft.niox.hghdc.api.tf.resp.RegTargetsResp;
import com.telralor.core.net.models.NKCRegTargetsReq;
import com.telralor.core.ui.NKCAutoScaleLinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 医生排班界面
 */
@ContentView(R.layout.nx_activity_doctor_schedule)
public class NXDoctorScheduleActivity extends NXBaseActivity {
    private String hospId;
    private String deptId;//科室的id
    private String startTime;//查询的开始日期
    private String endTime;

    /**
     * An empty value means no single day is chosen, so the query spans the whole week. Otherwise
     * it holds one day's getDataYYYYMMddString value.
     */
    private String scheduleDate = "";//选中的日期
    /**
     * These keep the full-week bounds so that deselecting a day can restore startTime and endTime
     * after they were narrowed to one day.
     */
    private String scheduleStartTime;
    private String scheduleEndTime;

    private String deptName;
    private DeptInfo deptInfo;

    @ViewInject(R.id.ll_previous)
    private NKCAutoScaleLinearLayout llPrevious;
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;

    @ViewInject(R.id.lv_doctor_schedule)
    private ListView lvDoctorSchedule;
    @ViewInject(R.id.tv_month)
    private TextView tvMonth;//显示时间的月份
    @ViewInject(R.id.hv_date)
    private HListView hvDate;

    NXDoctorScheduleAdapter doctorScheduleAdapter;

    private NXHorizontalCalendarAdapter calendarAdapter;
    private ArrayList<NXHorizontalCalendarData> dateList;

    public static final String DEPT_ID = "dept_id";
    public static final String DEPT_NAME = "dept_name";
    /**
     * Bundle key under which the selected day survives recreation.
     */
    public static final String SCHEDULE_DATA = "scheduleDate";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved day must be read before init, because loadDate uses scheduleDate to preselect
        // the matching strip entry.
        if (savedInstanceState != null) {
            scheduleDate = savedInstanceState.getString(SCHEDULE_DATA, "");
        }
        setMobClickPage(R.string.nx_doctor_schedule);
        // Injection must run before init, which writes to tvTitle and registers a listener on
        // llPrevious.
        x.view().inject(this);
        init();
        setNoDataBackgroundView(lvDoctorSchedule, getString(R.string.nx_log_empty));
    }

    /**
     * 方法初始化
     */
    private void init() {
        Intent intent = getIntent();
        if (intent != null) {
            deptInfo = (DeptInfo) intent.getSerializableExtra("dept_info");
            hospId = intent.getStringExtra("hosp_id");
            // Without dept_info, deptId stays null and the request is sent without a department
            // id.
            if (deptInfo != null) {
                deptId = deptInfo.getDeptId();
                // The title and deptName are set only for a non-empty name, so deptName can reach
                // the next screen as null.
                if (!TextUtils.isEmpty(deptInfo.getDeptName())) {
                    tvTitle.setText(deptInfo.getDeptName());
                    deptName = deptInfo.getDeptName();
                }
            }

        }

        llPrevious.setOnClickListener(this);
        loadDate();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_previous:
                finish();
                break;
        }
    }

    /**
     * 获取时间(7天)
     */
    private void loadDate() {
        dateList = new ArrayList<>();
        String selectedDate = "";
        // The offsets run from i + 1 = 1 to 7, so the strip starts tomorrow. For example, if today
        // is the 10th, the days are the 11th through the 17th.
        for (int i = 0; i < 7; i++) {
            NXHorizontalCalendarData date = new NXHorizontalCalendarData();
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, i + 1);
            date.setCalendar(calendar);

            if (i == 0) {
                startTime = date.getDataYYYYMMddString();
                scheduleStartTime = startTime;
                // Calendar.MONTH is zero-based, so 1 is added and single digits are zero-padded:
                // March gives 2 + 1 = 3, shown as "03". Only the first day sets the label, even
                // when the week crosses into the next month.
                int month = calendar.get(Calendar.MONTH) + 1;
                if (month >= 10) {
                    tvMonth.setText(month + "");
                } else {
                    tvMonth.setText("0" + month);
                }
            }
            if (i == 6) {
                endTime = date.getDataYYYYMMddString();
                scheduleEndTime = endTime;
            }
            // A restored day is kept only if it still falls inside the new window. A day saved
            // before midnight that is now today or earlier matches nothing, so selectedDate stays
            // empty.
            if (!TextUtils.isEmpty(scheduleDate)) {
                String tempTargetDate = date.getDataYYYYMMddString();
                if (tempTargetDate.equalsIgnoreCase(scheduleDate)) {
                    date.setIsSelected(true);
                    selectedDate = scheduleDate;
                }
            }
            dateList.add(date);
        }
        // Overwriting scheduleDate here drops a restored day that no longer appears in the strip,
        // and the query falls back to the full week.
        scheduleDate = selectedDate;
        if (!TextUtils.isEmpty(scheduleDate)) {
            // With a day selected, both bounds equal that day, so the first query covers only that
            // day.
            startTime = endTime = scheduleDate;
        }

        calendarAdapter = new NXHorizontalCalendarAdapter(this, dateList);
        hvDate.setAdapter(calendarAdapter);
        hvDate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the already selected day clears it and restores the week range. Tapping
                // any other day selects it, narrows both bounds to it and deselects every other
                // entry in the loop.
                if (position < dateList.size()) {
                    NXHorizontalCalendarData calendarData = dateList.get(position);
                    if (calendarData != null) {
                        for (NXHorizontalCalendarData data : dateList) {
                            if (data.equals(calendarData)) {
                                if (calendarData.isSelected()) {
                                    scheduleDate = "";
                                    startTime = scheduleStartTime;
                                    endTime = scheduleEndTime;
                                    data.setIsSelected(false);
                                } else {
                                    data.setIsSelected(true);
                                    scheduleDate = calendarData.getDataYYYYMMddString();
                                    startTime = endTime = scheduleDate;
                                }
                            } else {
                                data.setIsSelected(false);
                            }
                        }
                        // The strip is redrawn to show the new selection before the list is
                        // re-queried with the updated bounds.
                        calendarAdapter.notifyDataSetChanged();
                        callRegTargetsApi();
                    }
                }
            }
        });

        callRegTargetsApi();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the selected day is persisted; the week range is rebuilt from the current date in
        // loadDate.
        outState.putString(SCHEDULE_DATA, scheduleDate);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // onRestoreInstanceState runs after onCreate, which has already read the saved date,
        // built the date list and made the first query.
    }

    /**
     * 该方法是获取医生的排班的信息
     */
    private void callRegTargetsApi() {
        // Every subscriber callback hides this dialog, so success, error and completion each close
        // it.
        showWaitingDialog();
        final NKCRegTargetsReq req = new NKCRegTargetsReq();
        //判断医院的id是否为空，不为是设置
        if (!TextUtils.isEmpty(hospId)) {
            req.setHospId(hospId);
        }
        //判断部门的id是否为空，不为空是设置
        if (!TextUtils.isEmpty(deptId)) {
            req.setDeptId(deptId);
        }
        //判断开始日期是否为空，不为空是设置
        if (!TextUtils.isEmpty(startTime)) {
            req.setStartDate(startTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            req.setEndDate(endTime);
        }
        //使用了RXJava功能
        Observable.create(new Observable.OnSubscribe<RegTargetsResp>() {
            @Override
            public void call(Subscriber<? super RegTargetsResp> subscriber) {
                // When the subscription is already unsubscribed, which bindToLifecycle can cause
                // as the activity ends, the request is skipped.
                if (!subscriber.isUnsubscribed()) {
                    try {
                        // subscribeOn(Schedulers.io()) runs this blocking fetch off the main
                        // thread. Any exception is routed to onError, and results are delivered on
                        // the main thread through observeOn.
                        RegTargetsResp resp = fetchDataViaSsl(req);
                        subscriber.onNext(resp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                }
            }
            //该方法用来给予subscribe一段声明周期
        }).compose(this.<RegTargetsResp>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<RegTargetsResp>() {
                    @Override
                    public void onCompleted() {
                        hideWaitingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the list keeps whatever adapter the previous successful
                        // response installed.
                        hideWaitingDialog();
                    }

                    @Override
                    public void onNext(RegTargetsResp resp) {
                        //隐藏对话框
                        hideWaitingDialog();

                        // A null response, a missing header or a non-zero status leaves the
                        // current list unchanged.
                        if (resp != null && resp.getHeader() != null && resp.getHeader().getStatus() == 0) {

                            if (resp != null) {
                                //将数据展示在listView中，每一个item
                                final List<RegTargetDto> originalList = resp.getRegTargetDtos();

                                // The adapter and the click handler both use the de-duplicated
                                // list, so a row position maps to the same element in each.
                                final List<RegTargetDto> regTargets = filtrateSameTarget(originalList);
                                // Each successful response creates a fresh adapter instead of
                                // updating the old one.
                                doctorScheduleAdapter = new NXDoctorScheduleAdapter(NXDoctorScheduleActivity.this, regTargets);
                                lvDoctorSchedule.setAdapter(doctorScheduleAdapter);
                                lvDoctorSchedule.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(android.widget.AdapterView<?> adapterView, View view, int i, long l) {
                                        // The bounds check guards positions outside the
                                        // de-duplicated list.
                                        if (i < regTargets.size()) {
                                            RegTargetDto dto = regTargets.get(i);
                                            //点击排班的界面，能跳转到针对某医生排班的界面
                                            if (dto != null) {
                                                Intent intent = new Intent(NXDoctorScheduleActivity.this, NXDoctorTimePointActivity.class);
                                                //将一些信息传递
                                                intent.putExtra("hosp_id", hospId);
                                                // scheduleDate is read at tap time, so it is empty
                                                // when the whole week is shown.
                                                intent.putExtra("scheduleDate", scheduleDate);
                                                intent.putExtra("dept_id", deptId);
                                                intent.putExtra("dept_name", deptName);
                                                intent.putExtra("target_dto", dto);
                                                startActivity(intent);
                                            }

                                        }
                                    }
                                });
                            }
                        }
                    }
                });
    }


    /**
     * 过滤相同targetId
     */
    private List<RegTargetDto> filtrateSameTarget(List<RegTargetDto> originalList) {
        // The first element for each targetId is kept, and original order is preserved. For
        // example, ids A, B, A, C give A, B, C. The linear contains check on a LinkedList makes
        // this quadratic in the list size.
        List<RegTargetDto> filtratedList = new LinkedList<>();
        List<String> targetIdList = new LinkedList<>();
        // A null input yields an empty list, so the adapter is still set and shows no rows.
        if (originalList != null) {
            for (RegTargetDto dto : originalList) {
                String targetId = dto.getTargetId();
                if (!targetIdList.contains(targetId)) {
                    filtratedList.add(dto);
                    targetIdList.add(targetId);
                }
            }
        }
        return filtratedList;
    }

}
