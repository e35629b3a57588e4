/*
 * Lists hospitals matching a search keyword passed under KEY_WORD. init sets the title, gives the
 * recycler view a vertical LinearLayoutManager, reads the keyword and sends the search request.
 * The blocking fetch runs on an io thread, and the response is handled on the main thread. With
 * header status 0 the response's hospital list becomes a new NXHospAdapter; otherwise only the
 * waiting dialog changes, by being hidden.
 */
package com.alteza.medicalcare.main.homepage.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseActivity;
import com.alteza.medicalcare.hospital.NXHospAdapter;
import com.alteza.medicalcare.ui.NKCRecyclerView;
import com.neusoft.niox.hghdc.api.tf.resp.SearchResp;
import com.telralor.core.net.models.NKCSearchReq;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@ContentView(R.layout.nx_activity_more_hospital)
public class NXMoreHospitalActivity extends NXBaseActivity{

    /**
     * Holds the same value as NXMoreDoctorActivity.KEY_WORD.
     */
    public static final String KEY_WORD = "keyWord";
    @ViewInject(R.id.ll_previous)
    private View backLayout;
    @ViewInject(R.id.rv_hospital)
    private NKCRecyclerView rvHospital;
    @ViewInject(R.id.tv_title)
    private TextView title;
    private String keyWord;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        backLayout.setOnClickListener(this);
        setMobClickPage(R.string.nx_more_hospital);
        init();
    }

    private void init(){
        title.setText(R.string.nx_search_result);
        // Set before the request is sent, so the view can lay out rows as soon as the adapter is
        // attached.
        rvHospital.setLayoutManager(new LinearLayoutManager(this));
        // A missing extra yields null, which is passed as the search condition unchanged.
        keyWord = getIntent().getStringExtra(KEY_WORD);
        callSearchApi(keyWord);
    }

    /**
     * 处理界面事件
     *
     * @param view
     */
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

    /**
     * 访问搜索API
     *
     * @param condition
     */
    private void callSearchApi(String condition) {
        showWaitingDialog();
        final NKCSearchReq req = new NKCSearchReq();
        req.setCondition(condition);
        Observable.create(new Observable.OnSubscribe<SearchResp>() {
            @Override
            public void call(Subscriber<? super SearchResp> subscriber) {
                // If already unsubscribed, the network call is skipped and neither onNext nor
                // onCompleted fires.
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(fetchDataViaSsl(req));
                    subscriber.onCompleted();
                }
            }
        })
                .compose(this.<SearchResp>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SearchResp>() {
                    @Override
                    public void onCompleted() {
                        hideWaitingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideWaitingDialog();
                    }

                    @Override
                    public void onNext(SearchResp resp) {
                        // The dialog is hidden as soon as a response arrives, before the adapter
                        // is built; onCompleted calls hideWaitingDialog again right after.
                        hideWaitingDialog();
                        // A failed status or missing header leaves the list without an adapter;
                        // getHospInfos is handed over as is, null included.
                        if (resp != null && resp.getHeader() != null && resp.getHeader().getStatus() == 0) {
                            NXHospAdapter adapter = new NXHospAdapter(NXMoreHospitalActivity.this, resp.getHospInfos());
                            rvHospital.setAdapter(adapter);
                        }

                    }
                });

    }
}
