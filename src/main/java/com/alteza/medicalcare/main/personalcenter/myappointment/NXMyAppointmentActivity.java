/*
 * Shows the user's appointment records as a paged list. init requests the first page, and
 * callGetMedInfosApi fetches each page on a background thread, then handles the response on the
 * main thread. A non-empty response advances page, records total and either creates the adapter or
 * appends to the list it shares with it. The scroll listener asks for the next page when scrolling
 * stops on the last row and total says more remain. A BACK_APPOINTMENT_CHANGE result resets page
 * and the list, then reloads from page 1.
 */
package com.alteza.medicalcare.main.personalcenter.myappointment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseActivity;
import com.neusoft.niox.hghdc.api.tf.resp.GetMedInfosResp;
import com.neusoft.niox.hghdc.api.tf.resp.MedInfoDto;
import com.telralor.core.net.models.NKCGetMedInfosReq;
import com.telralor.core.ui.NKCAutoScaleLinearLayout;
import com.telralor.core.ui.NKCAutoScaleRelativeLayout;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的预约挂号页面
 */
@ContentView(R.layout.nx_activity_my_appointment)
public class NXMyAppointmentActivity extends NXBaseActivity {

    /**
     * Back control; its click reaches onClick, which finishes the activity.
     */
    @ViewInject(R.id.ll_previous)
    private NKCAutoScaleLinearLayout llPrevious;

    @ViewInject(R.id.tv_title)
    private TextView tvTitle;

    @ViewInject(R.id.rv_my_appointment)
    private RecyclerView rvMyAppointment;

    /**
     * Empty-state layout. It is shown only when a request fails or returns nothing while no rows
     * are loaded, and hidden once a non-empty page arrives.
     */
    @ViewInject(R.id.rl_no_data)
    private NKCAutoScaleRelativeLayout rlNoData;

    @ViewInject(R.id.tv_no_data)
    private TextView tvNoData;

    private LinearLayoutManager linearLayoutManager;

    /**
     * Created on the first non-empty page, so a null adapter means no rows have been shown yet.
     */
    private NXMyAppointmentAdapter adapter;

    /**
     * One-based index of the next page to request; it advances only after a page with at least one
     * record.
     */
    private int page = 1;
    /**
     * Total record count from the last non-empty response; the scroll listener compares it with
     * page to decide whether more pages exist.
     */
    private int total = 0;
    /**
     * Guards against overlapping requests; it is set before a request starts and cleared in each
     * result callback.
     */
    private boolean isLoading = false;

    /**
     * The same list instance the adapter displays, so appending to it and notifying the adapter
     * shows the new rows.
     */
    private List<MedInfoDto> medInfoDtos;

    /**
     * Updated on every scroll event so the idle-state check sees the position of the last row on
     * screen.
     */
    private int lastVisibleItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        x.view().inject(this);

        init();

        initListener();
    }

    private void init() {
        setMobClickPage(R.string.nx_my_appointment);
        tvTitle.setText(R.string.nx_my_appointment);
        tvNoData.setText(R.string.nx_no_appointment_info);
        linearLayoutManager = new LinearLayoutManager(this);
        rvMyAppointment.setLayoutManager(linearLayoutManager);

        // The first page is requested at once; the scroll listener only triggers later pages.
        callGetMedInfosApi();

        rvMyAppointment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // 滚动到底部时可以继续加载
                if (adapter != null && newState == RecyclerView.SCROLL_STATE_IDLE
                        && (lastVisibleItem + 1) == adapter.getItemCount()) {
                    // Treats a page as ten records. With total 25, after two pages page is 3, and
                    // 25 > 20 loads a third; after that page is 4, and 25 > 30 stops.
                    if (total > (page - 1) * 10 && !isLoading) {
                        callGetMedInfosApi();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    private void initListener() {
        // The activity itself is the listener, so clicks arrive in onClick below.
        llPrevious.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_previous:

                finish();

                break;
            default:
                break;
        }
    }

    /**
     * Runs the blocking fetchDataViaSsl for the current page on an IO thread and delivers the
     * result on the main thread. The lifecycle binding ties the subscription to this activity.
     */
    private void callGetMedInfosApi() {
        // A call while a request is in flight is ignored, so repeated scroll events cannot request
        // the same page twice.
        if (isLoading) {
            return;
        } else {
            isLoading = true;
        }
        NKCGetMedInfosReq req = new NKCGetMedInfosReq();
        req.setPageindex(String.valueOf(page));
        showWaitingDialog();
        Observable.create(new Observable.OnSubscribe<GetMedInfosResp>() {
            @Override
            public void call(Subscriber<? super GetMedInfosResp> subscriber) {
                // Skips the fetch if the subscriber has already unsubscribed; any exception from
                // the fetch is passed to onError.
                if (!subscriber.isUnsubscribed()) {
                    try {
                        subscriber.onNext(fetchDataViaSsl(req));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                }
            }
        }).compose(this.<GetMedInfosResp>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetMedInfosResp>() {
                    @Override
                    public void onCompleted() {
                        isLoading = false;
                        hideWaitingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        isLoading = false;
                        hideWaitingDialog();
                        // A failure keeps rows already loaded and shows the empty state only when
                        // nothing is on screen.
                        if (medInfoDtos == null || medInfoDtos.size() == 0) {
                            rlNoData.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onNext(GetMedInfosResp getMedInfosResp) {
                        hideWaitingDialog();
                        isLoading = false;
                        // A missing response or header, or a nonzero status, counts as failure;
                        // page and total stay unchanged, so the same page is requested next time.
                        if (getMedInfosResp == null || getMedInfosResp.getHeader() == null || getMedInfosResp.getHeader().getStatus() != 0) {
                            if (medInfoDtos == null || medInfoDtos.size() == 0) {
                                rlNoData.setVisibility(View.VISIBLE);
                            }
                            return;
                        }
                        // An empty page is handled like a failure: existing rows stay and page
                        // does not advance.
                        if (getMedInfosResp.getMedInfos() == null || getMedInfosResp.getMedInfos().size() == 0) {
                            if (medInfoDtos == null || medInfoDtos.size() == 0) {
                                rlNoData.setVisibility(View.VISIBLE);
                            }
                            return;
                        }
                        page++;
                        rlNoData.setVisibility(View.GONE);
                        total = getMedInfosResp.getTotalNum();
                        // After onActivityResult empties the list, the adapter still exists, so
                        // reloaded pages take the else branch and are appended to the emptied
                        // shared list.
                        if (adapter == null) {
                            if (medInfoDtos != null) {
                                medInfoDtos.clear();
                            }
                            medInfoDtos = getMedInfosResp.getMedInfos();
                            adapter = new NXMyAppointmentAdapter(NXMyAppointmentActivity.this, medInfoDtos);
                            rvMyAppointment.setAdapter(adapter);
                        } else {
                            medInfoDtos.addAll(getMedInfosResp.getMedInfos());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result code of BACK_APPOINTMENT_CHANGE reloads from page 1; medInfoDtos.clear() assumes
        // at least one page has loaded.
        if (resultCode == BACK_APPOINTMENT_CHANGE) {
            page = 1;
            // Clearing the flag lets the reload start even if an earlier request is still marked
            // in progress.
            isLoading = false;
            medInfoDtos.clear();
            if (adapter != null) {
                // Removes the old rows from the screen before the first page is fetched again.
                adapter.notifyDataSetChanged();
            }
            callGetMedInfosApi();
        }
    }
}
