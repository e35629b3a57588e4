/*
 * Shows service records for one set of paper, doctor, service and organization values that arrive
 * as intent extras. init copies the extras into fields, then callServRecordApi builds a
 * service-record request from them and sends it off the main thread while a waiting dialog is
 * shown. A successful response with at least one record fills the list through
 * NXServiceRecordAdapter and keeps the records in dto, so a tapped row can open
 * NXServiceDetailActivity with the matching record. Any other response shows the empty-log
 * background instead.
 */
package com.alteza.medicalcare.main.homepage.generalpractitioner;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseActivity;
import com.neusoft.niox.hghdc.api.tf.resp.ServRecordDto;
import com.neusoft.niox.hghdc.api.tf.resp.ServRecordResp;
import com.telralor.core.net.models.NKCServRecordReq;
import com.telralor.core.ui.NKCAutoScaleLinearLayout;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@ContentView(R.layout.nx_activity_service_record)
public class NXServiceRecordActivity extends NXBaseActivity{
	@ViewInject(R.id.lv_service_record)
	private ListView lvServiceRecord;
	@ViewInject(R.id.ll_previous)
	private NKCAutoScaleLinearLayout llPrevious;
	/**
	 * Each of these starts as an empty string, but init overwrites it with getStringExtra, which
	 * yields null when the intent lacks that key; the request setters then receive null.
	 */
	private String paperType = "";
	private String paperName = "";
	private String paperNumber = "";
	private String startDate = "";
	private String endDate = "";
	private String docCode = "";
	private String docName = "";
	private String serId = "";
	private String organizationCode = "";
	private String organization = "";
	/**
	 * Records from the last successful response; toServiceDetail indexes it by the tapped row's
	 * position, which lines up because the adapter is built from this same list.
	 */
	List<ServRecordDto> dto;
	/**
	 * Intent extra key under which one ServRecordDto goes to the detail screen; the putExtra
	 * overload used requires the record to be Serializable or Parcelable.
	 */
	public static final String SERVICE_RECORD_DTO = "ServiceRecordDto";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before llPrevious is touched, since that field is only filled by the xUtils
		// view injector.
		x.view().inject(this);
		llPrevious.setOnClickListener(this);
		setMobClickPage(R.string.nx_service_record);
		init();
	}

	private void init() {
		Intent intent = getIntent();
		paperType = intent.getStringExtra("PaperType");
		paperName = intent.getStringExtra("PaperName");
		paperNumber = intent.getStringExtra("PaperNumber");
		startDate = intent.getStringExtra("StartTime");
		endDate = intent.getStringExtra("EndTime");
		docCode = intent.getStringExtra("DocCode");
		docName = intent.getStringExtra("DocName");
		serId = intent.getStringExtra("SerId");
		organizationCode = intent.getStringExtra("OrganizationCode");
		organization = intent.getStringExtra("Organization");
		// Called last so the request is built from the extras just read.
		callServRecordApi();

	}

	/**
	 * 访问服务记录接口
	 */
	private void callServRecordApi() {
		final NKCServRecordReq req = new NKCServRecordReq();
		req.setPaperType(paperType);
		req.setPaperName(paperName);
		req.setPaperNumber(paperNumber);
		req.setDocCode(docCode);
		req.setDocName(docName);
		req.setSerId(serId);
		req.setOrganizationCode(organizationCode);
		req.setOrganization(organization);
		// Hidden again in onCompleted or onError, so one of them closes the dialog after each
		// fetch that returns or throws.
		showWaitingDialog();
		// The blocking fetch runs on an io thread because of subscribeOn, and observeOn delivers
		// its result to onNext on the main thread, where views may be changed.
		Observable.create(new Observable.OnSubscribe<ServRecordResp>() {
			@Override
			public void call(Subscriber<? super ServRecordResp> subscriber) {
				// Skips the network call if the subscriber was already unsubscribed, and then no
				// callback fires.
				if (!subscriber.isUnsubscribed()) {
					subscriber.onNext(fetchDataViaSsl(req));
					subscriber.onCompleted();
				}
			}
		})
				.compose(this.<ServRecordResp>bindToLifecycle())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<ServRecordResp>() {
					@Override
					public void onCompleted() {
						hideWaitingDialog();
					}

					@Override
					public void onError(Throwable e) {
						hideWaitingDialog();
					}

					@Override
					public void onNext(ServRecordResp resp) {
						// Success needs header status 0 and at least one record; a null response,
						// header or list, a non-zero status or an empty list all fall to the
						// empty-log view.
						if(resp!=null && resp.getHeader()!=null && resp.getHeader().getStatus()==0 && resp.getSerRecordDtos()!=null && resp.getSerRecordDtos().size()!=0){
							dto=resp.getSerRecordDtos();
							if(dto!=null && dto.size()!=0){
								NXServiceRecordAdapter adapter = new NXServiceRecordAdapter(NXServiceRecordActivity.this,dto);
								lvServiceRecord.setAdapter(adapter);
								lvServiceRecord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
									@Override
									public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
										toServiceDetail(position);
									}
								});
							}else{
								setNoDataBackgroundView(lvServiceRecord,
										getResources().getString(R.string.nx_log_empty));
							}
						}else{
							setNoDataBackgroundView(lvServiceRecord,
									getResources().getString(R.string.nx_log_empty));
						}
					}
				});

	}

	/**
	 * 跳到服务记录详情页
	 * @param position
	 */
	private void toServiceDetail(int position) {
		try {
			Intent intent = new Intent(NXServiceRecordActivity.this,NXServiceDetailActivity.class);
			intent.putExtra("SerId", serId);
			intent.putExtra("DocCode", docCode);
			intent.putExtra("OrganizationCode", organizationCode);
			// Only SerId, DocCode and OrganizationCode are forwarded with the selected record; a
			// bad position or null dto throws inside the try and is only printed, so no screen
			// opens.
			intent.putExtra(SERVICE_RECORD_DTO, dto.get(position));
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
			case R.id.ll_previous:
				finish();
				break;
			default:
				break;
		}
	}
}
