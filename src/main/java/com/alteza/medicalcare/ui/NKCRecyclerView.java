/*
 * Swaps a RecyclerView for a separate empty view whenever its adapter holds no items. An observer
 * registered on the current adapter reruns the check on each full change, insertion or removal.
 * setAdapter and setEmptyView run the check too, so the two views stay in step whichever is called
 * first.
 */
package com.alteza.medicalcare.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 可设置空视图的RecyclerView：适配器没有数据时显示空视图，隐藏列表
 */
public class NKCRecyclerView extends RecyclerView {

    private View emptyView;

    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public NKCRecyclerView(Context context) {
        super(context);
    }

    public NKCRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NKCRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter old = getAdapter();
        if (old != null) {
            // The old adapter is unregistered first, so its later changes no longer toggle this
            // list's visibility.
            old.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        checkIfEmpty();
    }

    /**
     * The empty view shows only once an adapter is set and holds no item.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkIfEmpty();
    }

    private void checkIfEmpty() {
        if (emptyView != null) {
            // With no adapter this is false, so the list shows and the empty view hides.
            boolean empty = getAdapter() != null && getAdapter().getItemCount() == 0;
            emptyView.setVisibility(empty ? VISIBLE : GONE);
            setVisibility(empty ? GONE : VISIBLE);
        }
    }
}
