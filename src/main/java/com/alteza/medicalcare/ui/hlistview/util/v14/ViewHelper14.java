/*
 * Overrides the default view helper by forwarding horizontal scroll setting and the
 * hardware-acceleration query directly to the wrapped view's own platform methods.
 */
package com.alteza.medicalcare.ui.hlistview.util.v14;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import com.alteza.medicalcare.ui.hlistview.util.ViewHelperFactory;

public class ViewHelper14 extends ViewHelperFactory.ViewHelperDefault {

	public ViewHelper14(View view) {
		super(view);
	}

	@Override
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public void setScrollX(int value) {
		view.setScrollX(value);
	}

	@Override
	@TargetApi(11)
	public boolean isHardwareAccelerated() {
		return view.isHardwareAccelerated();
	}
}
