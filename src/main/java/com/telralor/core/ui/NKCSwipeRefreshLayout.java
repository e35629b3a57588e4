/*
 * Pull-down refresh built on the auto-scaling LinearLayout, with a header holding a frame
 * animation above one content child. Interception takes over a gesture only while the content sits
 * at its top and the finger has moved below its start point. onTouchEvent then grows the header
 * and picks a pulling frame from its height. On release it either starts the refreshing animation
 * and calls the listener, or collapses the header. The header's params are captured only in run(),
 * which initialize posts.
 */
package com.telralor.core.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telralor.core.R;

/**
 * Pull-to-refresh container holding a header view and a single content child.
 */
public class NKCSwipeRefreshLayout extends NKCAutoScaleLinearLayout implements Runnable {

    // 视图
    private View vwHeader = null;
    private ImageView ivHeader = null;
    // 帧动画
    private AnimationDrawable adPulling = null;
    private AnimationDrawable adRefreshing = null;
    // 滑动相关
    private View child = null;
    /**
     * Y of the last ACTION_DOWN, the origin for measuring the pull distance.
     */
    private float y0 = 0;
    /**
     * Declared height of the header image; the header is opened to this height while refreshing.
     */
    private int height0 = 0;
    /**
     * The header's own LayoutParams, captured in run(). Changing its height and calling
     * setLayoutParams resizes the header. It is null until run() has executed.
     */
    private ViewGroup.LayoutParams params = null;
    /**
     * Set once a downward pull starts and cleared when that gesture's ACTION_UP is handled.
     */
    private boolean translated = false;
    private boolean toRefresh = false;
    // 外部监听
    private OnPullListener mListener = null;

    public NKCSwipeRefreshLayout(Context context) {
        super(context);
        initialize(context);
    }

    public NKCSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public NKCSwipeRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    private void initialize(Context context) {
        setOrientation(VERTICAL);
        adPulling = (AnimationDrawable) ContextCompat.getDrawable(getContext(), R.drawable.niox_kernel_core_pulling);
        adRefreshing = (AnimationDrawable) ContextCompat.getDrawable(getContext(), R.drawable.niox_kernel_core_refresh);
        vwHeader = LayoutInflater.from(context).inflate(R.layout.niox_kernel_core_refresh_header, this, false);
        ivHeader = (ImageView) vwHeader.findViewById(R.id.iv_header);
        // The header stays hidden until run() collapses it to zero height, so it never appears at
        // its inflated size.
        vwHeader.setVisibility(GONE);
        height0 = ivHeader.getLayoutParams().height;
        // Deferred through post, so run() executes later on the UI thread rather than inside the
        // constructor.
        post(this);
        // addView fires onChildViewAdded, so the header is scaled and counted as a child; the
        // content child must come after it.
        addView(vwHeader);
    }

    public boolean isRefreshing() {
        return adRefreshing.isRunning();
    }

    public void setOnPullListener(OnPullListener listener) {
        this.mListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            throw new IllegalStateException("You, STUPID!!! You Can Only Stop the Refresh");
        }
        adRefreshing.stop();
        ivHeader.setImageDrawable(adPulling);
        adPulling.selectDrawable(0);
        params.height = 0;
        vwHeader.setLayoutParams(params);
    }

    public final void release() {
        this.mListener = null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        boolean needIntercepted = false;
        // While refreshing, nothing is intercepted, so the content child gets every event.
        if (adRefreshing.isRunning()) {
            // NO INTERCEPT IF REFRESHING
        }
        else {
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    y0 = e.getY();
                    ivHeader.setImageDrawable(adPulling);
                    adPulling.selectDrawable(0);
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // Takes over only when the content child is scrolled to its top and the finger
                    // is below the down point; later events then go to onTouchEvent.
                    if (child.getScrollY() == 0 && e.getY() > y0) {
                        translated = true;
                        needIntercepted = true;
                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    if (translated) {
                        needIntercepted = true;
                    }
                    break;
                }
            }
        }
        return needIntercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                y0 = e.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float y = e.getY();
                if (child.getScrollY() == 0 && y > y0) {
                    translated = true;
                    // The int cast binds before the division, so the height is half the truncated
                    // pull: a 301.6 px pull gives 301 / 2 = 150.
                    params.height = (int) (y - y0) / 2;
                    vwHeader.setLayoutParams(params);
                    // One frame per 5 px of header height, so 150 gives frame 30. A height of 215
                    // gives index 43, which is past 42, so the pull counts as a refresh and frame
                    // 42 is held.
                    int index = params.height / 5;
                    toRefresh = index > 42 ? true : false;
                    if (toRefresh) {
                        adPulling.selectDrawable(42);
                    }
                    else {
                        adPulling.selectDrawable(index);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (translated) {
                    if (toRefresh) {
                        params.height = height0;
                        vwHeader.setLayoutParams(params);
                        ivHeader.setImageDrawable(adRefreshing);
                        adRefreshing.start();
                        if (mListener != null) {
                            mListener.onRefresh();
                        }
                    }
                    else {
                        adPulling.selectDrawable(0);
                        params.height = 0;
                        vwHeader.setLayoutParams(params);
                    }
                }
                // Cleared on every ACTION_UP, so the next gesture starts from a clean state.
                translated = false;
                toRefresh = false;
                break;
            }
        }
        // Consuming every event, ACTION_DOWN included, keeps the rest of the gesture coming to
        // this view.
        return true;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        super.onChildViewAdded(parent, child);
        // The header counts as one child, so a second content view raises the count to 3 and is
        // rejected.
        if (getChildCount() > 2) {
            throw new IllegalStateException("You, STUPID!!! Only One Child Allowed");
        }
        this.child = child;
    }

    @Override
    public void run() {
        params = vwHeader.getLayoutParams();
        params.height = 0;
        vwHeader.setLayoutParams(params);
        vwHeader.setVisibility(VISIBLE);
    }

    public interface OnPullListener {
        void onRefresh();
    }

}
