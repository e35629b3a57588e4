/*
 * A FrameLayout that routes every child through NKCAutoScaleHelper. Layout params built for a
 * child, whether from XML attributes or converted from another params type, go through
 * adjustLayoutParams, and each added view goes through scaleView from the hierarchy listener this
 * layout registers on itself. The helper must exist before any child arrives, so every constructor
 * calls initialize right after super.
 */
package com.telralor.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telralor.core.utility.NKCAutoScaleHelper;

public class NKCAutoScaleFrameLayout extends FrameLayout implements ViewGroup.OnHierarchyChangeListener {

    private NKCAutoScaleHelper helper = null;

    public NKCAutoScaleFrameLayout(Context context) {
        super(context);
        initialize(context);
    }

    public NKCAutoScaleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public NKCAutoScaleFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    private void initialize(Context context) {
        helper = NKCAutoScaleHelper.getHelper(context);
        // Because the layout listens to itself, an outside call to setOnHierarchyChangeListener
        // would replace it and stop child scaling.
        setOnHierarchyChangeListener(this);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        LayoutParams params = new LayoutParams(getContext(), attrs);
        helper.adjustLayoutParams(params);
        return params;
    }

    @Override
    public LayoutParams generateLayoutParams(ViewGroup.LayoutParams lParams) {
        LayoutParams params = new LayoutParams(lParams);
        helper.adjustLayoutParams(params);
        return params;
    }

    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        // Returning false for other params types makes ViewGroup convert them through
        // generateLayoutParams(ViewGroup.LayoutParams), so they are adjusted as well.
        return params instanceof LayoutParams;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        helper.scaleView(child);
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        // Do Nothing
    }

}
