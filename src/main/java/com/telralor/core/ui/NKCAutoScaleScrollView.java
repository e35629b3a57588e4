/*
 * A ScrollView that routes its children through NKCAutoScaleHelper. ScrollView is a FrameLayout,
 * so params are built as FrameLayout params both from XML and when converting another type, and
 * both pass through adjustLayoutParams. Each added view goes to scaleView through the hierarchy
 * listener the view registers on itself. Every constructor calls initialize right after super so
 * the helper exists before any child is added.
 */
package com.telralor.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.telralor.core.utility.NKCAutoScaleHelper;

public class NKCAutoScaleScrollView extends ScrollView implements ViewGroup.OnHierarchyChangeListener {

    private NKCAutoScaleHelper helper = null;

    public NKCAutoScaleScrollView(Context context) {
        super(context);
        initialize(context);
    }

    public NKCAutoScaleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public NKCAutoScaleScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    private void initialize(Context context) {
        helper = NKCAutoScaleHelper.getHelper(context);
        // An outside call to setOnHierarchyChangeListener would replace this listener and stop
        // child scaling.
        setOnHierarchyChangeListener(this);
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getContext(), attrs);
        helper.adjustLayoutParams(params);
        return params;
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lParams) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(lParams);
        helper.adjustLayoutParams(params);
        return params;
    }

    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        // Anything not FrameLayout params fails here and is converted by
        // generateLayoutParams(ViewGroup.LayoutParams), so it is adjusted too.
        return params instanceof FrameLayout.LayoutParams;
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
