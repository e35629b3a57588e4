/*
 * Base activity for the app's screens. It applies window and status-bar styling before creation,
 * tracks analytics page time between resume and pause, and receives network-layer callbacks only
 * while in the foreground. Errors, token rejection and push stops become handler messages, so
 * their toasts, the login launch and dialog changes run on the main thread. A shared personal-info
 * dialog is filled from the cache and validated, then saved through an update-user request that
 * runs on an IO thread; the dialog's success callback copies its values into the cache. Subclasses
 * must set an analytics page name before the first resume, and must call super in onClick and
 * onActivityResult.
 */
package com.alteza.medicalcare.base;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.CallSuper;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.login.NXLoginActivity;
import com.alteza.medicalcare.main.personalcenter.personalinfo.NXPersonalInfoDialog;
import com.alteza.medicalcare.main.personalcenter.personalinfo.interfaces.NXPersonalInfoDialogListener;
import com.alteza.medicalcare.ui.NKCRecyclerView;
import com.alteza.medicalcare.utility.NXIdentityUtility;
import com.alteza.medicalcare.utility.StatusBarUtil;
import com.alteza.medicalcare.utility.SysUtil;
import com.alteza.medicalcare.utility.TittleBar;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.neusoft.niox.hghdc.api.tf.resp.UpdateUserResp;
import com.telralor.core.database.NKCCache;
import com.telralor.core.net.NKCNetImplementation;
import com.telralor.core.net.interfaces.NKCAPIErrorListener;
import com.telralor.core.net.interfaces.NKCReqCarrier;
import com.telralor.core.net.models.NKCUpdateUserReq;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.Set;

import org.xutils.common.util.MD5;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NXBaseActivity extends RxFragmentActivity implements NKCAPIErrorListener,
        View.OnClickListener, NXKernelConstant, NXPersonalInfoDialogListener,
        NXBaseView {

    /**
     * Private handler codes for showing and hiding the waiting dialog; they only need to differ
     * from each other and from the other codes handled in handleMessage.
     */
    private static final int SHOW_WAITING_DIALOG = 0b110001;
    private static final int HIDE_WAITING_DIALOG = 0b101010111;
    /**
     * Code that re-enables a clicked view; onClick posts it with the view as obj.
     */
    private static final int REACTIVATE_VIEW = 2401;
    /**
     * Created in onCreate; the show and hide messages and onDestroy use it without a null check.
     */
    private ProgressDialog mWaitingDialog = null;

    private NXPersonalInfoDialog mInfoDialog = null;
    /**
     * Required-field mask saved by the last showPersonalInfoDialog call and tested by
     * callUpdateUserApi when the dialog saves.
     */
    private int requiredFields = 0;

    /**
     * Built on the thread that constructs the activity, the main thread, so every message is
     * handled there whichever thread sent it.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Codes 1024, 2048, 4096 and 8192 come from the listener callbacks below; unknown
            // codes are ignored.
            switch (msg.what) {
                case 1024: {
                    //网络通讯异常
                    Toast.makeText(NXBaseActivity.this, R.string.nx_communication_error,
                            Toast.LENGTH_SHORT).show();
                    break;
                }
                case 2048: {
                    JPushInterface.stopPush(getApplicationContext());
                    break;
                }
                case 8192: {
                    // obj holds the text passed to showHeaderMessage; String.valueOf turns a null
                    // obj into the text "null".
                    Toast.makeText(NXBaseActivity.this, String.valueOf(msg.obj),
                            Toast.LENGTH_SHORT).show();
                    break;
                }
                // A token rejection shows a toast and then opens login. The login result, request
                // REQUEST_LOGIN with LOGIN_SUCCEEDED, turns push back on in onActivityResult.
                case 4096: {
                    Toast.makeText(NXBaseActivity.this, R.string.nx_token_invalid,
                            Toast.LENGTH_SHORT).show();
                    login();
                    break;
                }
                case REACTIVATE_VIEW: {
                    // A null or non-View obj throws, and the exception is swallowed.
                    try {
                        ((View) msg.obj).setClickable(true);
                    } catch (Exception e) {

                    }
                    break;
                }
                // Callers set cancelability before sending these, so the dialog shows with the
                // mode they chose.
                case SHOW_WAITING_DIALOG:
                    mWaitingDialog.show();
                    break;
                case HIDE_WAITING_DIALOG:
                    mWaitingDialog.dismiss();
                    break;
            }
        }
    };
    /**
     * Analytics page name. onResume and onPause throw NullPointerException while it is empty, so
     * setMobClickPage must be called before the first resume.
     */
    private String mobClickPage = null;

    /**
     * 显示或隐藏状态栏占位视图
     * */
    View blank = null;
    /**
     * Looks up the status-bar placeholder lazily; a layout without one makes this a no-op. The
     * color is applied only when showing, and the height is reset to statusBarHeight on every
     * call.
     */
    public void showBlank(boolean show, int color){
        if(blank == null){
            blank = findViewById(R.id.blank_view);
        }
        if(blank != null && show){
            blank.setBackgroundColor(color);
        }
        if(blank != null){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, NXBaseActivity.this.statusBarHeight);
            blank.setLayoutParams(params);
            blank.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }



    /**
     * 1 when onCreate matched the stored OS marker, otherwise 0.
     */
    private int phoneOS = 0;
    private NKCNetImplementation network = null;

    public int getPhoneOS() {
        return phoneOS;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        //MIUI特殊处理
        String os = SysUtil.getOS(this);

        // Window flags and status-bar styling are applied before super.onCreate, so before any
        // content view exists. isHomePage is read only here, so a subclass must set it before
        // calling super.onCreate for it to take effect.
        if ("sys_miui".equals(os)) {

            this.phoneOS = 1;

            Window w = getWindow();
            w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            if (!isHomePage) {
                TittleBar.setStatusBarDarkModeMIUI_OLD(this, true);
            }
        } else {
            // On other systems, API 23 and up also gets a white status bar, API 21 and 22 gets
            // only the setTittleBarBlack call, and older versions get neither.
            if (Build.VERSION.SDK_INT >= 23) {
                StatusBarUtil.setTittleBarBlack(this, true);
                StatusBarUtil.setStatusBarColor(this, Color.WHITE, false);
            } else if (Build.VERSION.SDK_INT >= 21) {
                StatusBarUtil.setTittleBarBlack(this, true);
            }
        }

        Log.e("Imquning", "OS:"+this.phoneOS);

        super.onCreate(savedInstanceState);


        // Reads the platform's status_bar_height dimension by name; if the resource is not found,
        // the height stays -1.
        statusBarHeight = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        Log.e("WangJ", "状态栏-方法1:" + statusBarHeight);

        // Both dialogs are built once here and reused by every later show request from this
        // activity.
        this.mWaitingDialog = new ProgressDialog(this);
        this.mWaitingDialog.setMessage(getString(R.string.nx_please_wait));
        this.mWaitingDialog.setIndeterminate(true);
        this.mInfoDialog = new NXPersonalInfoDialog(this, this);
        this.network = NKCNetImplementation.getNetwork();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The error listener is set on resume and removed on pause, so the network's callbacks
        // reach this activity only between those two points.
        this.network.setAPIErrorListener(this);
        if (TextUtils.isEmpty(mobClickPage)) {
            throw new NullPointerException(getString(R.string.nx_null_page_name));
        } else {
            MobclickAgent.onResume(this);
            MobclickAgent.onPageStart(mobClickPage);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        this.network.removeAPIErrorListener(this);
        if (TextUtils.isEmpty(mobClickPage)) {
            throw new NullPointerException(getString(R.string.nx_null_page_name));
        } else {
            MobclickAgent.onPause(this);
            MobclickAgent.onPageEnd(mobClickPage);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing queued messages first keeps a delayed view reactivation or dialog show from
        // running after destruction; the dialog is then dismissed so its window does not outlive
        // the activity.
        this.mHandler.removeCallbacksAndMessages(null);
        this.mWaitingDialog.dismiss();
    }

    @Override
    @CallSuper
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a login, push resumes and the alias is set again for the new number.
        if (REQUEST_LOGIN == requestCode && LOGIN_SUCCEEDED
                == resultCode) {
            JPushInterface.resumePush(getApplicationContext());
            String phoneNo = NKCCache.getPhoneNo();
            if (!TextUtils.isEmpty(phoneNo)) {
                JPushInterface.setAlias(getApplicationContext(), MD5.md5(phoneNo),
                        new TagAliasCallback() {
                            @Override
                            public void gotResult(int i, String s, Set<String> set) {
                                System.out.println();
                            }
                        });
            }
        }
        // Request code 666 with RESULT_OK and non-null data shows the returned data string in a
        // long toast; other results are ignored.
        if (requestCode == 666) {
            switch (resultCode) {
                case RESULT_OK:
                    if (data != null) {
                        if (data.getDataString().contains("1")) {
                            Toast.makeText(this, "支付状态.00：未处理 01：成功 02：失败 03：处理中 04：交易取消；回来的内容:" + data.getDataString(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(this, "支付状态.00：未处理 01：成功 02：失败 03：处理中 04：交易取消；回来的内容:" + data.getDataString(), Toast.LENGTH_LONG).show();
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public final void onException(final Exception e) {
        emit(1024);
    }

    @Override
    public final void stopPushing() {
        emit(2048);
    }

    @Override
    public final void showLogin() {
        emit(4096);
    }

    @Override
    public final void showHeaderMessage(String bundle) {
        // A new Message is built here instead of using emit because the text must travel in obj.
        Message message = new Message();
        message.what = 8192;
        message.obj = bundle;
        mHandler.sendMessage(message);
    }

    @Override
    @CallSuper
    public void onClick(View v) {
        // Debounces taps: the view is disabled now and re-enabled 500 ms later by REACTIVATE_VIEW,
        // so overriders must call super to keep it. If the activity is destroyed first, the
        // message is dropped and the view stays disabled.
        v.setClickable(false);
        //发送消息，0.5秒后重新激活按钮事件
        Message msg = new Message();
        msg.what = REACTIVATE_VIEW;
        msg.obj = v;
        mHandler.sendMessageDelayed(msg, 500);
    }

    @Override
    public void onCancellation() {
    }

    @Override
    public final void onSaving() {
        // Saving from the dialog runs the full validation and request in callUpdateUserApi.
        callUpdateUserApi();
    }

    @Override
    @CallSuper
    public void onSucceeding() {
        // Copies each dialog field into the cache, so the next dialog opening and later requests
        // see the saved values; overriders must call super.
        NKCCache.putPhoneNo(mInfoDialog.getPhoneNo());
        NKCCache.putName(mInfoDialog.getName());
        NKCCache.putPaperType(mInfoDialog.getPaperType());
        NKCCache.putPaperName(mInfoDialog.getPaperName());
        NKCCache.putPaperNumber(mInfoDialog.getPaperNo());
        NKCCache.putMedNumber(mInfoDialog.getCardNo());
    }

    @Override
    public void showPersonalInfoDialog(boolean cancellable, int requiredFields) {
        // The dialog is refilled from the cache on every call.
        mInfoDialog.setPhoneNo(NKCCache.getPhoneNo());
        mInfoDialog.setName(NKCCache.getName());
        mInfoDialog.setPaperType(NKCCache.getPaperType());
        mInfoDialog.setPaperName(NKCCache.getPaperName());
        mInfoDialog.setPaperNo(NKCCache.getPaperNumber());
        mInfoDialog.setCardNo(NKCCache.getMedNumber());
        // The parameter shadows the field: when it has the CARD_NO_REQUIRED bit it is replaced by
        // the mask 15, so the stored mask and the mask given to the dialog are the same value.
        if ((requiredFields & CARD_NO_REQUIRED) != 0) {
            requiredFields = 15;
        }
        this.requiredFields = requiredFields;
        mInfoDialog.appear(cancellable, requiredFields);
    }

    public final <RESP, HEADER extends RespHeader> RESP fetchDataViaSsl(NKCReqCarrier<RESP, HEADER>
                                                                                reqCarrier) {
        // Returns the response synchronously from the network layer; callUpdateUserApi calls it on
        // the IO scheduler, not the main thread.
        return this.network.<RESP, HEADER>requestSslService(reqCarrier);
    }

    //就是网络请求方法，静默处理
    public final <RESP, HEADER extends RespHeader> RESP fetchDataViaSslSilently(NKCReqCarrier
            <RESP, HEADER> reqCarrier) {
        // Same synchronous call, routed to the network's silent request method.
        return this.network.<RESP, HEADER>requestSslServiceSilently(reqCarrier);
    }

    private void emit(int messageCode) {
        // Message.obtain takes a pooled message already targeted at mHandler, and sendToTarget
        // queues it there.
        Message message = Message.obtain(mHandler, messageCode);
        message.sendToTarget();
    }

    public final void hideWaitingDialog() {
        emit(HIDE_WAITING_DIALOG);
    }

    public final void setMobClickPage(@StringRes int stringResId) {
        mobClickPage = getString(stringResId);
    }

    public final void showStaticWaitingDialog() {
        // Non-cancelable, so back presses and outside touches leave it up until hideWaitingDialog
        // runs.
        this.mWaitingDialog.setCancelable(false);
        emit(SHOW_WAITING_DIALOG);
    }

    public final void showWaitingDialog() {
        this.mWaitingDialog.setCancelable(true);
        emit(SHOW_WAITING_DIALOG);
    }

    public final void login() {
        Intent intent = new Intent(this, NXLoginActivity.class);
        // Uses REQUEST_LOGIN so that onActivityResult can resume push and reset the alias when
        // login succeeds.
        startActivityForResult(intent, REQUEST_LOGIN);
    }

    public void callUpdateUserApi() {
        // Checks stop at the first failing rule with a single toast; only when every rule passes
        // are the fields copied into the request and sent.
        NKCUpdateUserReq req = new NKCUpdateUserReq();
        req.setUserId(NKCCache.getUserId());
        String phoneNo = mInfoDialog.getPhoneNo();
        String name = mInfoDialog.getName();
        String paperType = mInfoDialog.getPaperType();
        String paperName = mInfoDialog.getPaperName();
        String paperNo = mInfoDialog.getPaperNo();
        String cardNo = mInfoDialog.getCardNo();
        // If all five dialog fields and the page name are empty, the dialog is cancelled and no
        // request is made.
        if (TextUtils.isEmpty(name) &&
                TextUtils.isEmpty(paperType) &&
                TextUtils.isEmpty(paperName) &&
                TextUtils.isEmpty(paperNo) &&
                TextUtils.isEmpty(cardNo) && TextUtils.isEmpty(mobClickPage)) {
            mInfoDialog.cancel();
        } else {
            // A card number requires paper type, name and number first. Its format then picks the
            // card code: a letter, seven digits and a letter or digit, as in A1234567B, gives code
            // 1; exactly twelve digits, as in 123456789012, gives code 2; anything else, such as
            // eleven digits, shows an error and returns.
            if (!TextUtils.isEmpty(cardNo)) {
                if (TextUtils.isEmpty(paperName) || TextUtils.isEmpty(paperType)) {
                    Toast.makeText(this, R.string.nx_paper_type_empty, Toast.LENGTH_SHORT)
                            .show();
                    return;
                } else if (TextUtils.isEmpty(paperNo)) {
                    Toast.makeText(this, R.string.nx_input_paper_no, Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
                if (cardNo.matches("[A-Za-z][0-9]{7}[A-Za-z0-9]")) {
                    req.setMedCardCode("1");
                    req.setMedCardName(getString(R.string.nx_citizen_card));
                } else if (cardNo.matches("[0-9]{12}")) {
                    req.setMedCardCode("2");
                    req.setMedCardName(getString(R.string.nx_real_name_healthy_card));
                } else {
                    Toast.makeText(this, R.string.nx_invalid_card_no, Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
            }
            // From here on the checks form one else-if chain, so exactly one toast is shown or the
            // request is sent. A paper number and a paper type with name must be given together.
            if (!TextUtils.isEmpty(paperNo) &&
                    (TextUtils.isEmpty(paperType) || TextUtils.isEmpty
                            (paperName))) {
                Toast.makeText(this, R.string.nx_paper_type_empty, Toast.LENGTH_SHORT)
                        .show();
            } else if (!TextUtils.isEmpty(paperType) && !TextUtils.isEmpty(paperName) &&
                    TextUtils.isEmpty(paperNo)) {
                Toast.makeText(this, R.string.nx_input_paper_no, Toast.LENGTH_SHORT)
                        .show();
            } else if("01".equals(paperType) && !TextUtils.isEmpty(paperNo) && !NXIdentityUtility.verifyIdentity(paperNo)){
                Toast.makeText(this, R.string.nx_identity_invalid, Toast.LENGTH_SHORT)
                        .show();
            } else if (!TextUtils.isEmpty(phoneNo) && !phoneNo.matches("(13|14|15|16|17|18|19)[0-9]{9}")) {
                Toast.makeText(this, R.string.nx_invalid_phone_no, Toast.LENGTH_SHORT)
                        .show();
            } else if ((requiredFields & PHONE_NO_REQUIRED) != 0 && TextUtils.isEmpty(phoneNo)) {
                Toast.makeText(this, R.string.nx_empty_phone_no, Toast.LENGTH_SHORT)
                        .show();
            } else if ((requiredFields & NAME_REQUIRED) != 0 && TextUtils.isEmpty(name)) {
                Toast.makeText(this, R.string.nx_name_required, Toast.LENGTH_SHORT)
                        .show();
            } else if ((requiredFields & PAPER_NO_REQUIRED) != 0 && (TextUtils.isEmpty(paperType)
                    || TextUtils.isEmpty(paperName) || TextUtils.isEmpty(paperNo))) {
                if (TextUtils.isEmpty(paperType) || TextUtils.isEmpty(paperName)) {
                    Toast.makeText(this, R.string.nx_paper_type_empty, Toast.LENGTH_SHORT)
                            .show();
                } else if (TextUtils.isEmpty(paperNo)) {
                    Toast.makeText(this, R.string.nx_input_paper_no, Toast.LENGTH_SHORT)
                            .show();
                }
            } else if ((requiredFields & CARD_NO_REQUIRED) != 0 && TextUtils.isEmpty(cardNo)) {
                Toast.makeText(this, R.string.nx_card_no_required, Toast.LENGTH_SHORT)
                        .show();
            } else {
                // Empty optional fields are set on the request as they are.
                req.setMedCardNo(cardNo);
                req.setPaperNo(paperNo);
                req.setPaperName(paperName);
                req.setPaperType(paperType);
                req.setName(name);
                req.setPhoneNo(phoneNo);
                // Loading starts here and is stopped in both onError and onNext.
                mInfoDialog.startLoading();
                Observable
                        .create(new Observable.OnSubscribe<UpdateUserResp>() {
                            @Override
                            public void call(Subscriber<? super UpdateUserResp>
                                                     subscriber) {
                                // Skips the request if the subscriber has already unsubscribed;
                                // any exception from the request goes to onError instead of being
                                // thrown.
                                if (!subscriber.isUnsubscribed()) {
                                    try {
                                        // noinspection unchecked
                                        subscriber.onNext(fetchDataViaSsl(req));
                                        subscriber.onCompleted();
                                    } catch (Exception e) {
                                        subscriber.onError(e);
                                    }
                                }
                            }
                        })
                        .compose(this.<UpdateUserResp>bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<UpdateUserResp>() {
                            @Override
                            public void onCompleted() {
                                System.out.println();
                            }

                            @Override
                            public void onError(Throwable e) {
                                mInfoDialog.stopLoading();
                            }

                            @Override
                            public void onNext(UpdateUserResp respContent) {
                                mInfoDialog.stopLoading();
                                // Only a header status of 0 closes the dialog and shows the
                                // success toast; a null response, a null header or any other
                                // status just ends loading and leaves the dialog open.
                                if (respContent != null) {
                                    RespHeader header = respContent.getHeader();
                                    if (header != null) {
                                        int status = header.getStatus();
                                        if (status == 0) {
                                            mInfoDialog.disappear();
                                            Toast.makeText(NXBaseActivity.this,
                                                    R.string.nx_succeed_saving, Toast
                                                            .LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            }
                        });
            }
        }
    }

    protected View noDataBackgroundView(String message) {
        // The layout is inflated without a parent, so MATCH_PARENT params are set explicitly; a
        // null or empty message keeps the layout's default text.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        View background_no_data = LayoutInflater.from(this).inflate(R.layout.no_data_background_content, null);
        background_no_data.setLayoutParams(params);
        if (!TextUtils.isEmpty(message)) {
            TextView tv_no_data_message = (TextView) background_no_data.findViewById(R.id.tv_no_data_message);
            tv_no_data_message.setText(message);
        }
        return background_no_data;
    }

    protected void setNoDataBackgroundView(ListView listView, String message) {
        // Adds the placeholder to the list's own parent and registers it as the empty view. The
        // parent must be a ViewGroup, and each call adds another placeholder.
        View background_no_data = noDataBackgroundView(message);
        ViewGroup parent = (ViewGroup) listView.getParent();
        parent.addView(background_no_data);
        listView.setEmptyView(background_no_data);
    }

    protected void setNoDataBackgroundView(NKCRecyclerView recyclerView, String message) {
        // Same as the ListView version, for the app's recycler view.
        View background_no_data = noDataBackgroundView(message);
        ViewGroup parent = (ViewGroup) recyclerView.getParent();
        parent.addView(background_no_data);
        recyclerView.setEmptyView(background_no_data);
    }

    /************************************
     * 设置状态栏透明
     *******************************/
    public void setStateBarInfo(boolean isStateBarTransparent) {
        // Both flags start equal; setStateBarColor then flips isStateBarTransparentNow, while
        // isStateBarTransparent keeps the value set here.
        this.isStateBarTransparent = isStateBarTransparent;
        this.isStateBarTransparentNow = isStateBarTransparent;
    }



    /**
     * Pixel height of the system status bar, set in onCreate: 0 before then, and -1 if the
     * dimension is absent.
     */
    public int statusBarHeight = 0;


    private boolean isStateBarTransparent = false;    //状态栏是否透明
    private boolean isHomePage = false;               //是否首页
    private boolean isStateBarTransparentNow = false;   //当前是不是全透明

    private View rootView;
    private boolean needTransparent = true;

    private void initStateBar() {
        // When transparency is on, removes the title and, on API 21 and up, lets content draw
        // under a transparent status bar. It also stores the decor view in rootView, which
        // setStateBarColor needs. requestFeature must run before content is set.
        if (isStateBarTransparent) {
            //去掉标题栏
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            //将状态栏背景色设置为透明
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window w = getWindow();
                w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                rootView = w.getDecorView();
                w.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

                w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                w.setStatusBarColor(Color.TRANSPARENT);

            }
        }
    }

    public void isHomePage(boolean isHomePage){
        this.isHomePage = isHomePage;
    }

    //设置状态栏颜色
    public void setStateBarColor(String color) {
        // Acts only when transparency is on and rootView has been stored. A null color enters the
        // fully transparent state and hides the placeholder; a non-null color leaves it and shows
        // the placeholder. The Now flag makes repeated calls of the same kind do nothing.
        if (isStateBarTransparent && rootView != null) {
            View v = findViewById(R.id.blank_view);
            if (color == null && !isStateBarTransparentNow) {
                isStateBarTransparentNow = true;
                rootView.setBackgroundColor(Color.parseColor("#3CBF71"));
                if (v != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    v.setVisibility(View.GONE);
                }
            } else if (color != null && isStateBarTransparentNow) {
                isStateBarTransparentNow = false;
                rootView.setBackgroundColor(Color.parseColor("#3CBF71"));
                if (v != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    v.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    //全屏显示
    public void fullScreen() {

        // Window features must be requested before the content view is set, so this has to run
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    public int dp2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public void setNeedTransparent(boolean b) {
        this.needTransparent = b;
    }
}
