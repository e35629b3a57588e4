/*
 * Shows the registration protocol in a WebView and closes when the previous control is tapped.
 * onCreate injects the views, then init sets the title, web client, text size and back listener
 * before loading the protocol. The protocol URL comes from a string resource when the WebView has
 * an id. Otherwise a sign-up protocol request runs on an io thread, and a successful response's
 * URL is loaded on the main thread.
 */
package com.alteza.medicalcare.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseActivity;
import com.alteza.medicalcare.base.NXBaseWebViewClient;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.neusoft.niox.hghdc.api.tf.resp.GetSignUpProtocolResp;
import com.telralor.core.net.models.NKCGetSignUpProtocolReq;
import com.telralor.core.ui.NKCAutoScaleLinearLayout;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The user protocol screen.
 */
@ContentView(R.layout.nx_activity_user_protocol)
public class NXUserProtocolActivity extends NXBaseActivity {
    @ViewInject(R.id.wb_protocol)
    private WebView wbProtocol;
    @ViewInject(R.id.ll_previous)
    private NKCAutoScaleLinearLayout llPrevious;
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;

    /*
     * Life circle.
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before init, which dereferences wbProtocol, llPrevious and tvTitle;
        // without it those fields stay null.
        x.view().inject(this);

        init();
    }

    /*
     * Initialization.
     */

    /**
     * Initializes the screen.
     */
    private void init() {
        setMobClickPage(R.string.nx_register_protocol);

        tvTitle.setText(R.string.nx_register_protocol);

        wbProtocol.setWebViewClient(new NXBaseWebViewClient());
        // Renders page text at 75 percent of the default size.
        wbProtocol.getSettings().setTextZoom(75);

        // The activity itself is the listener; onClick below routes the previous control to
        // finish.
        llPrevious.setOnClickListener(this);

        callGetSignUpProtocolApi();
    }

    /**
     * Calls get sign up protocol api.
     */
    private void callGetSignUpProtocolApi() {
        // View.NO_ID is -1, so a WebView bound from the layout by id takes the resource URL
        // branch; only a view without an id falls through to the server request.
        if (-1 != wbProtocol.getId()) {
            // Loads the user protocol URL.
            wbProtocol.loadUrl(getString(R.string.nx_def_user_protocol_url));
        } else {
            final NKCGetSignUpProtocolReq req = new NKCGetSignUpProtocolReq();
            showWaitingDialog();

            // The blocking fetchDataViaSsl call runs inside create on the io scheduler. An
            // exception becomes onError instead of escaping the stream, and the unsubscribe check
            // skips the request if the subscriber is already gone.
            Observable.create(new Observable.OnSubscribe<GetSignUpProtocolResp>() {
                @Override
                public void call(Subscriber<? super GetSignUpProtocolResp> subscriber) {
                    if (!subscriber.isUnsubscribed()) {
                        try {
                            subscriber.onNext(fetchDataViaSsl(req));
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    }
                }
            }).compose(this.<GetSignUpProtocolResp>bindToLifecycle()).subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<GetSignUpProtocolResp>() {
                @Override
                public void onCompleted() {
                    System.out.println();
                }

                @Override
                public void onError(Throwable e) {
                    // A failed request only clears the dialog; the WebView keeps no content.
                    hideWaitingDialog();
                }

                @Override
                public void onNext(GetSignUpProtocolResp resp) {
                    hideWaitingDialog();
                    if (null != resp) {
                        RespHeader header = resp.getHeader();
                        if (null != header) {
                            int status = header.getStatus();
                            // Status 0 is the success case; any other status, a null response or
                            // header, or an empty URL leaves the page unloaded.
                            if (0 == status) {
                                // Loads the user protocol URL.
                                String protocolUrl = resp.getUrl();
                                if (!TextUtils.isEmpty(protocolUrl)) {
                                    wbProtocol.loadUrl(protocolUrl);
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /*
     * Overrides.
     */

    @Override
    public void onClick(View v) {
        // Base click handling runs first, then the previous control closes the screen.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.ll_previous: {
                finish();
                break;
            }
        }
    }
}
