/*
 * Screen that lists a person's insurance records page by page, under a header of personal details.
 * initData reads the identity number from the intent and the date range from NKCCache. initViews
 * then wires an MVCHelper whose refresh and loadMore both go through getVOs. getVOs shares pageNo
 * and hasMore with the data source and the scroll listener: a refresh resets them, each accepted
 * reply advances pageNo, and a short page stops further loading. On the first page the header
 * views are filled through the code-to-text helpers and the masked identity number from getIden.
 */
package com.alteza.medicalcare.main.myaccount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseActivity;
import com.alteza.medicalcare.main.myaccount.adapter.LA;
import com.alteza.medicalcare.main.myaccount.adapter.LAI;
import com.alteza.medicalcare.main.myaccount.adapter.VH;
import com.neusoft.niox.hghdc.api.tf.base.Page;
import com.neusoft.niox.hghdc.api.tf.resp.GetHIRecordsResp;
import com.neusoft.niox.hghdc.api.tf.resp.HIRecord;
import com.telralor.core.database.NKCCache;
import com.telralor.core.net.models.NKCGetHIRecordsReq;
import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@ContentView(R.layout.nx_activity_medical_insurance)
public class NXMedicalInsuranceAccountActivity extends NXBaseActivity {

	@ViewInject(R.id.list)
	private ListView listView;
	
	@ViewInject(R.id.h_layout)
	private View hLayout;

	@ViewInject(R.id.tittle)
	private View tittle;

	@ViewInject(R.id.tv_title)
	private TextView title;

	private String idenNo;
	private String start;
	private String end;
	private View header;

	// List
	private int pageNo = 0;
	/**
	 * Read by both the data source's hasMore and the scroll listener; cleared when a page returns
	 * fewer than 20 records.
	 */
	private boolean hasMore = true;
	private MVCHelper<List<HIRecord>> mvcHelper;
	// 数据源
	private List<HIRecord> list;
	// adapter
	private LA<HIRecord> adapter;

	/**
	 * Puts idenNo, start and end into the intent; initData reads only idenNo from it and takes the
	 * dates from NKCCache.
	 */
	public static void start(Context c, String idenNo, String start, String end) {
		Intent intent = new Intent(c, NXMedicalInsuranceAccountActivity.class);
		intent.putExtra("idenNo", idenNo);
		intent.putExtra("start", start);
		intent.putExtra("end", end);
		c.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMobClickPage(R.string.nx_medical_insurance_account);
		initData();
		initViews();
	}

	private void initData() {
		// 取出上一页的参数
		idenNo = getIntent().getStringExtra("idenNo");
		// The range comes from the cache, not from the extras; when no end date is cached, it
		// defaults to the current year with 1231 appended.
		start = NKCCache.getSignUpDate();
		end = NKCCache.getDestroyDate();
		if (TextUtils.isEmpty(end)) {
			int year = Calendar.getInstance().get(Calendar.YEAR);
			end = year + "1231";
		}
		if (TextUtils.isEmpty(idenNo) || TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
			finish();
		}

	}

	private void initViews() {
		x.view().inject(this);
		title.setText(R.string.nx_medical_insurance_account);
		// The header is added before the helper receives the adapter, so it sits at list position
		// 0, and firstVisibleItem == 0 in the scroll listener means the header is on screen.
		header = initHeader();
		listView.addHeaderView(header);
		MVCHelper.setLoadViewFractory(new MVCViewF(R.string.nx_no_info, "#fafafa"));
		mvcHelper = new MVCNormalHelper<List<HIRecord>>(listView);

		// Both refresh and loadMore delegate to getVOs; the flag passed decides whether paging
		// resets.
		mvcHelper.setDataSource(new IAsyncDataSource<List<HIRecord>>() {
			@Override
			public RequestHandle refresh(ResponseSender<List<HIRecord>> sender) throws Exception {
				return getVOs(sender, true);
			}

			@Override
			public RequestHandle loadMore(ResponseSender<List<HIRecord>> sender) throws Exception {
				return getVOs(sender, false);
			}

			@Override
			public boolean hasMore() {
				return hasMore;
			}
		});

		// 设置初始值
		list = new ArrayList<>();

		adapter = new LA<>(new LAI<HIRecord>() {
			@Override
			public View getView(VH holder, List<HIRecord> list, HIRecord vo, Context c, int position, View view, LayoutInflater i, ViewGroup p) {

				View today = holder.get(R.id.tittle_layout);
				
				View line = holder.get(R.id.line);
				// Only the first record in the adapter's list shows the title block; every later
				// row shows the divider line instead.
				if (position == 0) {
					today.setVisibility(View.VISIBLE);
					line.setVisibility(View.GONE);
				} else {
					today.setVisibility(View.GONE);
					line.setVisibility(View.VISIBLE);
				}
				
				
				TextView tittle = holder.get(R.id.title);
				tittle.setText(getString(R.string.nx_pay_time) + vo.getDate());

				TextView type = holder.get(R.id.type);
				type.setText(vo.getType());

				TextView place = holder.get(R.id.value);
				place.setText(vo.getMedOrg());

				TextView all = holder.get(R.id.value2);
				all.setText(vo.getTotalFee());

				TextView cash = holder.get(R.id.value3);
				cash.setText(vo.getTotalCash());

				TextView bao = holder.get(R.id.value4);
				bao.setText(vo.getTotalClaim());

				return view;
			}
		}, list, this, R.layout.nx_item_medical_insurance);

		mvcHelper.setAdapter(adapter);
		mvcHelper.setNeedCheckNetwork(false);
		
		// Shows the tittle bar once the header has scrolled away. It asks for the next page when
		// the last row is visible, more pages remain and no load is running; the isLoading check
		// stops repeated scroll callbacks from starting duplicate requests.
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if(firstVisibleItem == 0){
					tittle.setVisibility(View.GONE);
				}else{
					tittle.setVisibility(View.VISIBLE);
				}
				if (firstVisibleItem + visibleItemCount >= totalItemCount && hasMore && !mvcHelper.isLoading()) {
					mvcHelper.loadMore();
				}
			}
		});

		// Loads the first page, which reaches getVOs with isRefresh true.
		mvcHelper.refresh();
	}

	private View initHeader() {
		View header = getLayoutInflater().inflate(R.layout.nx_item_medical_insurance_header, null);
		return header;
	}

	private View initHeader2() {
		View header = getLayoutInflater().inflate(R.layout.nx_item_medical_insurance_title, null);
		return header;
	}

	/**
	 * Builds a request for the current pageNo with page size 20 and the stored identity number and
	 * date range, sends it off the main thread and reports the result to the MVC sender. For
	 * example, a refresh sets pageNo to 1. A full page of 20 moves it to 2 and leaves hasMore
	 * true. If page 2 then returns 7 records, pageNo becomes 3 and hasMore becomes false, so
	 * scrolling stops loading.
	 */
	private RequestHandle getVOs(final ResponseSender<List<HIRecord>> sender, final boolean isRefresh) {
		// Only a refresh shows the waiting dialog and resets paging; loadMore keeps the pageNo
		// left by the previous reply.
		if (isRefresh) {
			showWaitingDialog();
			pageNo = 1;
			hasMore = true;
		}
		final NKCGetHIRecordsReq req = new NKCGetHIRecordsReq();
		Page page = new Page();
		page.setPageNo(pageNo);
		page.setPageSize(20);
		req.setPager(page);
		req.setIdenNo(idenNo);
		// 参保登记日期
		req.setYearStart(start);
		// 参保待遇停止日期
		req.setYearEnd(end);

		Observable.create(new Observable.OnSubscribe<GetHIRecordsResp>() {
			@Override
			public void call(Subscriber<? super GetHIRecordsResp> subscriber) {
				// When the subscriber has already unsubscribed, an error is emitted instead of
				// making the request.
				if (subscriber != null && !subscriber.isUnsubscribed()) {
					GetHIRecordsResp _VO = fetchDataViaSsl(req);
					subscriber.onNext(_VO);
					subscriber.onCompleted();
				}else if (subscriber != null){
					subscriber.onError(new Exception());
				}
			}
		})
				.compose(this.<GetHIRecordsResp> bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<GetHIRecordsResp>() {

					@Override
					public void onCompleted() {
						hideWaitingDialog();
					}

					// An error keeps hasMore true so scrolling can try the same page again; the
					// waiting dialog is hidden on this path too.
					@Override
					public void onError(Throwable e) {
						hideWaitingDialog();
						hasMore = true;
						sender.sendError(new Exception());
					}

					@Override
					public void onNext(GetHIRecordsResp vo) {
						// A null reply, a missing header or a non-zero status goes to the helper
						// as an error and leaves pageNo unchanged.
						if (vo != null && vo.getHeader() != null && vo.getHeader().getStatus() == 0) {
							if (isRefresh) {
								// The list header and hLayout get the same values from the first
								// page, so hLayout already holds them when it is shown for an
								// empty result.
								TextView name = (TextView) header.findViewById(R.id.value);
								name.setText(vo.getName());

								TextView iden = (TextView) header.findViewById(R.id.value2);
								iden.setText(getIden(vo.getIdenNo()));

								TextView sex = (TextView) header.findViewById(R.id.value3);
								sex.setText(getSexText(vo.getGender()));

								TextView tag = (TextView) header.findViewById(R.id.value4);
								tag.setText(getLiText(vo.getIsRetired()));

								TextView type = (TextView) header.findViewById(R.id.value5);
								type.setText(getMText(vo.getMedType()));

								TextView xing = (TextView) header.findViewById(R.id.value6);
								xing.setText(getIText(vo.getIdenType()));

								TextView name2 = (TextView) hLayout.findViewById(R.id.value);
								name2.setText(vo.getName());

								TextView iden2 = (TextView) hLayout.findViewById(R.id.value2);
								iden2.setText(getIden(vo.getIdenNo()));

								TextView sex2 = (TextView) hLayout.findViewById(R.id.value3);
								sex2.setText(getSexText(vo.getGender()));

								TextView tag2 = (TextView) hLayout.findViewById(R.id.value4);
								tag2.setText(getLiText(vo.getIsRetired()));

								TextView type2 = (TextView) hLayout.findViewById(R.id.value5);
								type2.setText(getMText(vo.getMedType()));

								TextView xing2 = (TextView) hLayout.findViewById(R.id.value6);
								xing2.setText(getIText(vo.getIdenType()));
							}

							// pageNo advances on every accepted reply, including an empty one,
							// before the size check.
							pageNo++;

							List<HIRecord> l = vo.getRecords();
							// A null page, or one shorter than the 20 requested, ends paging; an
							// empty first page also reveals hLayout.
							if (l == null || l.size() < 20) {
								hasMore = false;
							}
							if (isRefresh && (l == null || l.size() == 0)) {
								hLayout.setVisibility(View.VISIBLE);
							}
							// A null list is passed on as it is, with hasMore already false.
							sender.sendData(l);
						} else {
							sender.sendError(new Exception());
						}
					}
				});

		// The returned handle reports not running and ignores cancel, so stopping the request is
		// left to bindToLifecycle.
		return new BaseRequestHandle();
	}

	/**
	 * Maps the gender code to a string resource; null, "9" and any other value give nx_sex_9.
	 */
	private int getSexText(String sex) {
		int textRes = R.string.nx_sex_9;
		if (sex != null) {
			switch (sex) {
			case "1":
				textRes = R.string.nx_sex_1;
				break;
			case "2":
				textRes = R.string.nx_sex_2;
				break;
			case "9":
			default:
				textRes = R.string.nx_sex_9;
				break;
			}
		} else {
			textRes = R.string.nx_sex_9;
		}
		return textRes;
	}

	// 参保类型（是否离退休标志）
	private int getLiText(String li) {
		// Codes 0 to 3 get their own text; null, "9" and unknown codes give nx_other.
		int textRes = R.string.nx_other;
		if (li != null) {
			switch (li) {
			case "0":
				textRes = R.string.nx_type_0;
				break;
			case "1":
				textRes = R.string.nx_type_1;
				break;
			case "2":
				textRes = R.string.nx_type_2;
				break;
			case "3":
				textRes = R.string.nx_type_3;
				break;
			case "9":
			default:
				textRes = R.string.nx_other;
				break;
			}
		} else {
			textRes = R.string.nx_other;
		}
		return textRes;
	}

	/**
	 * Maps the medical type code to a string resource. Several codes reuse resources from the
	 * other helpers: 11, 21 and 51 share nx_type_0, nx_type_1 and nx_type_2 with getLiText. Codes
	 * with letters such as 3A match case-sensitively, so 3a falls to nx_other, as do null, 91 and
	 * unknown codes.
	 */
	private int getMText(String m) {
		int textRes = R.string.nx_other;
		if (m != null) {
			switch (m) {
			case "11":
				textRes = R.string.nx_type_0;
				break;
			case "111":
				textRes = R.string.nx_e_type_111;
				break;
			case "112":
				textRes = R.string.nx_e_type_112;
				break;

			case "21":
				textRes = R.string.nx_type_1;
				break;
			case "31":
				textRes = R.string.nx_e_type_31;
				break;
			case "32":
				textRes = R.string.nx_e_type_32;
				break;
			case "33":
				textRes = R.string.nx_e_type_33;
				break;

			case "34":
				textRes = R.string.nx_e_type_34;
				break;
			case "35":
				textRes = R.string.nx_e_type_35;
				break;

			case "36":
				textRes = R.string.nx_e_type_36;
				break;
			case "37":
				textRes = R.string.nx_e_type_37;
				break;
			case "38":
				textRes = R.string.nx_e_type_38;
				break;
			case "39":
				textRes = R.string.nx_e_type_39;
				break;
			case "3A":
				textRes = R.string.nx_e_type_3a;
				break;
			case "3B":
				textRes = R.string.nx_e_type_3b;
				break;
			case "3C":
				textRes = R.string.nx_e_type_3c;
				break;
			case "3D":
				textRes = R.string.nx_e_type_3d;
				break;
			case "41":
				textRes = R.string.nx_relationship_zinv;
				break;
			case "43":
				textRes = R.string.nx_e_type_43;
				break;
			case "44":
				textRes = R.string.nx_e_type_44;
				break;
				
			case "51":
				textRes = R.string.nx_type_2;
				break;

			case "71":
				textRes = R.string.nx_e_type_71;
				break;
			case "81":
				textRes = R.string.nx_e_type_81;
				break;
			case "91":
			default:
				textRes = R.string.nx_other;
				break;
			}
		} else {
			textRes = R.string.nx_other;
		}
		return textRes;
	}

	/**
	 * Maps the identity type code to its string resource; null, 99 and unlisted codes give
	 * nx_other.
	 */
	private int getIText(String idenType) {
		int textRes = R.string.nx_other;
		if (idenType != null) {
			switch (idenType) {
			case "10":
				textRes = R.string.nx_i_type_10;
				break;
			case "11":
				textRes = R.string.nx_i_type_11;
				break;
			case "12":
				textRes = R.string.nx_i_type_12;
				break;
			case "20":
				textRes = R.string.nx_i_type_20;
				break;
			case "21":
				textRes = R.string.nx_i_type_21;
				break;
			case "22":
				textRes = R.string.nx_i_type_22;
				break;
			case "30":
				textRes = R.string.nx_i_type_30;
				break;
			case "40":
				textRes = R.string.nx_i_type_40;
				break;
			case "99":
			default:
				textRes = R.string.nx_other;
				break;
			}
		} else {
			textRes = R.string.nx_other;
		}
		return textRes;
	}

	@Event(R.id.back)
	private void back(View v) {
		finish();
	}

	/**
	 * Masks the identity number. A 15-character value keeps its first 3 and last 4 characters
	 * around the nx_xing_8 text, and an 18-character value keeps its first 6 and last 4. Null or
	 * any other length gives an empty string, so the header shows nothing for it.
	 */
	private String getIden(String iden) {
		String s = "";
		if (iden == null) {
			return s;
		}
		if (iden.length() == 15) {
			s = iden.substring(0, 3) + getString(R.string.nx_xing_8) + iden.substring(11, 15);
		} else if (iden.length() == 18) {
			s = iden.substring(0, 6) + getString(R.string.nx_xing_8) + iden.substring(14, 18);
		}
		return s;
	}
}
