/*
 * Extends ListView so that several scroll-change listeners can be registered at once. Each call to
 * setOnScrollChangeListener adds the listener to a list, skipping duplicates, and installs one
 * shared LListener with the platform. That LListener forwards every scroll change to the
 * registered listeners in the order they were added.
 */
package com.alteza.medicalcare.main.myaccount.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class ListV extends ListView {
    private List<OnScrollChangeListener> listener;
    private LListener scrollListener;

    public ListV(Context context) {
        super(context);
    }

    public ListV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListV(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setOnScrollChangeListener(OnScrollChangeListener l) {
        if (listener == null) {
            listener = new ArrayList<>();
        }
        if (!listener.contains(l)) {
            listener.add(l);
        }
        if (scrollListener == null) {
            // LListener keeps a reference to the same list, so listeners added later are reached
            // without creating a new forwarder.
            scrollListener = new LListener(listener);
        }
        super.setOnScrollChangeListener(scrollListener);
    }

    /**
     * View.OnScrollChangeListener exists only from API 23, hence the lint suppression.
     */
    @SuppressLint("NewApi")
    public static class LListener implements OnScrollChangeListener {
        private List<OnScrollChangeListener> listener;

        public LListener(List<OnScrollChangeListener> listener) {
            this.listener = listener;
        }

        @Override
        public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            for (OnScrollChangeListener temp : listener) {
                temp.onScrollChange(view, scrollX, scrollY, oldScrollX, oldScrollY);
            }
        }
    }

}
