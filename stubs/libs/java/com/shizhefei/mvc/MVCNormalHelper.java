// Stand-in for MVCHelper's MVCNormalHelper (com.shizhefei.mvc), which no registry serves: the
// helper over a ListView, showing its loading, empty and failure views as the list's footer.
package com.shizhefei.mvc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class MVCNormalHelper<DATA> extends MVCHelper<DATA> {

    private final ListView listView;
    private final FrameLayout footer;

    public MVCNormalHelper(ListView listView) {
        super(listView.getContext());
        this.listView = listView;
        footer = new FrameLayout(listView.getContext());
        listView.addFooterView(footer, null, false);
    }

    @Override
    protected void showStateView(View view) {
        footer.removeAllViews();
        if (view != null) {
            footer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * The adapter of a list's helper is the list's adapter too.
     */
    @Override
    protected void attachAdapter(IDataAdapter<DATA> adapter) {
        listView.setAdapter((ListAdapter) adapter);
    }
}
