/*
 * Final step of the extra login check: the user types a new password twice, and it is checked
 * locally and then sent to the server with the cached user id. Validation stops at the first
 * problem, and the success toast and finish follow only a zero status. As on the previous screen,
 * both back paths clear NKCCache, while the success path leaves it in place.
 */
package com.alteza.medicalcare.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseActivity;
import com.neusoft.niox.hghdc.api.tf.resp.UpdateUserResp;
import com.telralor.core.database.NKCCache;
import com.telralor.core.net.models.NKCUpdateUserReq;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@ContentView(R.layout.nx_activity_login_second)
public class NXLoginThirdActivity extends NXBaseActivity {

    @ViewInject(R.id.tv_title)
    private TextView title;

    /**
     * First password entry; value2 below holds the repeated entry.
     */
    @ViewInject(R.id.value)
    private EditText value;

    @ViewInject(R.id.value2)
    private EditText value2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setMobClickPage(R.string.nx_login_third);

        initViews();
    }

    private void initViews() {
        // The views exist only after this injection, which is why the title is set right after it.
        x.view().inject(this);
        title.setText(R.string.nx_login_complete_info);
    }

    /**
     * xUtils binds this method to both ids, so no listeners are set in code.
     */
    @Event({R.id.ll_previous, R.id.login})
    private void back(View view) {
        switch (view.getId()) {
            case R.id.ll_previous:
                //未完成，直接返回到登录页面
                NKCCache.clear();
                finish();
                break;
            case R.id.login:

                doIt();
                break;

        }
    }

    @Override
    public void onBackPressed() {
        NKCCache.clear();
        super.onBackPressed();
    }

    private void doIt() {
        final String password = value.getText().toString();
        final String password2 = value2.getText().toString();
        // Checks run in order and only the first failure is shown. An empty password, or one that
        // fails checkValue, gets the err5 toast; then an empty repeat gets err6, and a mismatch
        // gets err3. For example, "abc123" typed twice passes, while "abc12" fails on length
        // before the repeat is looked at.
        if (TextUtils.isEmpty(password))
            Toast.makeText(NXLoginThirdActivity.this, R.string.nx_password_err5, Toast.LENGTH_SHORT).show();
        else if (!checkValue(password))
            Toast.makeText(NXLoginThirdActivity.this, R.string.nx_password_err5, Toast.LENGTH_SHORT).show();
        else if (TextUtils.isEmpty(password2))
            Toast.makeText(NXLoginThirdActivity.this, R.string.nx_password_err6, Toast.LENGTH_SHORT).show();
        else if (!password.equals(password2))
            Toast.makeText(NXLoginThirdActivity.this, R.string.nx_password_err3, Toast.LENGTH_SHORT).show();
        else {
            final NKCUpdateUserReq req = new NKCUpdateUserReq();
            // The user id is read from NKCCache, so the cache must still hold it when the request
            // is built.
            req.setUserId(NKCCache.getUserId());
            req.setPwd(password);
            showWaitingDialog();
            // bindToLifecycle ends the request along with the activity; results come back on the
            // main thread for the toasts.
            Observable.create(new Observable.OnSubscribe<UpdateUserResp>() {
                @Override
                public void call(Subscriber<? super UpdateUserResp> subscriber) {
                    // A throwing fetchDataViaSsl ends in onError, which hides the waiting dialog
                    // and shows the set-error toast.
                    if (null != subscriber && !subscriber.isUnsubscribed()) {
                        subscriber.onNext(fetchDataViaSsl(req));
                        subscriber.onCompleted();
                    }
                }
            }).compose(this.<UpdateUserResp>bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<UpdateUserResp>() {
                        @Override
                        public void onCompleted() {
                            hideWaitingDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            hideWaitingDialog();
                            Toast.makeText(NXLoginThirdActivity.this, R.string.nx_set_error, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(UpdateUserResp reqAuthCodeResp) {
                            if (null != reqAuthCodeResp && null != reqAuthCodeResp.getHeader()
                                    && 0 == reqAuthCodeResp.getHeader().getStatus()) {
                                // Finishes without clearing NKCCache, unlike the two back paths.
                                Toast.makeText(NXLoginThirdActivity.this, R.string.nx_set_success, Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                // A null response, a null header or a non-zero status gets the
                                // same message as a thrown error.
                                Toast.makeText(NXLoginThirdActivity.this, R.string.nx_set_error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }

    /**
     * 检查传入字符串是否由6到16个字母和数字组成。如果字符串只包含常规字母和阿拉伯数字且长度为6到16，则返回 true。否则返回 false。
     */
    private boolean checkValue(String value) {
        //傳進來的參數不能為空
        if (value == null) {
            return false;
        }

        //匹配字符串里面是否是数字、字母、数字加字母组成的
        String reg = "[a-zA-Z0-9]{6,16}";
        Pattern p = Pattern.compile(reg);
        // matches() requires the whole string to fit, so "abcdef" passes, while "abc 123" or any
        // 17-character string fails.
        Matcher m = p.matcher(value);
        return m.matches();
    }


}
