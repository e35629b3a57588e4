/*
 * A RadioGroup that routes every child through NKCAutoScaleHelper. Params from XML or converted
 * from another type become RadioGroup params and pass through adjustLayoutParams. Each added view
 * goes to scaleView through the hierarchy listener the group registers on itself. Only the one-
 * and two-argument constructors exist, and both call initialize right after super so the helper is
 * ready first.
 */
package com.telralor.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.telralor.core.utility.NKCAutoScaleHelper;

public class NKCAutoScaleRadioGroup extends RadioGroup implements ViewGroup.OnHierarchyChangeListener {

    private NKCAutoScaleHelper helper = null;

    public NKCAutoScaleRadioGroup(Context context) {
        super(context);
        initialize(context);
    }

    public NKCAutoScaleRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    private void initialize(Context context) {
        helper = NKCAutoScaleHelper.getHelper(context);
        // RadioGroup wraps this listener in its own internal one, so its checked-button tracking
        // keeps working alongside scaling.
        setOnHierarchyChangeListener(this);
    }

    @Override
    public RadioGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(getContext(), attrs);
        helper.adjustLayoutParams(params);
        return params;
    }

    @Override
    public RadioGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lParams) {
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(lParams);
        helper.adjustLayoutParams(params);
        return params;
    }

    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        // Other params types fail this check and are converted through
        // generateLayoutParams(ViewGroup.LayoutParams), so they are adjusted too.
        return params instanceof RadioGroup.LayoutParams;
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
