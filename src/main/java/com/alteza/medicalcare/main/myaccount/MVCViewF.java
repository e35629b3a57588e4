/*
 * Load-state view factory for MVCHelper. The loading, empty and failure states each get a
 * full-size, centred grey text view on the configured background, built by the shared tip helper.
 * Only the empty-state text is chosen by the caller; the other two use fixed string resources.
 */
package com.alteza.medicalcare.main.myaccount;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.shizhefei.mvc.ILoadViewFactory;

/**
 * MVCHelper的状态视图：加载中、无数据（给定文字）和加载失败，都铺在给定的背景色上
 */
public class MVCViewF implements ILoadViewFactory {

    private final int noDataResId;
    /**
     * Parsed each time a view is built, so an invalid colour string fails only then, with
     * Color.parseColor's IllegalArgumentException.
     */
    private final String backgroundColor;

    /**
     * @param noDataResId     无数据时显示的文字
     * @param backgroundColor 背景色，如"#f5f5f5"
     */
    public MVCViewF(int noDataResId, String backgroundColor) {
        this.noDataResId = noDataResId;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public View createLoadingView(Context context) {
        return tip(context, R.string.n_tip_load_more_loading);
    }

    @Override
    public View createEmptyView(Context context) {
        return tip(context, noDataResId);
    }

    @Override
    public View createFailView(Context context) {
        return tip(context, R.string.n_tip_load_more_load_failed);
    }

    private View tip(Context context, int textResId) {
        TextView tip = new TextView(context);
        // Matching the parent in both directions, together with centre gravity, puts the message
        // in the middle of all the space given to it.
        tip.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        tip.setGravity(Gravity.CENTER);
        tip.setBackgroundColor(Color.parseColor(backgroundColor));
        tip.setTextColor(Color.GRAY);
        tip.setText(textResId);
        return tip;
    }
}
