package com.alteza.medicalcare.ui.hlistview.util.v11;

import android.annotation.TargetApi;
import android.view.ActionMode;

/**
 * The listener used to updated the UI when selection changes
 * 
 */
@TargetApi(11)
public interface MultiChoiceModeListener extends ActionMode.Callback {
	/**
	 * Called once per item whose checked state flips, with the adapter position and row id of that
	 * item.
	 */
	void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked);
}
