package com.alteza.medicalcare.utility;

import android.content.Intent;
import android.text.TextUtils;

import com.alteza.medicalcare.base.NXBaseActivity;
import com.alteza.medicalcare.base.NXKernelConstant;
import com.alteza.medicalcare.login.NXLoginActivity;
import com.telralor.core.database.NKCCache;

/**
 * Check User Information;
 * 
 *
 */
public class NXCheckUserInfo implements NXKernelConstant {
	NXBaseActivity context;

	/**
	 * Construction itself acts: with no cached token it opens the login screen, and the result
	 * comes back under CHECK_INFO_REQUEST_CODE.
	 */
	public NXCheckUserInfo(final NXBaseActivity _context) {
		this.context = _context;
		String token = NKCCache.getToken();
		if (TextUtils.isEmpty(token)) {

			Intent intent = new Intent(_context, NXLoginActivity.class);
			_context.startActivityForResult(intent, CHECK_INFO_REQUEST_CODE);

		}

	}

}
