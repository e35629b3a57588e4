/*
 * Lists doctors matching a search keyword passed in under KEY_WORD. onCreate reads the keyword,
 * and init sets the title, starts the search request and installs the row click handler. The
 * request runs on an io thread, and a response with header status 0 becomes a new
 * NXMoreDoctorAdapter on the list. Tapping a row opens NXDoctorActivity with that row's DoctorInfo
 * and a "from" marker naming the search screen.
 */
package com.alteza.medicalcare.main.homepage.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseActivity;
import com.alteza.medicalcare.hospital.doctor.NXDoctorActivity;
import com.neusoft.niox.hghdc.api.tf.resp.DoctorInfo;
import com.neusoft.niox.hghdc.api.tf.resp.SearchResp;
import com.telralor.core.net.models.NKCSearchReq;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 搜索结果-更多医生activity
 */
@ContentView(R.layout.nx_activity_more_doctor)
public class NXMoreDoctorActivity extends NXBaseActivity {


    /**
     * Extra key a caller should set; without it keyWord is null and is sent as the search
     * condition unchanged.
     */
    public static final String KEY_WORD = "keyWord";
    @ViewInject(R.id.ll_previous)
    private View backLayout;
    @ViewInject(R.id.lv_doctor)
    private ListView listViewDoctor;
    @ViewInject(R.id.tv_title)
    private TextView title;
    private String keyWord;
    /**
     * Stays null until a successful response arrives; the click handler ignores taps until then.
     */
    private NXMoreDoctorAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        backLayout.setOnClickListener(this);
        setMobClickPage(R.string.nx_more_doctor);
        // Read before init because init passes it straight to the search API.
        keyWord = getIntent().getStringExtra(KEY_WORD);
        init();
    }


    private void init() {
        title.setText(R.string.nx_search_result);
        callSearchApi(keyWord);
        // Installed right after the request starts, but the response arrives asynchronously, so
        // taps only open a doctor once adapter has been created.
        listViewDoctor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (adapter != null) {
                    Intent intent = new Intent(NXMoreDoctorActivity.this, NXDoctorActivity.class);
                    intent.putExtra("from", "NXSearchActivity");
                    // The cast holds because the adapter's getItem returns the DoctorInfo list
                    // entry at that position.
                    intent.putExtra("doctor", (DoctorInfo) adapter.getItem(position));
                    startActivity(intent);
                }
            }
        });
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
        // fetchDataViaSsl blocks, so it runs on an io thread via subscribeOn, while onNext,
        // onCompleted and onError run on the main thread.
        Observable.create(new Observable.OnSubscribe<SearchResp>() {
            @Override
            public void call(Subscriber<? super SearchResp> subscriber) {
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
                        showWaitingDialog();
                        // On a null response, missing header or non-zero status the list keeps
                        // whatever adapter it had, which on first load means none.
                        if (resp != null && resp.getHeader() != null && resp.getHeader().getStatus() == 0) {
                            // getDoctorInfos may be null; the adapter then reports zero rows.
                            adapter = new NXMoreDoctorAdapter(NXMoreDoctorActivity.this, resp.getDoctorInfos());
                            listViewDoctor.setAdapter(adapter);
                        }

                    }
                });

    }
}
