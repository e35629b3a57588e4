/*
 * RecyclerView that reports reaching the bottom: when scrolling comes to rest and the list cannot
 * scroll further down, it calls the registered listener.
 */
package com.alteza.medicalcare.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 定制RecyclerView
 */

public class NXRecyclerView extends RecyclerView {

    private OnBottomListener mListener = null;

    public NXRecyclerView(Context context) {
        super(context);
    }

    public NXRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NXRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Checked only on the change to idle, so a fling reports once at rest rather than on every
        // frame. canScrollVertically(1) being false means the end of the content is showing.
        if (state == RecyclerView.SCROLL_STATE_IDLE)
            if (!canScrollVertically(1))
                if (mListener != null)
                    mListener.onBottom();
    }

    public void setOnBottomListener(OnBottomListener listener) {
        mListener = listener;
    }

    public interface OnBottomListener {

        void onBottom();
    }
}
