/*
 * RequestHandle that always reports not running and ignores cancle.
 */
package com.alteza.medicalcare.main.myaccount;

import com.shizhefei.mvc.RequestHandle;

public class BaseRequestHandle implements RequestHandle {

	@Override
	public boolean isRunning() {
		return false;
	}

	@Override
	public void cancle() {
		
	}

}
