/*
 * Finds each child of a row by id once and keeps it in a sparse array keyed by that id, so later
 * get calls on the same row skip findViewById.
 */
package com.alteza.medicalcare.main.myaccount.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表项的ViewHolder，按id查找子View并缓存，复用的行不再重复查找
 */
public class VH {

    private final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    public VH(View itemView) {
        this.itemView = itemView;
    }

    /**
     * @param id 子View的id
     * @return 该id的View，行内没有时为null
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T get(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            // A missing child is stored as null, which reads as a miss, so its lookup repeats on
            // every call.
            views.put(id, view);
        }
        // Unchecked cast: assigning the result to the wrong view type throws ClassCastException at
        // the caller.
        return (T) view;
    }
}
