/*
 * Shows one doctor's detail page with photo, name, department, an introduction and a specialty
 * text, all taken from intent extras that start builds. With no doctor code, the two texts come
 * from the extras. With a code, callApi looks the doctor up on the server and the first result
 * replaces the texts. onCreate sets up a translucent status bar for the platform, then injects
 * views and runs init.
 */
package com.alteza.medicalcare.hospital.doctor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseActivity;
import com.alteza.medicalcare.utility.StatusBarUtil;
import com.alteza.medicalcare.utility.TittleBar;
import com.joooonho.SelectableRoundedImageView;
import com.neusoft.niox.hghdc.api.tf.resp.GetGpsResp;
import com.neusoft.niox.hghdc.api.tf.resp.GpDto;
import com.telralor.core.net.models.NKCGetGpsReq;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@ContentView(R.layout.nx_activity_doctor_page)
public class NXSignDoctorActivity extends NXBaseActivity {

    @ViewInject(R.id.value)
    private TextView value;

    @ViewInject(R.id.value2)
    private TextView value2;

    @ViewInject(R.id.department)
    private TextView department;

    @ViewInject(R.id.name)
    private TextView name;

    @ViewInject(R.id.image)
    private SelectableRoundedImageView image;

    @ViewInject(R.id.value3)
    private TextView value3;

    private String code;

    /**
     * The two text arguments are swapped on the way in: value is stored under "value2" and value2
     * under "value". NXFullDoctorListActivity passes (remark, intro), so the value view ends up
     * with the intro and value2 with the remark, matching callApi.
     */
    public static void start(Context context,String url,String name,String department,
                             String value,String value2,String code){
        Intent intent = new Intent(context, NXSignDoctorActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("name",name);
        intent.putExtra("department",department);
        intent.putExtra("value",value2);
        intent.putExtra("value2",value);
        intent.putExtra("code",code);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The translucent status bar is set before super.onCreate. The branches below then pick
        // the status bar styling: the MIUI-named helper when getPhoneOS() returns 1, plain
        // black-text handling from SDK 23, and a green blank strip for SDK 19 to 22. Below 19
        // nothing is changed.
        isHomePage(true);
        StatusBarUtil.transparencyBar(this);
        TittleBar.setTranslucentStatus(this, true);
        super.onCreate(savedInstanceState);
        if (getPhoneOS() == 1) {
            showBlank(false, -1);
            TittleBar.setStatusBarDarkModeMIUI_OLD(this, false);
        } else if (Build.VERSION.SDK_INT >= 23) {
            showBlank(false, -1);
            StatusBarUtil.setTittleBarBlack(this, false);
        } else if (Build.VERSION.SDK_INT >= 19) {
            showBlank(false, Color.parseColor("#3CBF71"));
            StatusBarUtil.setTittleBarBlack(this, false);
        }
        setMobClickPage(R.string.nx_sign_full_doctor_page);
        // Views must be injected before init reads the extras into them.
        x.view().inject(this);
        init();
    }

    @Event({R.id.back})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    private void init(){
        Intent intent = getIntent();
        // The photo is only loaded when a URL is present; otherwise the layout's own image stays.
        if(!TextUtils.isEmpty(intent.getStringExtra("url"))){
            Glide.with(this).load(intent.getStringExtra("url")).into(image);
        }
        name.setText(getText(intent.getStringExtra("name")));
        department.setText(getText(intent.getStringExtra("department")));
        // Placeholders are set first, so they remain if the lookup fails or returns no doctor, or
        // if the extras leave the texts empty.
        value.setText("暂无简介");
        value2.setText("暂无擅长");
        code = intent.getStringExtra("code");
        // A null or empty code means the texts come from the extras, with null extras shown as ""
        // through getText.
        if(TextUtils.isEmpty(code)) {
            value.setText(getText(intent.getStringExtra("value")));
            value2.setText(getText(intent.getStringExtra("value2")));
        } else {
            callApi(code);
        }
    }

    /**
     * Turns a missing extra into an empty string so setText never gets null.
     */
    private String getText(String string){
        return string == null ? "" : string;
    }

    private void callApi(String code){
        showWaitingDialog();
        final NKCGetGpsReq req = new NKCGetGpsReq();
        req.setDocCode(code);
        showWaitingDialog();
        // The lookup runs on an io thread, and the results are applied on the main thread.
        rx.Observable.create(new rx.Observable.OnSubscribe<GetGpsResp>() {
            @Override
            public void call(Subscriber<? super GetGpsResp> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    try {
                        subscriber.onNext(fetchDataViaSsl(req));
                    } catch (Exception e) {
                        subscriber.onError(e);
                    } finally {
                        subscriber.onCompleted();
                    }
                }
            }
        }).compose(bindToLifecycle()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.Observer<GetGpsResp>() {
            @Override
            public void onCompleted() {
                hideWaitingDialog();
            }

            @Override
            public void onError(Throwable e) {
                // A failed lookup only closes the dialog; the placeholder texts set in init stay.
                hideWaitingDialog();
            }

            @Override
            public void onNext(GetGpsResp resp) {
                if (resp != null && resp.getHeader() != null && resp.getHeader().getStatus() == 0) {
                    List<GpDto> l = resp.getGpDtos();
                    // Only the first doctor returned is used, and an empty intro or remark falls
                    // back to its placeholder.
                    if(l != null && l.size() > 0) {
                        GpDto dto = l.get(0);
                        value.setText(TextUtils.isEmpty(dto.getIntro()) ? "暂无简介" : dto.getIntro());
                        value2.setText(TextUtils.isEmpty(dto.getRemark()) ? "暂无擅长" : dto.getRemark());
                    }
                }
            }
        });
    }
}
