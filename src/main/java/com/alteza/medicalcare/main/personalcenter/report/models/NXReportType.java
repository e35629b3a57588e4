/*
 * Maps report type codes to string resources for their display names. The adapter picks the
 * constant whose code equals a report's type, and codes not listed here get an empty label.
 */
package com.alteza.medicalcare.main.personalcenter.report.models;

import android.support.annotation.StringRes;

import com.alteza.medicalcare.R;

@SuppressWarnings({"unused"}) 
public enum NXReportType {

	C0101005("C0101005", R.string.nx_c_0101005),
	C0101006("C0101006", R.string.nx_c_0101006),
	C0102005("C0102005", R.string.nx_c_0102005),
	C0102006("C0102006", R.string.nx_c_0102006),
	C0102014("C0102014", R.string.nx_c_0102014),
	C0104003("C0104003", R.string.nx_c_0104003),
	C0102008("C0102008", R.string.nx_c_0102008);
	
	private String code;
	private @StringRes int name;
	
	NXReportType(String code, @StringRes int name) {
		this.code = code;
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public @StringRes int getName() {
		return name;
	}
	
}
