/*
 * Shows one discharge record for the logged-in patient. onCreate injects the views and the back
 * handler, then init takes the identity from NKCCache and the report keys from the launching
 * intent and calls callReportDetailApi. That method builds one request, runs fetchDataViaSsl on an
 * io thread with RxJava, and on the main thread passes a response whose header status is 0 to
 * refreshUi. refreshUi copies each non-empty text field into its view, leaves the layout text
 * where a field is null or empty, and shortens the signature date to year-month-day.
 */
package com.alteza.medicalcare.main.personalcenter.report;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseActivity;
import com.neusoft.niox.hghdc.api.tf.resp.GetReportDetailResp;
import com.telralor.core.database.NKCCache;
import com.telralor.core.net.models.NKCGetReportDetailReq;
import com.telralor.core.ui.NKCAutoScaleLinearLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 出院记录
 */
@ContentView(R.layout.nx_activity_leave_hospital_record)
public class NXLeaveHospitalRecordActivity extends NXBaseActivity {

	/**
	 * These views are filled by x.view().inject in onCreate, so none of them may be used before
	 * that call.
	 */
	@ViewInject(R.id.ll_previous)
	private NKCAutoScaleLinearLayout llPrevious;
	@ViewInject(R.id.tv_patient_name)
	private TextView tvPatientName;
	@ViewInject(R.id.tv_sex)
	private TextView tvSex;
	@ViewInject(R.id.tv_age)
	private TextView tvAge;
	@ViewInject(R.id.tv_laboratory_report)
	private TextView tvLaboratoryReport;
	@ViewInject(R.id.tv_procedure_description)
	private TextView tvProcedureDescription;
	@ViewInject(R.id.tv_leave_hospital_status)
	private TextView tvLeaveHospitalStatus;
	@ViewInject(R.id.tv_leave_hospital_symptom)
	private TextView tvLeaveHospitalSymptom;
	@ViewInject(R.id.tv_leave_hospital_doctor_advice)
	private TextView tvLeaveHospitalDoctorAdvice;
	@ViewInject(R.id.tv_pharmacy_name)
	private TextView tvPharmacyName;
	@ViewInject(R.id.tv_bunk)
	private TextView tvBunk;
	@ViewInject(R.id.tv_in_hospital_time)
	private TextView tvInHospitalTime;
	@ViewInject(R.id.tv_dept_name)
	private TextView tvDeptName;
	@ViewInject(R.id.tv_in_hospital_doc)
	private TextView tvInHospitalDoc;
	@ViewInject(R.id.tv_superior_doc)
	private TextView tvSuperiorDoc;
	@ViewInject(R.id.tv_signature_date)
	private TextView tvSignatureDate;
	// [出院记录]姓名
	private String name = "";
	// [出院记录]证件类型
	private String paperType = "";
	// [出院记录]证件号码
	private String paperNum = "";
	// [出院记录]报告Id
	private String reportId = "";
	// [出院记录]报告类型
	private String reportType = "";
	// [出院记录]检验/检查类型
	private String lisOrPacs = "";
	// [出院记录]医院Code
	private String organizationCode = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection has to run before the click listener is set and before init, because both
		// touch injected views.
		x.view().inject(this);
		setMobClickPage(R.string.nx_leave_hospital_record);
		llPrevious.setOnClickListener(this);
		init();
	}

	private void init() {
		// 获取当前登录人的信息
		name = NKCCache.getName();
		paperType = NKCCache.getPaperType();
		paperNum = NKCCache.getPaperNumber();
		// When an extra is absent, getStringExtra yields null; that null replaces the empty-string
		// default and goes into the request as it is.
		reportId = getIntent().getStringExtra("reportId");
		reportType = getIntent().getStringExtra("reportType");
		lisOrPacs = getIntent().getStringExtra("lisOrPacs");
		organizationCode = getIntent().getStringExtra("organizationCode");
		// 调用报告详情(住院)api
		callReportDetailApi();
	}

	/**
	 * 报告详情
	 */
	private void callReportDetailApi() {
		// The request is final so the anonymous OnSubscribe can capture it; it carries the seven
		// identity and report values gathered by init.
		final NKCGetReportDetailReq req = new NKCGetReportDetailReq();
		req.setName(name);
		req.setPaperType(paperType);
		req.setPaperNumber(paperNum);
		req.setReportId(reportId);
		req.setReportType(reportType);
		req.setLisOrPacs(lisOrPacs);
		req.setOrganizationCode(organizationCode);
		// The dialog shown here is hidden only in onCompleted or onError, so every way out of the
		// request has to reach one of those two callbacks.
		showWaitingDialog();
		// subscribeOn puts the blocking fetch on the io scheduler, and observeOn brings the result
		// back to the main thread before any view is touched.
		Observable.create(new Observable.OnSubscribe<GetReportDetailResp>() {
			@Override
			public void call(Subscriber<? super GetReportDetailResp> sub) {
				// The network call is skipped when the subscriber has already unsubscribed;
				// otherwise exactly one response, possibly null, is emitted and then the stream
				// completes.
				if (!sub.isUnsubscribed()) {
					sub.onNext(fetchDataViaSsl(req));
					sub.onCompleted();
				}
			}
		}).compose(this.<GetReportDetailResp> bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<GetReportDetailResp>() {

					@Override
					public void onCompleted() {
						hideWaitingDialog();
					}

					@Override
					public void onError(Throwable throwable) {
						// A throw from fetchDataViaSsl ends up here; the dialog is hidden and the
						// views keep their layout text.
						hideWaitingDialog();
					}

					@Override
					public void onNext(GetReportDetailResp resp) {
						// Only status 0 refreshes the screen. A null response, a null header or
						// any other status is dropped without a message, and onCompleted still
						// hides the dialog.
						if (resp != null && resp.getHeader() != null) {
							int status = resp.getHeader().getStatus();
							if (status == 0) {
								// 刷新UI
								refreshUi(resp);
							}
						}
					}
				});
	}

	private void refreshUi(GetReportDetailResp resp) {
		if (resp == null) {
			return;
		}
		// 姓名
		if (!TextUtils.isEmpty(resp.getName())) {
			tvPatientName.setText(resp.getName());
		}
		// 性别
		tvSex.setText(getSex(resp.getGender()));
		// 年龄
		if (!TextUtils.isEmpty(resp.getAge())) {
			tvAge.setText(resp.getAge());
		}
		// 实验室检查报告信息
		if (!TextUtils.isEmpty(resp.getTestResult())) {
			tvLaboratoryReport.setText(resp.getTestResult());
		}
		// 已实施的主要诊疗方法和药物治疗计其效果
		if (!TextUtils.isEmpty(resp.getTreadDesc())) {
			tvProcedureDescription.setText(resp.getTreadDesc());
		}
		// 患者出院时情况
		if (!TextUtils.isEmpty(resp.getOutHospCase())) {
			tvLeaveHospitalStatus.setText(resp.getOutHospCase());
		}
		// 患者出院时症状
		if (!TextUtils.isEmpty(resp.getOutHospSymptom())) {
			tvLeaveHospitalSymptom.setText(resp.getOutHospSymptom());
		}
		// 出院医嘱
		if (!TextUtils.isEmpty(resp.getOutHospWill())) {
			tvLeaveHospitalDoctorAdvice.setText(resp.getOutHospWill());
		}
		// 科室名称
		if (!TextUtils.isEmpty(resp.getDept())) {
			tvDeptName.setText(resp.getDept());
		}
		// 入院医师
		if (!TextUtils.isEmpty(resp.getInHospDoc())) {
			tvInHospitalDoc.setText(resp.getInHospDoc());
		}
		// 上级医师
		if (!TextUtils.isEmpty(resp.getSuperiorDoc())) {
			tvSuperiorDoc.setText(resp.getSuperiorDoc());
		}
		// 时间
		if (!TextUtils.isEmpty(resp.getSignatureDate())) {
			// date starts empty so that, when neither pattern parses, the view is set to blank
			// instead of keeping its layout text.
			String date = "";
			try {
				// The compact form without separators is tried first, then the slash-separated
				// form. In both cases only the date part is shown, joined by dashes, and the time
				// is dropped.
				Date date1 = new SimpleDateFormat("yyyyMMddhhmmss", Locale.CHINA).parse(resp.getSignatureDate());
				date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date1);
			} catch (Exception e) {
				try {
					Date date1 = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss", Locale.CHINA).parse(resp.getSignatureDate());
					date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date1);
				} catch (Exception e2) {
					// ignore
				}
			}
			tvSignatureDate.setText(date);
		}
		// 病区
		if (!TextUtils.isEmpty(resp.getWardNo())) {
			tvPharmacyName.setText(resp.getWardNo());
		}
		// 床号
		if (!TextUtils.isEmpty(resp.getLesionAndBed())) {
			tvBunk.setText(resp.getLesionAndBed());
		}
		// 住院天数
		if (!TextUtils.isEmpty(resp.getStayInHospTime())) {
			tvInHospitalTime.setText(resp.getStayInHospTime());
		}
	}

	@Override
	public void onClick(View view) {
		// super.onClick runs first for every click; only the back control adds finish().
		super.onClick(view);
		switch (view.getId()) {
			// 返回
			case R.id.ll_previous:
				finish();
				break;
			default:
				break;
		}
	}

	/**
	 * 性别
	 * 
	 * @return 字符串资源id
	 */
	private int getSex(String Gender) {
		// Maps the gender code to a string resource: "1" gives nx_sex_1, "2" gives nx_sex_2, and
		// null or any other value gives nx_unknow.
		int sex = R.string.nx_unknow;
		if (Gender != null) {
			switch (Gender) {
				// 1：男 2:女
				case "1":
					sex = R.string.nx_sex_1;
					break;
				case "2":
					sex = R.string.nx_sex_2;
					break;
				default:
					break;
			}
		}
		return sex;
	}
}
