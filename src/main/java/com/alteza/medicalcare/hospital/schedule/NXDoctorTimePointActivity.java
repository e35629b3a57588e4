/*
 * Shows the bookable time points of a doctor or other registration target for the seven days
 * starting tomorrow, and leads into booking. init builds the date strip, reads hospital,
 * department and target from the launching Intent, then requests time points off the main thread.
 * The response map, keyed by date string, marks which days have points and picks the selected day.
 * Tapping an available day swaps the list to that day's points, and tapping a point opens the
 * order screen or login. scheduleDate is the selected-day key shared by all these steps.
 */
package com.alteza.medicalcare.hospital.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseActivity;
import com.alteza.medicalcare.hospital.appointment.NXAppointmentOrderActivity;
import com.alteza.medicalcare.hospital.doctor.NXDoctorActivity;
import com.alteza.medicalcare.hospital.schedule.adapter.NXTimePointAdapter;
import com.alteza.medicalcare.hospital.schedule.adapter.horzontalCalendar.NXHorizontalCalendarAdapter;
import com.alteza.medicalcare.hospital.schedule.adapter.horzontalCalendar.NXHorizontalCalendarData;
import com.alteza.medicalcare.login.NXLoginActivity;
import com.alteza.medicalcare.main.myaccount.NXMyAccountUtil;
import com.alteza.medicalcare.ui.hlistview.widget.AdapterView;
import com.alteza.medicalcare.ui.hlistview.widget.HListView;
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
 * 查询医生时间点页面
 * 
 */
@ContentView(R.layout.nx_activity_time_point)
public class NXDoctorTimePointActivity extends NXBaseActivity {

	/**
	 * Key used both for the Intent extra and for the saved instance state that carry the selected
	 * date.
	 */
	public static final String SCHEDULE_DATA = "scheduleDate";

	/**
	 * 二级科室编号
	 */
	private String deptId;
	/**
	 * 医院编号
	 */
	private String hospId;

	@ViewInject(R.id.lv_doctor_schedule)
	private ListView lvDoctorSchedule;

	/**
	 * 查询就诊时间请求参数
	 * */
	private RegTargetDto dto;

	@ViewInject(R.id.iv_doctor_header)
	private CircleImageView ivDoctorHeader;
	/** 当前选中的日期 */
	private String scheduleDate = "";

	/**
	 * Maps a date string, in the form returned by getDataYYYYMMddString, to that day's points; it
	 * stays null until a response with status 0 arrives.
	 */
	Map<String, List<RegPointDto>> map;

	private NXHorizontalCalendarAdapter calendarAdapter;

	@ViewInject(R.id.hv_date)
	private HListView hvDate;

	/**
	 * 时间段列表
	 * */
	private List<RegPointDto> regPointDtosOfDay;

	NXTimePointAdapter timePointAdapter;

	/**
	 * 标题
	 * */
	@ViewInject(R.id.tv_title)
	private TextView tvTitle;

	/**
	 * 日期列表
	 * */
	private ArrayList<NXHorizontalCalendarData> dateList;
	/** 点击返回 */
	@ViewInject(R.id.ll_previous)
	private NKCAutoScaleLinearLayout llPrevious;
	/** 层级名称 */
	private String levelName;
	/**
	 * 科室名称
	 */
	@ViewInject(R.id.tv_dept_name)
	private TextView tvDeptName;

	@ViewInject(R.id.tv_month)
	private TextView tvMonth;
	/**
	 * 选中的号源时间点
	 */
	private RegPointDto selectDto;

	/**
	 * 详情传递参数的医生id
	 */
	private String targetId;
	/**
	 * 详情传递参数的deptTypeCode
	 */
	private String deptTypeCode;
	/**
	 * 详情传递参数的deptTypeName
	 */
	private String deptTypeName;

	private String targetType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMobClickPage(R.string.nx_time_point);
		// Fills the @ViewInject fields, so it must run before any listener is set and before init
		// touches the views.
		x.view().inject(this);
		llPrevious.setOnClickListener(this);
		setNoDataBackgroundView(lvDoctorSchedule,
				getString(R.string.nx_log_empty));
		init();

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Reopens the target's detail page with the same target dto, hospital id and department id
		// this page received.
		case R.id.iv_doctor_header:
			Intent intent = new Intent(NXDoctorTimePointActivity.this,
					NXDoctorActivity.class);
			intent.putExtra("target_dto", dto);
			intent.putExtra("hosp_id", hospId);
			intent.putExtra("dept_id", deptId);
			startActivity(intent);
			break;
		case R.id.ll_previous:
			finish();
			break;
		}
	}

	private void init() {
		// Must run before the calendar adapter is built, because the adapter receives dateList; it
		// also sets the month label.
		loadDate();
		calendarAdapter = new NXHorizontalCalendarAdapter(this, dateList);
		hvDate.setAdapter(calendarAdapter);

		Intent intent = getIntent();
		if (intent != null) {
			hospId = intent.getStringExtra("hosp_id");
			deptId = intent.getStringExtra("dept_id");
			String deptName = intent.getStringExtra("dept_name");
			scheduleDate = intent.getStringExtra(SCHEDULE_DATA);
			if (!TextUtils.isEmpty(deptName)) {
				tvDeptName.setText(deptName);
			}

			dto = (RegTargetDto) intent.getSerializableExtra("target_dto");
			// Without a target dto, init returns here, so no request is sent and none of the
			// listeners below are attached.
			if (dto == null)
				return;

			if (!TextUtils.isEmpty(dto.getName())) {
				tvTitle.setText(dto.getName());
			}

			targetId = dto.getTargetId();
			deptTypeCode = dto.getDeptTypeCode();
			deptTypeName = dto.getDeptTypeName();
			targetType = dto.getTargetType();
			// Only target type "1" shows the avatar and keeps the level name; any other type hides
			// the header view.
			if ("1".equals(dto.getTargetType())) {
				String header = dto.getHeaderUrl();
				if (!TextUtils.isEmpty(header)) {
					Glide.with(this).load(dto.getHeaderUrl()).asBitmap()
							.placeholder(R.drawable.doctor_test)
							.error(R.drawable.doctor_test).into(ivDoctorHeader);
				}

				levelName = dto.getLevelName();
			} else {
				ivDoctorHeader.setVisibility(View.GONE);
			}

		}

		// Runs after the Intent is read because the request is built from hospId, deptId, targetId
		// and the dept type fields.
		callRegPointsApi();

		hvDate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (position < dateList.size()) {
					NXHorizontalCalendarData dateTaret = dateList.get(position);

					// Days with no points in the response have existence false, set in
					// setDateExistence, and cannot be selected.
					if (!dateTaret.isExistence())
						return;

					if (dateTaret != null) {

						// Marks the tapped day selected and clears every other day, so one day is
						// highlighted; tapping the day that is already selected leaves it as is
						// and does not reload the list.
						for (NXHorizontalCalendarData temp : dateList) {
							if (temp.equals(dateTaret)) {

								if (dateTaret.isSelected()) {
									System.out.println();
									continue;
								}
								temp.setIsSelected(true);
								scheduleDate = dateTaret.getDataYYYYMMddString();
								regPointDtosOfDay = getPointOfDay(scheduleDate);
								// Reuses the adapter if the response already created one;
								// otherwise it creates one here.
								if (timePointAdapter != null) {
									timePointAdapter
											.setRegPointDtos(regPointDtosOfDay);
									timePointAdapter.notifyDataSetChanged();
									lvDoctorSchedule.setSelection(0);
								} else {
									timePointAdapter = new NXTimePointAdapter(
											NXDoctorTimePointActivity.this,
											regPointDtosOfDay);
									lvDoctorSchedule
											.setAdapter(timePointAdapter);
								}

							} else {
								temp.setIsSelected(false);
							}
						}

						calendarAdapter.notifyDataSetChanged();
					}
				}
			}
		});

		lvDoctorSchedule.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(android.widget.AdapterView<?> parent, View view,
					int position, long id) {
				// regPointDtosOfDay is null when the map has no entry for the selected day, so
				// this guard also covers that case.
				if (regPointDtosOfDay != null
						&& regPointDtosOfDay.size() > position) {
					selectDto = regPointDtosOfDay.get(position);

					if (isLogin()) {
						String pareId = NKCCache.getPaperType();
						String pareName = NKCCache.getPaperName();
						String pareNo = NKCCache.getPaperNumber();
						String phoneNo = NKCCache.getPhoneNo();
						String userName = NKCCache.getName();

						// Booking opens only when NXMyAccountUtil.check returns false and the
						// point's regStatus is "0"; any other status does nothing on tap.
						if (!NXMyAccountUtil.check(
								NXDoctorTimePointActivity.this,
								NXDoctorTimePointActivity.this)
								&& selectDto != null
								&& "0".equals(selectDto.getRegStatus())) {
							Intent intent = new Intent(
									NXDoctorTimePointActivity.this,
									NXAppointmentOrderActivity.class);
							// Passes the cached ID document, phone and name together with the
							// chosen point and target type.
							intent.putExtra("pare_id", pareId);
							intent.putExtra("pare_name", pareName);
							intent.putExtra("pare_no", pareNo);
							intent.putExtra("phone_no", phoneNo);
							intent.putExtra("reg_point_dto", selectDto);
							intent.putExtra("user_name", userName);
							intent.putExtra("target_type", targetType);

							startActivity(intent);
						}
					} else {
						Intent intent = new Intent(
								NXDoctorTimePointActivity.this,
								NXLoginActivity.class);
						// The login result is requested with REQUEST_LOGIN; this class does not
						// handle that result.
						startActivityForResult(intent, REQUEST_LOGIN);
					}
				}
			}
		});

		ivDoctorHeader.setOnClickListener(this);
	}

	/**
	 * 生成从明天起的7天日期列表
	 */
	private void loadDate() {

		dateList = new ArrayList<NXHorizontalCalendarData>();
		// Each entry is today plus i + 1 days, and Calendar rolls over months, so on the 30th of a
		// 30-day month the first entry is the 1st of the next month.
		for (int i = 0; i < 7; i++) {
			NXHorizontalCalendarData dateTaret = new NXHorizontalCalendarData();

			Calendar rightNow = Calendar.getInstance();
			rightNow.add(Calendar.DAY_OF_MONTH, i + 1);
			if (i == 0) {
				// Calendar months start at 0, so 1 is added; the label is zero-padded, giving "03"
				// for March and "11" for November.
				int month = rightNow.get(Calendar.MONTH) + 1;
				if (month >= 10) {
					tvMonth.setText(month + "");
				} else {
					tvMonth.setText("0" + month);
				}
			}
			dateTaret.setCalendar(rightNow);
			// Preselects the entry whose date string matches scheduleDate, ignoring case.
			if (!TextUtils.isEmpty(scheduleDate)) {
				String tempTargetDate = dateTaret.getDataYYYYMMddString();
				if (tempTargetDate.equalsIgnoreCase(scheduleDate)) {
					dateTaret.setIsSelected(true);
				}
			}
			dateList.add(dateTaret);
		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putString(SCHEDULE_DATA, scheduleDate);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Restores the date saved in onSaveInstanceState.
		scheduleDate = savedInstanceState.getString(SCHEDULE_DATA);
	}

	/**
	 * 请求医生号源信息
	 */
	private void callRegPointsApi() {
		// The waiting dialog is hidden in each of the three subscriber callbacks.
		showWaitingDialog();
		final NKCRegPointsReq req = new NKCRegPointsReq();
		// Only non-empty values are set, so missing Intent extras leave those request fields
		// unset.
		if (!TextUtils.isEmpty(hospId))
			req.setHospId(hospId);

		if (!TextUtils.isEmpty(deptId))
			req.setDeptId(deptId);

		if (!TextUtils.isEmpty(targetId))
			req.setDoctorId(targetId);

		if (!TextUtils.isEmpty(deptTypeCode))
			req.setDeptTypeCode(deptTypeCode);

		if (!TextUtils.isEmpty(deptTypeName))
			req.setDeptTypeName(deptTypeName);

		// Wraps the blocking fetchDataViaSsl call, runs it on the IO scheduler and delivers the
		// result on the main thread; the subscription is composed with bindToLifecycle.
		Observable.create(new Observable.OnSubscribe<RegPointsResp>() {

			@Override
			public void call(Subscriber<? super RegPointsResp> subscriber) {
				if (!subscriber.isUnsubscribed()) {
					try {
						RegPointsResp o = fetchDataViaSsl(req);
						subscriber.onNext(o);
						subscriber.onCompleted();
					} catch (Exception e) {
						// A failed fetch only hides the dialog in onError; the list and calendar
						// keep their current state.
						subscriber.onError(e);
					}
				}
			}
		}).compose(this.<RegPointsResp> bindToLifecycle())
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
						// Only a header with status 0 is applied; a null response, null header or
						// other status leaves the screen unchanged.
						if (regPointsResp != null
								&& regPointsResp.getHeader() != null
								&& regPointsResp.getHeader().getStatus() == 0) {
							map = regPointsResp.getRegPoints();
							setDateExistence(map);
							calendarAdapter.notifyDataSetChanged();
							// Uses scheduleDate after setDateExistence, which may have just set it
							// to the first day with points.
							regPointDtosOfDay = getPointOfDay(scheduleDate);
							timePointAdapter = new NXTimePointAdapter(
									NXDoctorTimePointActivity.this,
									regPointDtosOfDay);
							lvDoctorSchedule.setAdapter(timePointAdapter);
						}
					}
				});

	}

	/**
	 * Resets each day's existence flag, then sets it when the map holds a non-null list for that
	 * date; the map must be non-null. If no date is selected yet, the first such day becomes
	 * selected: with points on days 3 and 5 only, day 3 is selected and day 5 is just marked
	 * available. Otherwise the day equal to scheduleDate is selected.
	 */
	private void setDateExistence(Map<String, List<RegPointDto>> map) {
		for (NXHorizontalCalendarData data : dateList) {
			data.setExistence(false);
			if (map.get(data.getDataYYYYMMddString()) != null) {
				data.setExistence(true);
				if (TextUtils.isEmpty(scheduleDate)) {
					scheduleDate = data.getDataYYYYMMddString();
					data.setIsSelected(true);
					calendarAdapter.notifyDataSetChanged();
				} else if (scheduleDate.equals(data.getDataYYYYMMddString())) {
					data.setIsSelected(true);
					calendarAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * Returns an empty list while map is null; otherwise returns the map's value, which is null
	 * for a date with no entry.
	 */
	private List<RegPointDto> getPointOfDay(String date) {
		List<RegPointDto> listDtos = new ArrayList<RegPointDto>();
		if (map != null) {
			listDtos = map.get(date);
		}
		return listDtos;
	}

	/**
	 * Login state is judged only by a non-empty cached token.
	 */
	private boolean isLogin() {
		String token = NKCCache.getToken();
		return !TextUtils.isEmpty(token);
	}

}
