/*
 * Personal center tab whose layout, view fields and click handlers are injected by xUtils; the
 * header shows the cached user name and a masked phone number. Each menu row opens a screen. The
 * my account, my appointment and my report rows first require a non-empty cached token and call
 * login otherwise. Returning from personal info, settings or login re-reads the cache so the
 * header follows any change. The share row builds a one-key share whose logo is redrawn on white
 * and scaled to a fixed size.
 */
package com.alteza.medicalcare.main.personalcenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseFragment;
import com.alteza.medicalcare.main.myaccount.NXMyAccountUtil;
import com.alteza.medicalcare.main.personalcenter.myappointment.NXMyAppointmentActivity;
import com.alteza.medicalcare.main.personalcenter.personalinfo.NXPersonalInfoActivity;
import com.alteza.medicalcare.main.personalcenter.report.NXMyReportActivity;
import com.alteza.medicalcare.main.personalcenter.setting.NXSettingActivity;
import com.alteza.medicalcare.main.personalcenter.suggestion.NXSuggestionActivity;
import com.alteza.medicalcare.main.personalcenter.version.NXVersionActivity;
import com.telralor.core.database.NKCCache;
import com.sharesdk.onekeyshare.OnekeyShare;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.nx_fragment_personal_center)
public class NXPersonalCenterFragment extends NXBaseFragment {

    /**
     * Request codes for screens whose return should refresh the header; onActivityResult matches
     * on them.
     */
    private static final int REQUEST_PERSONAL_INFO = 666;
    private static final int REQUEST_SETTINGS = 888;

    @ViewInject(R.id.ll_previous)
    private View backLayout;
    @ViewInject(R.id.tv_title)
    private TextView title;

    @ViewInject(R.id.tv_user_name)
    private TextView tvUserName;
    @ViewInject(R.id.tv_phone_no)
    private TextView tvPhoneNo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        setMobClickPage(R.string.nx_tabs_personal_center);
        // Inflates the layout named in @ContentView and binds the @ViewInject fields and @Event
        // methods, so initViews must run after this call.
        View view = x.view().inject(this, inflater, container);
        initViews();
        return view;
    }

    private void initViews() {
        title.setText(R.string.nx_tabs_personal_center);
        // INVISIBLE rather than GONE, so the back layout keeps its space in the title bar.
        backLayout.setVisibility(View.INVISIBLE);

        initAccountInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes whatever the resultCode is, so even a cancelled return re-reads the cache.
        switch (requestCode) {
            case REQUEST_PERSONAL_INFO:
                initAccountInfo();
                break;
            case REQUEST_SETTINGS:
                initAccountInfo();
                break;
            case REQUEST_LOGIN:
                initAccountInfo();
                break;
        }
    }

    private void initAccountInfo() {
        String name = NKCCache.getUserName();
        String phoneNo = NKCCache.getPhoneNo();

        // No name shows the not-logged-in text in red and clears the phone line; a name without a
        // phone shows only the name.
        if (TextUtils.isEmpty(name)) {
            tvUserName.setText(R.string.nx_not_login);
            tvUserName.setTextColor(ContextCompat.getColor(getActivity(), R.color.nx_red));
            tvPhoneNo.setText("");
        } else if (TextUtils.isEmpty(phoneNo)) {
            tvUserName.setText(name);
            tvUserName.setTextColor(ContextCompat.getColor(getActivity(), R.color.nx_text_dark));
            tvPhoneNo.setText("");
        } else {
            tvUserName.setText(name);
            tvUserName.setTextColor(ContextCompat.getColor(getActivity(), R.color.nx_text_dark));

            try {
                // Keeps the first three characters and characters eight to eleven. For example,
                // 12345678901 passes 123 and 8901 to the mask format. Characters past the eleventh
                // are dropped, and a number shorter than eleven throws, which leaves the phone
                // line blank.
                phoneNo = getString(R.string.nx_phone_no_mask_xxx, phoneNo.substring(0, 3), phoneNo.substring(7, 11));
            } catch (StringIndexOutOfBoundsException e) {
                phoneNo = "";
            }
            tvPhoneNo.setText(phoneNo);
        }
    }

    /**
     * 我的账户
     */
    @Event(R.id.rl_my_account)
    private void myAccountClick(View view) {
        // Logged in means a non-empty cached token, the same test isLogin makes.
        if (!TextUtils.isEmpty(NKCCache.getToken())) {
            Intent intent = new Intent(getActivity(), NXPersonalInfoActivity.class);
            startActivityForResult(intent, REQUEST_PERSONAL_INFO);
        } else  {
            login();
        }
    }

    /**
     * 我的预约
     */
    @Event(R.id.rl_my_appointment)
    private void myAppointmentClick(View view) {
        if (isLogin()) {
            Intent intent = new Intent(getActivity(), NXMyAppointmentActivity.class);
            startActivity(intent);
        } else {
            login();
        }
    }

    /**
     * 我的报告
     */
    @Event(R.id.rl_my_report)
    private void myReportClick(View view) {
        if (!TextUtils.isEmpty(NKCCache.getToken())) {
            // The report screen opens only when NXMyAccountUtil.check returns false; when it
            // returns true, nothing more happens here.
            if (!NXMyAccountUtil.check(getActivity(), this)) {
                Intent intent = new Intent(getActivity(), NXMyReportActivity.class);
                startActivity(intent);
            }
        } else  {
            login();
        }
    }

    /**
     * 分享
     */
    @Event(R.id.rl_share)
    private void share(View view) {
        share();
    }

    /**
     * 版本信息
     */
    @Event(R.id.rl_version)
    private void versionClick(View view) {
        Intent intent = new Intent(getActivity(), NXVersionActivity.class);
        startActivity(intent);
    }

    /**
     * 客户之声
     */
    @Event(R.id.rl_suggestion)
    private void suggestionClick(View view) {
        Intent intent = new Intent(getActivity(), NXSuggestionActivity.class);
        startActivity(intent);
    }

    /**
     * 设置
     */
    @Event(R.id.rl_settings)
    private void settingClick(View view) {
        Intent intent = new Intent(getActivity(), NXSettingActivity.class);
        // Started for a result so the header is refreshed from the cache on return.
        startActivityForResult(intent, REQUEST_SETTINGS);
    }

    private boolean isLogin() {
        String token = NKCCache.getToken();
        return !TextUtils.isEmpty(token);
    }

    /**
     * 分享
     */
    private void share() {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        // 设置分享的logo
        oks.setBitmap(getBitmapWhite(BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon)));
        oks.setTitle(getString(R.string.nx_share_title));// 最后分享的标题
        oks.setText(getString(R.string.nx_share_content));
        // The title link and the shared link come from the same string resource.
        oks.setTitleUrl(getString(R.string.nx_share_url));
        oks.setUrl(getString(R.string.nx_share_url));
        oks.show(getActivity());
    }

    /**
     * 将图片底色变为白色，并缩放为200x200
     */
    public Bitmap getBitmapWhite(Bitmap bitmap) {
        // Same size as the source in ARGB_8888; the white fill is drawn first, so transparent
        // pixels of the icon come out white.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);

        // Scales to exactly 200x200 without keeping the aspect ratio, so a 100x50 source is
        // stretched to twice its width and four times its height; true turns on filtering.
        return Bitmap.createScaledBitmap(result, 200, 200, true);
    }
}
