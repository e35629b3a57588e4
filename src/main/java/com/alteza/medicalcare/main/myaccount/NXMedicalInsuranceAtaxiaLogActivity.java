/*
 * Lists fraternity transfer records for an identity number between a start date and an end date
 * picked on two wheel pickers, loading them page by page through MVCHelper. Picking a date shows
 * it on screen with sdf, stores it for the request with sdf2, clears the list and hides it. The
 * query button checks that both dates are set, closes the pickers and calls refresh. getVOs sends
 * a request for 20 records per page on an IO thread and maintains pageNo and hasMore, which the
 * data source reads to decide whether paging continues.
 */
package com.alteza.medicalcare.main.myaccount;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseActivity;
import com.alteza.medicalcare.main.myaccount.adapter.LA;
import com.alteza.medicalcare.main.myaccount.adapter.LAI;
import com.alteza.medicalcare.main.myaccount.adapter.VH;
import com.neusoft.niox.hghdc.api.tf.base.Page;
import com.neusoft.niox.hghdc.api.tf.resp.FraternityRecord;
import com.neusoft.niox.hghdc.api.tf.resp.GetFraternityRecordsResp;
import com.telralor.core.database.NKCCache;
import com.telralor.core.net.models.NKCGetFraternityRecordsReq;
import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 共济账户明细页面
 */

@ContentView(R.layout.nx_activity_medical_insurance_ataxia_log)
public class NXMedicalInsuranceAtaxiaLogActivity extends NXBaseActivity {
    @ViewInject(R.id.tv_title)
    private TextView title;
    @ViewInject(R.id.list)
    private ListView lv;
    @ViewInject(R.id.picker_begin)
    private WheelDatePicker wdp;
    @ViewInject(R.id.picker_end)
    private WheelDatePicker wdp2;
    @ViewInject(R.id.time_begin)
    private TextView timeBeginTv;
    @ViewInject(R.id.time_end)
    private TextView timeEndTv;
    /**
     * la renders the rows from list, and mvcHelper uses la as its adapter and calls the data
     * source for refresh and load-more.
     */
    private LA<FraternityRecord> la;
    private MVCHelper<List<FraternityRecord>> mvcHelper;

    /**
     * The three extras are the identity number and the initial query range. Picking a date
     * overwrites start or end.
     */
    public static void start(Context context, String idenNo, String start, String end) {
        Intent starter = new Intent(context, NXMedicalInsuranceAtaxiaLogActivity.class);
        starter.putExtra("idenNo", idenNo);
        starter.putExtra("start", start);
        starter.putExtra("end", end);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMobClickPage(R.string.nx_account_ataxia_log);
        // initData runs before initViews, so the date formats and idenNo exist before any picker
        // callback or request can use them.
        initData();
        initViews();
    }

    private SimpleDateFormat sdf;
    private SimpleDateFormat sdf2;
    private String idenNo;
    private String start;
    private String end;

    private void initData() {
        // sdf formats dates for the on-screen labels, and sdf2 formats the strings sent in the
        // request. Both patterns come from string resources.
        sdf = new SimpleDateFormat(getString(R.string.nx_date_sdf));
        sdf2 = new SimpleDateFormat(getString(R.string.nx_date_sdf2));
        idenNo = getIntent().getStringExtra("idenNo");
        // The fallback applies only when the cached paper type is "01". Otherwise idenNo stays
        // empty and is sent that way.
        if (TextUtils.isEmpty(idenNo)) {
            if ("01".equals(NKCCache.getPaperType())) {
                idenNo = NKCCache.getPaperNumber();
            }
        }
        start = getIntent().getStringExtra("start");
        end = getIntent().getStringExtra("end");
    }

    private List<FraternityRecord> list;

    private void initViews() {
        x.view().inject(this);

        title.setText(R.string.nx_account_ataxia_log);
        wdp.setVisibleItemCount(5);
        wdp.setItemTextSize(52);
        wdp.setOnDateSelectedListener(new WheelDatePicker.OnDateSelectedListener() {
            @Override
            public void onDateSelected(WheelDatePicker picker, Date date) {
                // Empties the list as soon as the range changes, so rows from the previous range
                // are not shown next to the new dates.
                mvcHelper.getAdapter().notifyDataChanged(new ArrayList<FraternityRecord>(), true);
                updateBegin(date);
            }
        });
        wdp.setCurved(true);
        wdp2.setVisibleItemCount(5);
        wdp2.setItemTextSize(52);
        wdp2.setOnDateSelectedListener(new WheelDatePicker.OnDateSelectedListener() {
            @Override
            public void onDateSelected(WheelDatePicker picker, Date date) {
                mvcHelper.getAdapter().notifyDataChanged(new ArrayList<FraternityRecord>(), true);
                updateEnd(date);
            }
        });
        wdp2.setCurved(true);

        // Set on MVCHelper itself, before this helper is created.
        MVCHelper.setLoadViewFractory(new MVCViewF(R.string.nx_no_log, "#f5f5f5"));
        mvcHelper = new MVCNormalHelper<>(lv);
        mvcHelper.setDataSource(new IAsyncDataSource<List<FraternityRecord>>() {
            @Override
            public RequestHandle refresh(ResponseSender<List<FraternityRecord>> responseSender) throws Exception {
                // updateBegin and updateEnd hide the list, and a refresh makes it visible again.
                if (lv.getVisibility() == View.INVISIBLE) {
                    lv.setVisibility(View.VISIBLE);
                }
                return getVOs(responseSender, true);
            }

            @Override
            public RequestHandle loadMore(ResponseSender<List<FraternityRecord>> responseSender) throws Exception {
                return getVOs(responseSender, false);
            }

            @Override
            public boolean hasMore() {
                // hasMore is maintained by getVOs: reset on refresh, cleared by a short page, and
                // set again after an error.
                return hasMore;
            }
        });
        list = new ArrayList<>();
        la = new LA<>(new LAI<FraternityRecord>() {
            @Override
            public View getView(VH itemViewHolder, List<FraternityRecord> dataSet, FraternityRecord item, Context context, int position, View view, LayoutInflater inflater, ViewGroup parent) {
                TextView tittle = itemViewHolder.get(R.id.title);
                tittle.setText(getString(R.string.nx_pay_time) + item.getDate());
                TextView type = itemViewHolder.get(R.id.type);
                type.setText(item.getDirection());
                if (getString(R.string.nx_move_out).equals(item.getDirection())) {
                    type.setTextColor(Color.parseColor("#f86366"));
                } else {
                    type.setTextColor(Color.parseColor("#3cbf71"));
                }
                TextView name = itemViewHolder.get(R.id.value);
                name.setText(item.getName());
                TextView iden = itemViewHolder.get(R.id.value2);
                iden.setText(item.getIdenNo());
                TextView relation = itemViewHolder.get(R.id.value3);
                relation.setText(getRelation(item.getRelation()));
                TextView tag = itemViewHolder.get(R.id.value4);
                tag.setText(item.getAmount());
                View line = itemViewHolder.get(R.id.line);
                // Hides the separator above the first row only.
                if (position == 0) {
                    line.setVisibility(View.GONE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }
                return view;
            }
        }, list, this, R.layout.nx_item_medical_insurance_log);
        mvcHelper.setAdapter(la);
        mvcHelper.setNeedCheckNetwork(false);
    }

    /**
     * Maps relation codes "1", "2" and "3" to the nx_relationship_zinv, nx_relationship_peiou and
     * nx_relationship_fumu strings. A null or any other code gives "". For example, "2" becomes
     * the peiou string and "9" becomes "".
     */
    private String getRelation(String r) {
        if (r == null) return "";
        String t = "";
        switch (r) {
            case "1":
                t = getString(R.string.nx_relationship_zinv);
                break;
            case "2":
                t = getString(R.string.nx_relationship_peiou);
                break;
            case "3":
                t = getString(R.string.nx_relationship_fumu);
                break;
        }
        return t;
    }

    /**
     * Updates the label and the start value together, and hides the list until the next query
     * refreshes it.
     */
    private void updateBegin(Date date) {
        timeBeginTv.setText(sdf.format(date));
        lv.setVisibility(View.INVISIBLE);
        start = sdf2.format(date);
    }

    /**
     * The same as updateBegin, for the end of the range.
     */
    private void updateEnd(Date date) {
        timeEndTv.setText(sdf.format(date));
        lv.setVisibility(View.INVISIBLE);
        end = sdf2.format(date);
    }

    @Event(R.id.tv_query)
    private void selectClick(View view) {
        // Closes both pickers before the refresh, which calls back into getVOs with isRefresh
        // true.
        if (checkDate()) {
            wdp.setVisibility(View.GONE);
            wdp2.setVisibility(View.GONE);
            mvcHelper.refresh();
        }
    }

    /**
     * Both a missing start and a missing end show the same message.
     */
    private boolean checkDate() {
        boolean b = false;
        if (TextUtils.isEmpty(start)) {
            Toast.makeText(this, R.string.nx_select_time_null_err, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(end)) {
            Toast.makeText(this, R.string.nx_select_time_null_err, Toast.LENGTH_SHORT).show();
        } else {
            b = true;
        }
        return b;
    }

    /**
     * pageNo is 0 until the first refresh sets it to 1, and each successful page adds one. For
     * example, refresh requests page 1 and moves to 2, then loadMore requests page 2 and moves to
     * 3.
     */
    private int pageNo = 0;
    private boolean hasMore = true;

    private RequestHandle getVOs(final ResponseSender<List<FraternityRecord>> sender, final boolean isRefresh) {
        // The waiting dialog is shown only on refresh. Both completion and error hide it.
        if (isRefresh) {
            showWaitingDialog();
            pageNo = 1;
            hasMore = true;
        }
        final NKCGetFraternityRecordsReq req = new NKCGetFraternityRecordsReq();
        Page page = new Page();
        page.setPageNo(pageNo);
        page.setPageSize(20);
        req.setPager(page);
        req.setIdenNo(idenNo);
        req.setStartDate(start);
        req.setEndDate(end);
        Observable.create(new Observable.OnSubscribe<GetFraternityRecordsResp>() {
            @Override
            public void call(Subscriber<? super GetFraternityRecordsResp> subscriber) {
                if (subscriber != null && !subscriber.isUnsubscribed()) {
                    GetFraternityRecordsResp resp = fetchDataViaSsl(req);
                    subscriber.onNext(resp);
                    subscriber.onCompleted();
                } else if (subscriber != null) {
                    // When the subscriber has already unsubscribed, an error is raised instead of
                    // sending the request.
                    subscriber.onError(new Exception());
                }
            }
        }).compose(this.<GetFraternityRecordsResp>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetFraternityRecordsResp>() {
                    @Override
                    public void onCompleted() {
                        hideWaitingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // pageNo is not advanced on error, and hasMore is set back to true, so the
                        // same page can be requested again.
                        hasMore = true;
                        hideWaitingDialog();
                        sender.sendError(new Exception(e));
                    }

                    @Override
                    public void onNext(GetFraternityRecordsResp getFraternityRecordsResp) {
                        if (getFraternityRecordsResp != null && getFraternityRecordsResp.getHeader() != null && getFraternityRecordsResp.getHeader().getStatus() == 0) {
                            pageNo++;
                            List<FraternityRecord> l = getFraternityRecordsResp.getRecords();
                            // A null list or fewer than 20 records (the page size) ends the
                            // paging. For example, 20 records allow another loadMore, while 13
                            // stop it.
                            if (l == null || l.size() < 20) {
                                hasMore = false;
                            }
                            // An empty first page clears the adapter explicitly before the null or
                            // empty list goes to the sender.
                            if (isRefresh && (l == null || l.size() == 0)) {
                                mvcHelper.getAdapter().notifyDataChanged(new ArrayList<FraternityRecord>(), true);
                            }
                            sender.sendData(l);
                        } else {
                            // A non-zero status or missing header is reported as an error, and
                            // pageNo stays unchanged.
                            sender.sendError(new Exception());
                        }
                    }
                });
        // The handle is returned straight away, while the request is still running.
        return new BaseRequestHandle();
    }

    /**
     * Ensure that the first opening of each picker sets its date from the picker's current
     * position, so start and end have values even if the user never scrolls.
     */
    private boolean isBeginFirstClick = true;
    private boolean isEndFirstClick = true;

    @Event(R.id.time_begin_group)
    private void beginClick(View view) {
        // Opening one picker closes the other, and tapping the same group again hides its picker.
        wdp2.setVisibility(View.GONE);
        if (wdp.getVisibility() == View.VISIBLE) {
            wdp.setVisibility(View.GONE);
        } else {
            wdp.setVisibility(View.VISIBLE);
            if (isBeginFirstClick) {
                isBeginFirstClick = false;
                // The first time the picker opens, its current date is taken as the start, which
                // also clears and hides the list.
                updateBegin(wdp.getCurrentDate());
            }
        }
    }

    @Event(R.id.time_end_group)
    private void endClick(View view) {
        wdp.setVisibility(View.GONE);
        if (wdp2.getVisibility() == View.VISIBLE) {
            wdp2.setVisibility(View.GONE);
        } else {
            wdp2.setVisibility(View.VISIBLE);
            if (isEndFirstClick) {
                isEndFirstClick = false;
                // The first time the picker opens, its current date is taken as the end, which
                // also clears and hides the list.
                updateEnd(wdp2.getCurrentDate());
            }
        }
    }

    @Event(R.id.tv_back)
    private void back(View view) {
        // Closes the page without running a query.
        finish();
    }
}
