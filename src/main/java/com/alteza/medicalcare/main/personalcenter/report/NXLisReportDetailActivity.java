/*
 * Shows one lab report for the logged-in patient. init takes the identity from NKCCache and the
 * report keys from the intent, then callReportDetailApi fetches the detail on an io thread with
 * RxJava and, on the main thread, fills the header views and the result list. lisOrPacs is not
 * read from the intent, so it stays at "0". The result rows are drawn by NXLisReportDetailAdapter
 * over the response's detail list.
 */
package com.alteza.medicalcare.main.personalcenter.report;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseActivity;
import com.alteza.medicalcare.ui.ListViewInScrollView;
import com.neusoft.niox.hghdc.api.tf.resp.GetReportDetailResp;
import com.neusoft.niox.hghdc.api.tf.resp.ReportDetail;
import com.telralor.core.database.NKCCache;
import com.telralor.core.net.models.NKCGetReportDetailReq;
import com.telralor.core.ui.NKCAutoScaleLinearLayout;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 检验报告详情
 */
@ContentView(R.layout.nx_activity_lis_report_detail)
public class NXLisReportDetailActivity extends NXBaseActivity {

	@ViewInject(R.id.ll_previous)
	private NKCAutoScaleLinearLayout llPrevious;
	@ViewInject(R.id.tv_name)
	private TextView tvName;
	@ViewInject(R.id.tv_sex)
	private TextView tvSex;
	@ViewInject(R.id.tv_out_patient)
	private TextView tvOutPatient;
	@ViewInject(R.id.tv_age)
	private TextView tvAge;
	@ViewInject(R.id.lv_report_detail)
	private ListViewInScrollView lvReportDetail;
	/**
	 * Holds the detail list from a successful response; it is set only when that list is non-empty
	 * and is then handed to the adapter.
	 */
	private List<ReportDetail> dto;
	// [检验报告]姓名
	private String name = "";
	// [检验报告]证件类型
	private String paperType = "";
	// [检验报告]证件号码
	private String paperNum = "";
	// [检验报告]报告Id
	private String reportId = "";
	// [检验报告]报告类型
	private String reportType = "";
	// [检验报告]检验/检查类型
	private String lisOrPacs = "0";
	// [检验报告]医院Code
	private String organizationCode = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		llPrevious.setOnClickListener(this);
		setMobClickPage(R.string.nx_report_detail);
		init();
	}

	private void init() {
		// 获取当前登录人的信息
		name = NKCCache.getName();
		paperType = NKCCache.getPaperType();
		paperNum = NKCCache.getPaperNumber();
		reportId = getIntent().getStringExtra("reportId");
		reportType = getIntent().getStringExtra("reportType");
		// lisOrPacs is not taken from the intent, so every request sends its initial "0".
		organizationCode = getIntent().getStringExtra("organizationCode");
		// 调用报告详情api
		callReportDetailApi();
	}

	/**
	 * LIS 报告详情
	 */
	private void callReportDetailApi() {
		final NKCGetReportDetailReq req = new NKCGetReportDetailReq();
		req.setName(name);
		req.setPaperType(paperType);
		req.setPaperNumber(paperNum);
		req.setReportId(reportId);
		req.setReportType(reportType);
		req.setLisOrPacs(lisOrPacs);
		req.setOrganizationCode(organizationCode);
		// The dialog is hidden only in onCompleted or onError; a response with a non-zero status
		// still ends in onCompleted.
		showWaitingDialog();
		Observable.create(new Observable.OnSubscribe<GetReportDetailResp>() {
			@Override
			public void call(Subscriber<? super GetReportDetailResp> sub) {
				// The fetch is skipped when the subscriber is already gone; otherwise one
				// response, possibly null, is emitted and then the stream completes.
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
						hideWaitingDialog();
					}

					@Override
					public void onNext(GetReportDetailResp resp) {
						if (resp != null && resp.getHeader() != null) {
							int status = resp.getHeader().getStatus();
							// Only status 0 updates the views; otherwise they keep their layout
							// text and no message is shown.
							if (status == 0) {
								// 姓名
								if (!TextUtils.isEmpty(resp.getName())) {
									tvName.setText(resp.getName());
								}
								// 性别
								tvSex.setText(getSex(resp.getGender()));
								// 门诊卡号
								if (!TextUtils.isEmpty(resp.getMedCardNum())) {
									tvOutPatient.setText(resp.getMedCardNum());
								}
								// 年龄
								if (!TextUtils.isEmpty(resp.getAge())) {
									tvAge.setText(resp.getAge());
								}
								// 检查详情
								if (resp.getReportDetailDtos() != null && resp.getReportDetailDtos().size() != 0) {
									dto = resp.getReportDetailDtos();
									NXLisReportDetailAdapter adapter = new NXLisReportDetailAdapter(NXLisReportDetailActivity.this, dto);
									lvReportDetail.setAdapter(adapter);
								}
							}
						}
					}
				});
	}

	@Override
	public void onClick(View view) {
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
	private int getSex(String sex) {
		// "1" maps to nx_sex_1, "2" to nx_sex_2, and null or any other code to nx_unknow.
		int gender = R.string.nx_unknow;
		if (sex != null) {
			switch (sex) {
				// 1：男 2:女
				case "1":
					gender = R.string.nx_sex_1;
					break;
				case "2":
					gender = R.string.nx_sex_2;
					break;
				default:
					break;
			}
		}
		return gender;
	}
}
