package com.alteza.medicalcare.ui.hlistview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * A view group whose children are the views of an adapter's items, telling a listener which item
 * was clicked.
 */
public abstract class AdapterView<T extends Adapter> extends ViewGroup {

	public interface OnItemClickListener {
		/**
		 * The item at position, shown by view, was clicked; id is the adapter's id for it.
		 */
		void onItemClick(AdapterView<?> parent, View view, int position, long id);
	}

	private OnItemClickListener onItemClickListener;

	public AdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public abstract T getAdapter();

	public abstract void setAdapter(T adapter);

	public void setOnItemClickListener(OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	/**
	 * Tells the listener of the click, as a click sound tells the user; false with no listener.
	 */
	public boolean performItemClick(View view, int position, long id) {
		// With no listener no sound plays either, and the caller learns the click went unhandled.
		if (onItemClickListener == null) {
			return false;
		}
		playSoundEffect(android.view.SoundEffectConstants.CLICK);
		// parent is this view, so one listener can tell several lists apart.
		onItemClickListener.onItemClick(this, view, position, id);
		return true;
	}
}
