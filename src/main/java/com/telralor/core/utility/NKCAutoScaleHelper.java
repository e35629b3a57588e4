package com.telralor.core.utility;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Scales the sizes the layouts give in dp to the screen: a layout drawn for a screen DESIGN_WIDTH
 * dp wide fills any screen's width the same way. Used by the NKCAutoScale* layouts on their
 * children.
 */
public class NKCAutoScaleHelper {

    private static final float DESIGN_WIDTH = 360f;

    /**
     * Built once from the first context; the scale stays fixed for the process even if the width
     * later changes, e.g. on rotation.
     */
    private static NKCAutoScaleHelper helper = null;

    private final float scale;

    private NKCAutoScaleHelper(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Width in dp over the design width: 1080 px at density 3 is 360 dp, scale 1.0; 1440 px at
        // density 3 is 480 dp, scale ≈ 1.33.
        scale = metrics.widthPixels / metrics.density / DESIGN_WIDTH;
    }

    public static NKCAutoScaleHelper getHelper(Context context) {
        if (helper == null) {
            helper = new NKCAutoScaleHelper(context.getApplicationContext());
        }
        return helper;
    }

    /**
     * Scales the fixed width, height and margins; match_parent and wrap_content stay as they are.
     */
    public void adjustLayoutParams(ViewGroup.LayoutParams params) {
        // match_parent (-1) and wrap_content (-2) fail this test and stay as they are, and so does
        // 0. Each params may go through only once, or it is scaled twice.
        if (params.width > 0) {
            params.width = scale(params.width);
        }
        if (params.height > 0) {
            params.height = scale(params.height);
        }
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            // Margins are scaled without a sign check, so a negative margin scales too.
            margins.setMargins(scale(margins.leftMargin), scale(margins.topMargin),
                    scale(margins.rightMargin), scale(margins.bottomMargin));
        }
    }

    /**
     * Scales a child's padding and, for a text view, its text size.
     */
    public void scaleView(View view) {
        view.setPadding(scale(view.getPaddingLeft()), scale(view.getPaddingTop()),
                scale(view.getPaddingRight()), scale(view.getPaddingBottom()));
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // getTextSize is in pixels, so the unit must be PX; the default SP unit would convert
            // it a second time. E.g. 42 px at scale 1.2 becomes 50.4 px.
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.getTextSize() * scale);
        }
    }

    private int scale(int size) {
        // Rounds to the nearest pixel: 15 at scale 1.33 is 19.95, giving 20.
        return Math.round(size * scale);
    }
}
