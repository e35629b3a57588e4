package com.alteza.medicalcare.main.personalcenter.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseActivity;
import com.alteza.medicalcare.login.NXRegisterHolderActivity;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.neusoft.niox.hghdc.api.tf.resp.UpdateUserResp;
import com.telralor.core.database.NKCCache;
import com.telralor.core.net.models.NKCUpdateUserReq;
import com.telralor.core.ui.NKCAutoScaleLinearLayout;

import java.security.MessageDigest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressWarnings({"unused"})
@ContentView(R.layout.nx_activity_change_password)
public class NXChangePasswordActivity extends NXBaseActivity {

	// View Injection
	@ViewInject(R.id.tv_title)                                    private TextView                  tvTitle;
	@ViewInject(R.id.ll_previous)                                 private NKCAutoScaleLinearLayout  llPrevious;
	@ViewInject(R.id.et_old_password_1)                           private EditText                  etOldPassword;
	@ViewInject(R.id.et_new_password_1)                           private EditText                  etNewPassword1;
	@ViewInject(R.id.et_new_password_2)                           private EditText                  etNewPassword2;
	@ViewInject(R.id.tv_confirm)                                  private TextView                  tvConfirm;

	// Life Cycle Implementation
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		init();
		
	}

	private boolean checkValue(String strValue){
        if (strValue == null )
            return  false;
        String reg= "[a-zA-Z0-9]{6,16}";   //密码英文或数字6-16位﻿
        Pattern p = Pattern.compile(reg);
        Matcher m = p.matcher(strValue);
        return m.matches();
}

	public  String md5(String plainText){
       String secret="";
       try {
           MessageDigest md = MessageDigest.getInstance("MD5");
           byte[] bytes = md.digest(plainText.getBytes("utf-8"));
           secret = new String(bytes,"UTF-8");
       } catch (Exception e) {
           e.printStackTrace();
       }
       return secret;

   }
	
	
	private void fetchAuthCode(int action) {
		Intent intent = new Intent(this, NXRegisterHolderActivity.class)
			.putExtra("actionCode", action);
		startActivity(intent);
	}

	@Override
	public void callUpdateUserApi() {
		String oldPassword = etOldPassword.getText().toString();
		if (TextUtils.isEmpty(oldPassword)){
			Toast.makeText(NXChangePasswordActivity.this, R.string.nx_create_new_password_toast_need_old_password, Toast.LENGTH_SHORT).show();
			
			return;
		}
		
		Editable password11 = etNewPassword1.getText();
		if (password11 == null) {
			Toast.makeText(NXChangePasswordActivity.this, R.string.nx_create_new_password_toast, Toast.LENGTH_SHORT).show();
			
			return;
		}
		String password1 = password11.toString();
		if (TextUtils.isEmpty(password1)) {
			Toast.makeText(NXChangePasswordActivity.this, R.string.nx_invalid_password, Toast.LENGTH_SHORT).show();
			return;
		}
		
		boolean isok = checkValue(password1);
		if (!isok){
			Toast.makeText(NXChangePasswordActivity.this, R.string.nx_invalid_password, Toast.LENGTH_SHORT).show();
			
			return;
		}
		
		Editable password22 = etNewPassword2.getText();
		if (password22 == null) {
			Toast.makeText(NXChangePasswordActivity.this, R.string.nx_toast_new_password_again, Toast.LENGTH_SHORT).show();
			return;
		}
		String password2 = password22.toString();
		if (TextUtils.isEmpty(password2)) {
			Toast.makeText(NXChangePasswordActivity.this, R.string.nx_toast_new_password_again, Toast.LENGTH_SHORT).show();
			return;
		}
		
		if (!password1.equals(password2)){
			Toast.makeText(NXChangePasswordActivity.this, R.string.nx_password_not_same, Toast.LENGTH_SHORT).show();
			return;
		}
		
		final NKCUpdateUserReq req = new NKCUpdateUserReq();
		req.setPwd(password1);
		req.setUserId(NKCCache.getUserId());
		req.setPhoneNo(NKCCache.getPhoneNo());
		req.setOldPwd(md5(oldPassword));

		showWaitingDialog();
		Observable.create(new Observable.OnSubscribe<UpdateUserResp>() {
			@Override
			public void call(Subscriber<? super UpdateUserResp> subscriber) {
				if (!subscriber.isUnsubscribed()) {
					try {
						subscriber.onNext(fetchDataViaSsl(req));
						subscriber.onCompleted();
					} catch (Exception e) {
						subscriber.onError(e);
					}
				}
			}
		})
		.compose(bindToLifecycle())
		.subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Subscriber<UpdateUserResp>() {
			@Override
			public void onCompleted() {
				System.out.println();
			}

			@Override
			public void onError(Throwable e) {
				hideWaitingDialog();
			}

			@Override
			public void onNext(UpdateUserResp t) {
				hideWaitingDialog();
				if (t != null) {
					RespHeader header = t.getHeader();
					if (header != null) {
						int status = header.getStatus();
						if (status == 0) {
							Toast.makeText(NXChangePasswordActivity.this, R.string.nx_toast_new_password_success, Toast.LENGTH_SHORT).show();
		
							setResult(888);
							finish();
						}
					}
				}
				
			}
		});
	}

	// Heavy Lifting
	private void init() {
		setMobClickPage(R.string.nx_change_password);
		tvTitle.setText(R.string.nx_change_password);
		llPrevious.setOnClickListener(this);
		tvConfirm.setOnClickListener(this);
		findViewById(R.id.forget).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ll_previous:
			finish();
			break;
			
		case R.id.tv_confirm:
			callUpdateUserApi();
			break;
		case R.id.forget:
			fetchAuthCode(289);
			finish();
			break;
		}
	}

}
