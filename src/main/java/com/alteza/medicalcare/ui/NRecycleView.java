/*
 * A RecyclerView with no behaviour of its own; its three constructors only pass their arguments to
 * RecyclerView, so it can be named in layouts.
 */
package com.alteza.medicalcare.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 布局中使用的RecyclerView，配合{@link com.alteza.medicalcare.utility.RA}分页加载
 */
public class NRecycleView extends RecyclerView {

    public NRecycleView(Context context) {
        super(context);
    }

    public NRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
