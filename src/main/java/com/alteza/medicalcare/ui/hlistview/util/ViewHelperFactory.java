package com.alteza.medicalcare.ui.hlistview.util;

import android.os.Build;
import android.view.View;

import com.alteza.medicalcare.ui.hlistview.util.v14.ViewHelper14;
import com.alteza.medicalcare.ui.hlistview.util.v16.ViewHelper16;

/**
 * Gives a view the helper for the platform it runs on: ViewHelper16 from API 16, ViewHelper14
 * below.
 */
public class ViewHelperFactory {

	/**
	 * What works on every platform level; the versioned helpers override it with the View methods
	 * of their level.
	 */
	public static class ViewHelperDefault {

		protected View view;

		public ViewHelperDefault(View view) {
			this.view = view;
		}

		public void setScrollX(int value) {
			view.scrollTo(value, view.getScrollY());
		}

		public boolean isHardwareAccelerated() {
			return false;
		}

		/**
		 * View.postOnAnimation exists only from API 16; here the action runs on a plain post
		 * instead.
		 */
		public void postOnAnimation(Runnable action) {
			view.post(action);
		}
	}

	public static ViewHelperDefault create(View view) {
		// JELLY_BEAN is API 16.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			return new ViewHelper16(view);
		}
		return new ViewHelper14(view);
	}
}
