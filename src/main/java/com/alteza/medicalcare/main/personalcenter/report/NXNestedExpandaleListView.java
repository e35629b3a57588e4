/*
 * ExpandableListView that measures to the full height of all its rows, so it takes no height limit
 * from its parent and leaves scrolling to an enclosing scroll view.
 */
package com.alteza.medicalcare.main.personalcenter.report;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 嵌套在ScrollView中的ExpandableListView：按全部行的高度测量，由外层负责滚动
 */
public class NXNestedExpandaleListView extends ExpandableListView {

    public NXNestedExpandaleListView(Context context) {
        super(context);
    }

    public NXNestedExpandaleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NXNestedExpandaleListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest size an AT_MOST spec can carry, so every row is measured.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Only the height spec is replaced, so width still follows the parent. Shifting by two
        // keeps the size within the bits a MeasureSpec reserves for size.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
