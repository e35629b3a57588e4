/*
 * Feedback screen. The user types a suggestion and taps submit; callFeedbackApi checks the text,
 * shows a waiting dialog and sends the request on an IO thread. The response returns on the main
 * thread, where the dialog is hidden and, on status 0, a success toast shows and the screen
 * closes. The request is bound to the activity lifecycle, so its result is not delivered once the
 * screen is destroyed.
 */
package com.alteza.medicalcare.main.personalcenter.suggestion;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseActivity;
import com.neusoft.niox.hghdc.api.tf.resp.FeedbackResp;
import com.telralor.core.net.models.NKCFeedbackReq;
import com.telralor.core.ui.NKCAutoScaleLinearLayout;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 客户之声：用户填写意见，通过NKCFeedbackReq提交
 */
@ContentView(R.layout.nx_activity_suggestion)
public class NXSuggestionActivity extends NXBaseActivity {

    @ViewInject(R.id.ll_previous)
    private NKCAutoScaleLinearLayout llPrevious;
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.et_suggestion)
    private EditText etSuggestion;
    @ViewInject(R.id.tv_submit)
    private TextView tvSubmit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the injected views are used below.
        x.view().inject(this);
        setMobClickPage(R.string.nx_suggestion);
        tvTitle.setText(R.string.nx_suggestion);
        llPrevious.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    /**
     * 提交意见
     */
    private void callFeedbackApi() {
        // The trimmed text is both checked and sent, so input of only spaces counts as empty and
        // is never submitted.
        String content = etSuggestion.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, R.string.nx_suggestion_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // Final so the background task below can read it.
        final NKCFeedbackReq req = new NKCFeedbackReq();
        req.setContent(content);
        // Shown before subscribing and hidden in both onCompleted and onError; a non-zero status
        // still reaches onCompleted, so the dialog closes either way.
        showWaitingDialog();
        Observable.create(new Observable.OnSubscribe<FeedbackResp>() {
            @Override
            public void call(Subscriber<? super FeedbackResp> subscriber) {
                // Skips the network call if the subscriber has already gone away.
                if (!subscriber.isUnsubscribed()) {
                    try {
                        // Runs on the io scheduler chosen below; any exception it throws is passed
                        // on as onError.
                        subscriber.onNext(fetchDataViaSsl(req));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                }
            }
        })
                .compose(this.<FeedbackResp>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FeedbackResp>() {
                    @Override
                    public void onCompleted() {
                        hideWaitingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The only reaction to an error in this subscriber is closing the dialog.
                        hideWaitingDialog();
                    }

                    @Override
                    public void onNext(FeedbackResp resp) {
                        // Other statuses reach the user through the base screen's error handling.
                        if (resp != null && resp.getHeader() != null && resp.getHeader().getStatus() == 0) {
                            Toast.makeText(NXSuggestionActivity.this, R.string.nx_suggestion_success,
                                    Toast.LENGTH_SHORT).show();
                            // Leaves only after status 0; for other statuses the screen stays open
                            // with the typed text still in place.
                            finish();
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
            case R.id.tv_submit:
                // Validation runs first, so an empty box only shows a toast.
                callFeedbackApi();
                break;
            default:
                break;
        }
    }
}
