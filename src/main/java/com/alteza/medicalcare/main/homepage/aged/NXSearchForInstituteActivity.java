/*
 * Lets the user search pension institutes by keyword and call one of them. Pressing the keyboard
 * search action copies the typed text into mKeyWord, clears the adapter, and fetches the list for
 * the intent's "type" on an IO thread. The results come back to the main thread, and a queued
 * handler message hides the soft keyboard. A row's call control splits its phone field on "/" into
 * the phone popup. Choosing a number there cleans it, then dials it or asks for CALL_PHONE. The
 * adapter and the popup both report back through the listener methods of this activity.
 */
package com.alteza.medicalcare.main.homepage.aged;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseActivity;
import com.alteza.medicalcare.main.homepage.aged.adapters.NXInstituteAdapter;
import com.alteza.medicalcare.main.homepage.aged.listeners.NXInstituteClickListener;
import com.alteza.medicalcare.main.homepage.aged.listeners.NXPhoneClickListener;
import com.alteza.medicalcare.main.homepage.aged.views.NXPhonePopWin;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.neusoft.niox.hghdc.api.tf.resp.GetPensionInfoResp;
import com.neusoft.niox.hghdc.api.tf.resp.PensionInfoDto;
import com.telralor.core.net.models.NKCGetPensionInfoReq;
import com.telralor.core.ui.NKCAutoScaleLinearLayout;
import com.tbruyelle.rxpermissions.RxPermissions;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 搜索定点养老机构
 */
@ContentView(R.layout.nx_activity_search_for_institute)
public class NXSearchForInstituteActivity extends NXBaseActivity implements TextWatcher, NXInstituteClickListener, TextView.OnEditorActionListener, NXPhoneClickListener
{

    @ViewInject(R.id.ll_previous)
    private NKCAutoScaleLinearLayout llPrevious;

    @ViewInject(R.id.et_key_word)
    private EditText etKeyWord;

    @ViewInject(R.id.vw_clear)
    private View vwClear;

    /**
     * Null until the first search; after that it is never null, and an empty value means no name
     * filter is sent.
     */
    private String mKeyWord = null;

    @ViewInject(R.id.rcl_institutes)
    private RecyclerView rclInstitutes;

    @ViewInject(R.id.empty)
    private View empty;
    /**
     * Both are built in init with this activity as their listener, so they must not be used before
     * onCreate.
     */
    private NXInstituteAdapter mAdapter = null;
    private NXPhonePopWin mPhonePopWin = null;

    /**
     * Whatever the message's what value, every message hides the soft keyboard for the window's
     * decor view; sendEmptyMessage queues it, so it runs after the current editor callback
     * returns.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //拿到InputMethodManager
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                //hidSoftImputFromWindow方法用于隐藏软键盘
                imm.hideSoftInputFromWindow(
                        getWindow().getDecorView().getWindowToken(), 0);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before init, because init dereferences the @ViewInject fields, which are null
        // until injection.
        x.view().inject(this);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        setMobClickPage(R.string.nx_activity_search_for_institute);
        // Starts hidden; from here on onTextChanged shows it only while the field has text.
        vwClear.setVisibility(View.INVISIBLE);
        mPhonePopWin = new NXPhonePopWin(this, this);
        mAdapter = new NXInstituteAdapter(this, this);
        rclInstitutes.setAdapter(mAdapter);
        rclInstitutes.setLayoutManager(new LinearLayoutManager(this));
        etKeyWord.addTextChangedListener(this);
        etKeyWord.setOnEditorActionListener(this);
        // Both clicks are routed to onClick below.
        llPrevious.setOnClickListener(this);
        vwClear.setOnClickListener(this);
    }

    /**
     * 生成关键字
     */
    private void generateText() {
        // A null Editable becomes "", so callCallGetPensionInfoApi can test for emptiness without
        // a null case.
        Editable editable = etKeyWord.getText();
        if (null == editable) {
            mKeyWord = "";
        } else {
            mKeyWord = editable.toString();
        }
    }

    /**
     * 罗列电话
     */
    private void listPhones(String[] phones) {
        mPhonePopWin.displayPhones(phones);
    }

    /**
     * 获取养老机构列表
     */
    private void callGetPensionInfoApi() {
        // The old results are removed first, so a failed request leaves the list empty rather than
        // stale.
        mAdapter.clearData();
        final NKCGetPensionInfoReq req = new NKCGetPensionInfoReq();
        // getStringExtra returns null when the launching intent has no "type" extra.
        req.setAgedType(getIntent().getStringExtra("type"));
        // With an empty keyword agedName stays unset, and the request filters only by type.
        if (!TextUtils.isEmpty(mKeyWord)) {
            req.setAgedName(mKeyWord);
        }
        showWaitingDialog();
        // Emits exactly one response or one error; the isUnsubscribed check skips the network call
        // when no one is listening any more.
        Observable.unsafeCreate(new Observable.OnSubscribe<GetPensionInfoResp>() {
            @Override
            public void call(Subscriber<? super GetPensionInfoResp> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    try {
                        subscriber.onNext(fetchDataViaSsl(req));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                }
            }
        }).compose(this.<GetPensionInfoResp>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetPensionInfoResp>() {
                    @Override
                    public void onCompleted() {
                        System.out.println();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure only the dialog closes; the empty view keeps whatever
                        // visibility the previous search left.
                        hideWaitingDialog();
                    }

                    @Override
                    public void onNext(GetPensionInfoResp resp) {
                        hideWaitingDialog();
                        // A null response, a missing header or any non-zero status shows the empty
                        // view and attaches nothing; only status 0 is treated as success.
                        if (null == resp) {
                            empty.setVisibility(View.VISIBLE);
                            return;
                        }
                        RespHeader header = resp.getHeader();
                        if (null == header) {
                            empty.setVisibility(View.VISIBLE);
                            return;
                        }
                        int status = header.getStatus();
                        if (0 != status) {
                            empty.setVisibility(View.VISIBLE);
                            return;
                        }
                        if (null == resp.getPensionInfoDtos() || 0 == resp.getPensionInfoDtos().size()) {
                            empty.setVisibility(View.VISIBLE);
                        } else {
                            empty.setVisibility(View.GONE);
                        }
                        // Only a non-empty list is attached, so attachData never gets a null list.
                        if (0 != resp.getPensionInfoDtosSize()) {
                            mAdapter.attachData(resp.getPensionInfoDtos());
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_previous:
                finish();
                break;

            case R.id.vw_clear:
                // Clearing the text fires onTextChanged, which hides this button; it does not
                // start a new search.
                etKeyWord.setText("");
                break;

            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // DO NOTHING
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (null == s) {
            vwClear.setVisibility(View.INVISIBLE);
        } else {
            if (0 == s.length()) {
                vwClear.setVisibility(View.INVISIBLE);
            } else {
                vwClear.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // DO NOTHING
    }

    /**
     * 拨打电话
     */
    @Override
    public void onCalling(int adapterPosition) {
        // The position indexes the adapter's current list, so a position older than the last
        // clearData can be out of range.
        PensionInfoDto dto = mAdapter.getPension(adapterPosition);
        String tel = dto.getAgedTel();
        if (!TextUtils.isEmpty(tel)) {
            // A field such as "12345678/87654321" becomes two entries in the popup.
            listPhones(tel.split("/"));
        }
    }

    @Override
    public void onInstituteClick(int adapterPosition) {
        System.out.println();
    }

    @Override
    public String onLastItem() {
        // The adapter calls this while binding the last row, and the returned string becomes that
        // row's footer text.
        if (!rclInstitutes.canScrollVertically(-1)) {
            return getString(R.string.nx_load_done);
        } else {
            if (0 <= mAdapter.getItemCount()) {
                return getString(R.string.nx_load_done);
            } else {
                return getString(R.string.nx_load_more);
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 3 is EditorInfo.IME_ACTION_SEARCH; returning false leaves the editor's default handling
        // of the action in place.
        if (3 == actionId) {
            // 确认搜索
            generateText();
            callGetPensionInfoApi();
            // The value 88 is not read by the handler.
            handler.sendEmptyMessage(88);
        }
        return false;
    }

    @Override
    public void onDataPrepared() {
        // Shows the popup at the bottom of the window that holds llPrevious, with no offset.
        mPhonePopWin.showAtLocation(llPrevious, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onPhoneClick(String telephone) {
        // Spaces and every character except digits and "-" are dropped. For example, " 0471
        // 1234567-801" becomes "04711234567-801", which matches, so the hyphen turns into a comma.
        // By contrast "0471-1234567" has fewer than 8 digits before the hyphen, so it becomes
        // "04711234567".
        String replaced = telephone.replaceAll(" ", "").replaceAll("[^0-9-]", "");
        if (replaced.matches("[0-9]{8,}-[0-9]+")) {
            // 说明有分机号
            replaced = replaced.replace("-", ",");
        } else {
            replaced = replaced.replace("-", "");
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            // nx_tel_header is formatted with the cleaned number to build the URI; ACTION_CALL
            // dials directly and needs CALL_PHONE.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(getString(R.string.nx_tel_header, replaced)));
            startActivity(intent);
        } else {
            // The grant result does not start a call here; the call happens on a later tap, once
            // the permission check above passes.
            RxPermissions.getInstance(this)
                    .request(Manifest.permission.CALL_PHONE)
                    .compose(this.<Boolean>bindToLifecycle())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            System.out.println();
                        }
                    });
        }
    }
}
