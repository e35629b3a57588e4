/*
 * Hosts four bottom tabs and swaps the matching fragment into the content frame. At start it asks
 * the server for version data and may offer to download and install a newer build. init wires the
 * tabs, shows the home tab, starts the version check and registers a download-complete receiver,
 * which onDestroy unregisters. The update flow is a small state machine kept in mStep: updateApp
 * shows the hint, onConfirmation steps through network checks to downloadApp, and the receiver
 * opens the file for install only if its signatures match the installed app. yxf uses cached
 * identity data to fetch an account page and open it through SMKPay.
 */
package com.alteza.medicalcare.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.credit.NXCreditBaseActivity;
import com.alteza.medicalcare.main.goldhealth.NXGoldHealthFragment;
import com.alteza.medicalcare.main.homepage.NXHomeFragment;
import com.alteza.medicalcare.main.myaccount.NXMyAccountFragment;
import com.alteza.medicalcare.main.myaccount.yxf.NCKGetOpenAccount;
import com.alteza.medicalcare.main.personalcenter.NXPersonalCenterFragment;
import com.alteza.medicalcare.ui.NXAlertDialog;
import com.alteza.medicalcare.utility.StatusBarUtil;
import com.alteza.medicalcare.utility.TittleBar;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.neusoft.niox.hghdc.api.tf.resp.AppVersionDto;
import com.neusoft.niox.hghdc.api.tf.resp.BackendManagementResp;
import com.neusoft.niox.hghdc.api.tf.resp.GetOpenAccountResp;
import com.telralor.core.database.NKCCache;
import com.telralor.core.net.models.NKCBackendManagementReq;
import com.telralor.core.ui.NKCAutoScaleLinearLayout;
import com.smkpay.SMKPay;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@ContentView(R.layout.nx_activity_home)
public class NXHomeActivity extends NXCreditBaseActivity implements NXAlertDialog.OnButtonListener {

    @ViewInject(R.id.ll_home_page)
    private NKCAutoScaleLinearLayout llHomePage;
    @ViewInject(R.id.ll_gold_health)
    private NKCAutoScaleLinearLayout llGoldHealth;
    @ViewInject(R.id.ll_accounts)
    private NKCAutoScaleLinearLayout llAccounts;
    @ViewInject(R.id.ll_personal_center)
    private NKCAutoScaleLinearLayout llPersonalCenter;

    private FragmentManager fragmentManager;
    private String token;
    /**
     * onClick compares ids against this view, so it must be set before any click; init sets it to
     * the home tab.
     */
    private View mCurrentTab = null;
    private long clickStamp = -1;// 时间戳

    private NXAlertDialog mDialog = null;
    /**
     * Holds 0 until a dialog is shown, then one of the STEP_ constants; onConfirmation decides
     * what a confirm means from this value.
     */
    private int mStep = 0;
    /**
     * Server flag: "1" makes cancelling the update dialog close the activity, and makes the
     * download use showStaticWaitingDialog instead of showWaitingDialog.
     */
    private String forceUpdate = null;
    private String versionUrl = null;
    /**
     * Set from DownloadManager.enqueue; the receiver acts only on a completion that carries this
     * id.
     */
    private long downloadId = -1;
    /**
     * Set together with downloadFileName in downloadApp; the receiver reads both to find the
     * finished file.
     */
    private String downloadFileDir = null;
    private String downloadFileName = null;
    /** 升级app内容描述布局 */
    private static final int STEP_UPDATE_HINT = 1;
    /** 提示进入设置界面的布局 */
    private static final int STEP_NETWORK_SETTINGS = 2;
    /** 提示联网的布局 */
    private static final int STEP_NETWORK_ALERT = 4;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        isHomePage(true);
        StatusBarUtil.transparencyBar(this);
        TittleBar.setTranslucentStatus(this,true);
        super.onCreate(savedInstanceState);
        // Injection must come before init, which reads the injected tab views.
        x.view().inject(this);
        fragmentManager = getFragmentManager();
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call at the end of init.
        unregisterReceiver(mReceiver);
    }

    @Override
    public void onBackPressed() {
        // A first press only records the time and shows a hint; a second press less than 2000 ms
        // later passes to the default back handling.
        if (System.currentTimeMillis() - clickStamp < 2000) {
            super.onBackPressed();
        } else {
            clickStamp = System.currentTimeMillis();
            Toast.makeText(this, R.string.nx_press_again_to_exit, Toast.LENGTH_SHORT).show();
        }
    }

    private void init() {
        setMobClickPage(R.string.nx_app_main_page);
        // The callback ignores the result, so startup and the update check go on whether or not
        // the permissions are granted.
        RxPermissions.getInstance(this).request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.INSTALL_PACKAGES).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                System.out.println();
            }
        });
        if (null != llHomePage) {
            llHomePage.setOnClickListener(NXHomeActivity.this);
        }
        if (null != llGoldHealth) {
            llGoldHealth.setOnClickListener(NXHomeActivity.this);
        }
        if (null != llAccounts) {
            llAccounts.setOnClickListener(NXHomeActivity.this);
        }
        if (null != llPersonalCenter) {
            llPersonalCenter.setOnClickListener(NXHomeActivity.this);
        }
        // Because the stamp is seeded here, a back press within two seconds of opening exits at
        // once.
        clickStamp = System.currentTimeMillis();
        mCurrentTab = llHomePage;
        // Unlike the listener setup above, this line has no null check, so the layout must supply
        // ll_home_page.
        llHomePage.setSelected(true);
        toHome();
        mDialog = new NXAlertDialog(NXHomeActivity.this);
        mDialog.setOnButtonListener(this);
        // The version check may reach updateApp, which uses mDialog, so the dialog is built and
        // given its listener first.
        callBackendManagementApi();
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(mReceiver, iFilter);
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                // The waiting dialog is hidden for any completion broadcast, before the id is
                // compared.
                hideWaitingDialog();
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (id == downloadId) {
                    File file = new File(downloadFileDir, downloadFileName);
                    // The file is offered for install only if it exists and passes the signature
                    // check; otherwise nothing happens and no message is shown.
                    if (file.exists() && isSignedAsInstalledApp(file)) {
                        Intent intent1 = new Intent(Intent.ACTION_VIEW);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // From API 24 the file is shared through a FileProvider URI with authority
                        // "<package>.provider"; older versions pass a plain file URI.
                        if (Build.VERSION.SDK_INT >= 24) {
                            intent1.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //Android 7.0+
                            Uri data = FileProvider.getUriForFile(NXHomeActivity.this, getPackageName() + ".provider", file);
                            intent1.setDataAndType(data, "application/vnd.android.package-archive");
                        } else {
                            intent1.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                        }
                        startActivity(intent1);
                    }
                }
            }
        }
    };

    /**
     * Returns true only when the archive's package name equals this app's and its signer set
     * equals the installed one. The sets are compared as HashSets, so order and duplicates don't
     * matter: archive {A} against installed {A} matches, and {A,B} against {A} does not. Missing
     * or empty signatures, or a failed package lookup, give false.
     */
    private boolean isSignedAsInstalledApp(File file) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (null == archive || null == archive.signatures || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (null == installed.signatures || installed.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Reads the update flag, URL, validity and description from the server. It shows the update
     * hint only when dontUpdate rejects the installed versionName against the validity string.
     */
    private void updateApp(AppVersionDto version) {
        forceUpdate = version.getIs_update();
        versionUrl = version.getUrl();
        String validity = version.getValidity();
        String updated = version.getUpdated();
        // Stays empty if the package lookup fails, and then no dialog is shown.
        String versionCode = "";
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_META_DATA).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (!TextUtils.isEmpty(versionCode)) {
            if (!dontUpdate(versionCode, validity)) {
                @SuppressLint("InflateParams")
                View view = getLayoutInflater().inflate(R.layout.nx_dialog_update, null);
                UpdateHolder uHolder = new UpdateHolder(view);
                if (!TextUtils.isEmpty(updated)) {
                    uHolder.tvUpdateDesc.setText(updated);
                } else {
                    uHolder.tvUpdateDesc.setText("");
                }
                // mStep is set before display, so onConfirmation knows the update hint is what the
                // user confirmed.
                mStep = STEP_UPDATE_HINT;
                mDialog.insertView(view);
                mDialog.setButtonText(null, getString(R.string.nx_update));
                mDialog.display();
            }
        }
    }

    /**
     * Compares versions part by part after splitting on any non-digit. It returns true, meaning no
     * update, when the installed version is equal or higher. For example, now "2.3.1" against get
     * "2.4": 2 equals 2, then 3 is less than 4, so it returns false and the hint shows. Now "2.3"
     * against get "2.3.1" runs out of installed parts and also returns false. Parse errors, such
     * as the empty part in "2..3" or a null get, fall into the catch and return true.
     */
    private boolean dontUpdate(String now, String get) {
        try {
            String[] nows = now.split("[^0-9]");
            String[] gets = get.split("[^0-9]");
            for (int i = 0; i < gets.length; i++) {
                if (i >= nows.length) {
                    return false;
                }
                int nowPart = Integer.valueOf(nows[i]);
                int getPart = Integer.valueOf(gets[i]);
                if (nowPart > getPart) {
                    return true;
                } else if (nowPart < getPart) {
                    return false;
                }
            }
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * Does nothing when the URL is empty. Otherwise it saves a directory and a timestamped file
     * name for the receiver, shows a waiting dialog and enqueues the download; networkType limits
     * which connections DownloadManager may use.
     */
    private void downloadApp(int networkType) {
        if (!TextUtils.isEmpty(versionUrl)) {
            DownloadManager dManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            DownloadManager.Request mRequest = new DownloadManager.Request(Uri.parse(versionUrl));
            mRequest.setAllowedNetworkTypes(networkType);
            downloadFileDir = Environment.getExternalStorageDirectory().getAbsolutePath() + getString(R.string.nx_download_dir);
            downloadFileName = getString(R.string.nx_download_file_name, System.currentTimeMillis());
            // mkdirs returns false when the directory already exists; its result is only printed.
            System.out.println(new File(downloadFileDir).mkdirs());
            mRequest.setDestinationUri(Uri.fromFile(new File(downloadFileDir, downloadFileName)));
            mRequest.setTitle(getString(R.string.app_name));
            mRequest.setMimeType("application/vnd.android.package-archive");
            if ("1".equals(this.forceUpdate)) {// 是强制更新
                showStaticWaitingDialog();
            } else {
                showWaitingDialog();
            }
            downloadId = dManager.enqueue(mRequest);
        }
    }

    private void callBackendManagementApi() {
        final NKCBackendManagementReq req = new NKCBackendManagementReq();
        req.setRequirement("3");
        Observable.create(new Observable.OnSubscribe<BackendManagementResp>() {
            @Override
            public void call(Subscriber<? super BackendManagementResp> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    try {
                        subscriber.onNext(fetchDataViaSslSilently(req));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                }
            }
        }).compose(NXHomeActivity.this.<BackendManagementResp>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackendManagementResp>() {
                    @Override
                    public void onCompleted() {
                        System.out.println();
                    }

                    // Errors are only printed, so a failed check simply shows no update hint.
                    @Override
                    public void onError(Throwable e) {
                        System.out.println();
                    }

                    @Override
                    public void onNext(BackendManagementResp backendManagementResp) {
                        if (null != backendManagementResp) {
                            RespHeader header = backendManagementResp.getHeader();
                            if (null != header) {
                                int status = header.getStatus();
                                // Only a status-0 response that carries a version object leads to
                                // updateApp.
                                if (status == 0) {
                                    AppVersionDto versionDto = backendManagementResp.getAppVersionDto();
                                    if (null != versionDto) {
                                        updateApp(versionDto);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Clicking the tab that is already selected does nothing, so its fragment is not rebuilt.
        if (id != mCurrentTab.getId()) {
            mCurrentTab.setSelected(false);
            mCurrentTab = v;
            v.setSelected(true);
            // Each branch replaces the content frame with a freshly built fragment rather than
            // reusing an earlier instance.
            switch (id) {
                case R.id.ll_accounts:
                    toMyAccount();
                    break;
                case R.id.ll_gold_health:
                    toGoldHealth();
                    break;
                case R.id.ll_home_page:
                    toHome();
                    break;
                case R.id.ll_personal_center:
                    toPersonalCenter();
                    break;
            }
        }
    }

    @Override
    public void onCancellation() {
        // Cancelling any step of the update dialog closes the activity only when the update is
        // forced; otherwise the app carries on.
        if ("1".equals(this.forceUpdate)) {// 是强制更新
            finish();
        }
    }

    @Override
    public void onConfirmation() {
        // With no active network the flow moves to a settings prompt, and on mobile data it moves
        // to a data-use warning; any other connection type starts a Wi-Fi-only download.
        if (STEP_UPDATE_HINT == mStep) {
            ConnectivityManager cManager =
                    (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cManager.getActiveNetworkInfo();
            if (null == netInfo) {
                mStep = STEP_NETWORK_SETTINGS;
                mDialog.setAlertMessage(R.string.nx_not_connected);
                mDialog.setButtonText(null, getString(R.string.nx_go_settings));
                mDialog.display();
            } else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                mStep = STEP_NETWORK_ALERT;
                mDialog.setAlertMessage(R.string.nx_over_mobile_data);
                mDialog.setButtonText(null, getString(R.string.nx_i_am_tu_hao));
                mDialog.display();
            } else {
                downloadApp(DownloadManager.Request.NETWORK_WIFI);
            }
        } else if (STEP_NETWORK_SETTINGS == mStep) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            startActivity(intent);
        } else if (STEP_NETWORK_ALERT == mStep) {
            // Once the user accepts mobile data, the download may use Wi-Fi or mobile.
            downloadApp(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        }
    }

    private void toHome() {
        // A getPhoneOS value of 1 takes the TittleBar path. API 23+ and API 19+ differ only in the
        // colour passed to showBlank, and below API 19 nothing is changed; the home tab passes
        // false throughout.
        if (getPhoneOS() == 1) {
            showBlank(false, -1);
            TittleBar.setStatusBarDarkModeMIUI_OLD(this, false);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            showBlank(false, -1);
            StatusBarUtil.setTittleBarBlack(this, false);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            showBlank(false, Color.parseColor("#3CBF71"));
            StatusBarUtil.setTittleBarBlack(this, false);
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        NXHomeFragment homeFragment = new NXHomeFragment();
        ft.replace(R.id.fl_content, homeFragment);
        ft.commit();
    }

    /**
     * Same branches as toHome but passes true to showBlank and to the status-bar call; every tab
     * other than home calls this before swapping its fragment.
     */
    private void toOther() {
        if (getPhoneOS() == 1) {
            showBlank(true, -1);
            TittleBar.setStatusBarDarkModeMIUI_OLD(this, true);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            showBlank(true, -1);
            StatusBarUtil.setTittleBarBlack(this, true);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            showBlank(true, Color.parseColor("#3CBF71"));
            StatusBarUtil.setTittleBarBlack(this, true);
        }
    }

    private void toGoldHealth() {
        toOther();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        NXGoldHealthFragment goldHealthFragment = new NXGoldHealthFragment();
        ft.replace(R.id.fl_content, goldHealthFragment);
        ft.commit();
    }

    private void toMyAccount() {
        toOther();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        NXMyAccountFragment myAccountFragment = new NXMyAccountFragment();
        ft.replace(R.id.fl_content, myAccountFragment);
        ft.commit();
    }

    private void toPersonalCenter() {
        toOther();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        NXPersonalCenterFragment personalCenterFragment = new NXPersonalCenterFragment();
        ft.replace(R.id.fl_content, personalCenterFragment);
        ft.commit();
    }

    /**
     * Holds the description view injected from the inflated update layout.
     */
    private static class UpdateHolder {
        @ViewInject(R.id.tv_update_desc)
        private TextView tvUpdateDesc;
        private UpdateHolder(View view) {
            x.view().inject(this, view);
        }
    }

    /**
     * Requires a login token and a card number. Without a token it calls login, and without a card
     * number it opens the personal-info dialog as required. If the ID, name, phone or user id is
     * missing, it returns silently. Otherwise it requests an account jump URL and opens it through
     * SMKPay.
     */
    public void yxf() {
        token = NKCCache.getToken();
        if (TextUtils.isEmpty(NKCCache.getToken())) {
            login();
        } else {
            String medNumber = NKCCache.getMedNumber();
            if (TextUtils.isEmpty(medNumber)) {
                showPersonalInfoDialog(true, 0);
            } else {
                final String idCard = NKCCache.getPaperNumber();
                String name = NKCCache.getName();
                String phone = NKCCache.getPhoneNo();
                String userId = NKCCache.getUserId();
                if (TextUtils.isEmpty(idCard) ||
                            TextUtils.isEmpty(phone) ||
                            TextUtils.isEmpty(name) ||
                            TextUtils.isEmpty(userId)) {
                    return;
                } else {
                    String timeToken = System.currentTimeMillis() + "";
                    // Overwrites the start of the cached token with the current time in
                    // milliseconds and keeps its length; a 13-digit time replaces the first 13
                    // characters, and the result is also kept in the token field.
                    token = timeToken + token.substring(timeToken.length() , token.length());
                    showWaitingDialog();
                    final NCKGetOpenAccount req = new NCKGetOpenAccount();
                    req.setChannel("HZJKT");
                    req.setIdCard(idCard);
                    req.setName(name);
                    req.setPhone(phone);
                    req.setUserId(userId);
                    req.setToken(token);
                    Observable.create(new Observable.OnSubscribe<GetOpenAccountResp>() {
                        @Override
                        public void call(Subscriber<? super GetOpenAccountResp> subscriber) {
                            if (null != subscriber && !subscriber.isUnsubscribed()) {
                                subscriber.onNext(fetchDataViaSsl(req));
                                subscriber.onCompleted();
                            } else if (null != subscriber) {
                                subscriber.onError(new Exception());
                            }
                        }
                    }).compose(bindToLifecycle())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<GetOpenAccountResp>() {
                                @Override
                                public void onCompleted() {
                                    hideWaitingDialog();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    hideWaitingDialog();
                                }

                                @Override
                                public void onNext(GetOpenAccountResp getOpenAccountResp) {
                                    hideWaitingDialog();
                                    // With a status-0 header, error code "0" opens the jump URL;
                                    // any other code shows the response's value text, or a generic
                                    // error when that is empty. A non-zero status shows nothing.
                                    if (null != getOpenAccountResp && null != getOpenAccountResp.getHeader() && getOpenAccountResp.getHeader().getStatus() == 0) {
                                        String s = getOpenAccountResp.getErrorCode();
                                        if ("0".equals(s)) {
                                            // The same time-stamped token sent in the request goes
                                            // into the query string, along with a fixed channel.
                                            String url = getOpenAccountResp.getJumpurl() + "?token=" + token + "&channel=hzjkt";
                                            SMKPay.h5Skip(NXHomeActivity.this, url, false);
                                        } else {
                                            Toast.makeText(NXHomeActivity.this, TextUtils.isEmpty(getOpenAccountResp.getValue()) ? getString(R.string.nx_request_err) : getOpenAccountResp.getValue(), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            });
                }
            }
        }
    }
}
