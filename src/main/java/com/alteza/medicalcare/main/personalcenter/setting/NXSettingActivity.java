/*
 * Settings screen offering back navigation, password change and logout. Logout is shown only when
 * NKCCache holds a non-empty token and goes through a confirmation NXAlertDialog, whose confirm
 * button empties NKCCache and starts login. Password change also needs a token: without one it
 * starts login, and with one it launches NXChangePasswordActivity for a result. A successful
 * password change or any result from login closes this screen.
 */
package com.alteza.medicalcare.main.personalcenter.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseActivity;
import com.alteza.medicalcare.ui.NXAlertDialog;
import com.telralor.core.database.NKCCache;
import com.telralor.core.ui.NKCAutoScaleLinearLayout;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@SuppressWarnings({"unused"})
@ContentView(R.layout.nx_activity_setting)
public class NXSettingActivity extends NXBaseActivity implements NXAlertDialog.OnButtonListener {

	// View Injection
	@ViewInject(R.id.tv_title)                               private TextView                 tvTitle;
	@ViewInject(R.id.ll_previous)                            private NKCAutoScaleLinearLayout llPrevious;
	@ViewInject(R.id.ll_change_password)                     private NKCAutoScaleLinearLayout llChangePassword;
	@ViewInject(R.id.tv_logout)                              private TextView                 tvLogout;
	
	// Variables
	private NXAlertDialog mDialog = null;
	
	// Life Cycle Implementation
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		init();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// mDialog is created in init during onCreate, so it exists here whenever onCreate
		// completed.
		mDialog.release();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// 999 matches the request in changePassword; NXChangePasswordActivity sets 888 after a
		// status 0 reply, so only a successful change closes settings.
		case 999:
			if (resultCode == 888) {
				finish();
			}
			break;
			
		// Any result from the login request closes settings, whatever the result code.
		case REQUEST_LOGIN:
			finish();
			break;
		}
	}

	// Heavy Lifting
	private void init() {
		setMobClickPage(R.string.nx_setting);
		tvTitle.setText(R.string.nx_setting);
		llPrevious.setOnClickListener(this);
		llChangePassword.setOnClickListener(this);
		tvLogout.setOnClickListener(this);
		
		initLogoutBtn();
		
		mDialog = new NXAlertDialog(this);
		mDialog.setAlertMessage(R.string.nx_logout_confirm);
		mDialog.setOnButtonListener(this);
	}

	// Checked once from init, so the button's visibility is not refreshed while the activity stays
	// open.
	private void initLogoutBtn() {
		String token = NKCCache.getToken();
		if (TextUtils.isEmpty(token)) {
			tvLogout.setVisibility(View.GONE);
		} else {
			tvLogout.setVisibility(View.VISIBLE);
		}
	}

	private void changePassword() {
		String token = NKCCache.getToken();
		if (TextUtils.isEmpty(token)) {
			login();
		} else {
			Intent intent = new Intent(this, NXChangePasswordActivity.class);
			startActivityForResult(intent, 999);
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ll_previous:
			finish();
			break;

		case R.id.ll_change_password:
			changePassword();
			break;
			
		case R.id.tv_logout:
			mDialog.display();
			break;
		}
	}

	@Override
	public void onCancellation() {
		System.out.println();
	}

	@Override
	public void onConfirmation() {
		// Empties NKCCache, the store getToken reads, before starting login.
		NKCCache.clear();
		login();
	}

}
