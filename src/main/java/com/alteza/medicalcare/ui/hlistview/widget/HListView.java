/*
 * Shows every item of a ListAdapter as a child view in one row and scrolls the row by moving the
 * view's scroll x. fillFromAdapter builds the children, onMeasure sums their widths into
 * contentWidth, onLayout places them side by side, and scrollToClamped keeps the scroll between 0
 * and the width that does not fit. Touch handling lets items keep a touch until it passes the
 * touch slop. After that a move drags the row and a release flings it, with an OverScroller
 * stepped once per frame; a release without a drag clicks the child under the finger.
 */
package com.alteza.medicalcare.ui.hlistview.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.OverScroller;

import com.alteza.medicalcare.ui.hlistview.util.ViewHelperFactory;

/**
 * A horizontal list: every item's view of the adapter in one row, left to right, scrolled by
 * dragging and flinging. A tap that does not drag clicks the item under it.
 */
public class HListView extends AdapterView<ListAdapter> {

	private final ViewHelperFactory.ViewHelperDefault helper;
	private final OverScroller scroller;
	private final int touchSlop;
	private final int minimumVelocity;
	private final int maximumVelocity;
	private ListAdapter adapter;
	private VelocityTracker velocityTracker;
	private float downX;
	private float lastX;
	private boolean dragging;
	/**
	 * Sum of the children's measured widths, set in onMeasure and read by maxScrollX.
	 */
	private int contentWidth;

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			fillFromAdapter();
		}

		@Override
		public void onInvalidated() {
			fillFromAdapter();
		}
	};

	private final Runnable flingStep = new Runnable() {
		@Override
		public void run() {
			// Each frame moves to the scroller's current x and posts itself again; it stops once
			// computeScrollOffset reports the fling done or forced finished.
			if (scroller.computeScrollOffset()) {
				scrollToClamped(scroller.getCurrX());
				helper.postOnAnimation(this);
			}
		}
	};

	public HListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		helper = ViewHelperFactory.create(this);
		scroller = new OverScroller(context);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		minimumVelocity = configuration.getScaledMinimumFlingVelocity();
		maximumVelocity = configuration.getScaledMaximumFlingVelocity();
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		// Old children are dropped first, so the new adapter is never handed the old adapter's
		// views to reuse.
		removeAllViewsInLayout();
		helper.setScrollX(0);
		fillFromAdapter();
	}

	/**
	 * Asks the adapter for every item's view, handing it the view already at that place to
	 * reuse.
	 */
	private void fillFromAdapter() {
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			// A child already at this index goes to the adapter as the view to reuse, and is
			// replaced only if the adapter returns a different view.
			View old = i < getChildCount() ? getChildAt(i) : null;
			View child = adapter.getView(i, old, this);
			if (child != old) {
				if (old != null) {
					removeViewInLayout(old);
				}
				LayoutParams params = child.getLayoutParams();
				addViewInLayout(child, i, params == null ? generateDefaultLayoutParams() : params, true);
			}
		}
		// Children past the new count are removed; e.g. 5 children and a count of 3 remove the
		// last 2.
		if (getChildCount() > count) {
			removeViewsInLayout(count, getChildCount() - count);
		}
		// The in-layout add and remove calls do not request a layout by themselves.
		requestLayout();
		invalidate();
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
	}

	/**
	 * Items take the width they ask for and the list's height, less its padding.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int unbounded = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int width = 0;
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams params = child.getLayoutParams();
			// The width is unbounded, so each child takes the width it asks for; the height comes
			// from the list's spec less its vertical padding.
			child.measure(getChildMeasureSpec(unbounded, 0, params.width),
					getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), params.height));
			width += child.getMeasuredWidth();
			height = Math.max(height, child.getMeasuredHeight());
		}
		contentWidth = width;
		setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = getPaddingLeft();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
					getPaddingTop() + child.getMeasuredHeight());
			left += child.getMeasuredWidth();
		}
		// The scroll is clamped again because new content may be narrower than the old scroll
		// position.
		scrollToClamped(getScrollX());
	}

	private int maxScrollX() {
		// Example: children 100, 150 and 80 wide give contentWidth 330; with 10 padding on each
		// side and a width of 200, the scroll can reach 330 + 20 - 200 = 150.
		return Math.max(0, contentWidth + getPaddingLeft() + getPaddingRight() - getWidth());
	}

	private void scrollToClamped(int x) {
		helper.setScrollX(Math.max(0, Math.min(x, maxScrollX())));
	}

	/**
	 * Takes the touch from the items once it drags further than the touch slop.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = lastX = event.getX();
				// A touch landing during a fling is taken at once, so it stops the fling instead
				// of reaching an item.
				dragging = !scroller.isFinished();
				break;
			case MotionEvent.ACTION_MOVE:
				if (Math.abs(event.getX() - downX) > touchSlop) {
					dragging = true;
					// lastX restarts here so the first drag step does not jump by the slop.
					lastX = event.getX();
				}
				break;
			default:
				dragging = false;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		float x = event.getX();
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				scroller.forceFinished(true);
				downX = lastX = x;
				break;
			case MotionEvent.ACTION_MOVE:
				if (!dragging && Math.abs(x - downX) > touchSlop) {
					dragging = true;
					// Keeps a scrolling parent from taking the rest of the gesture.
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				if (dragging) {
					// A finger moving left makes lastX - x positive; e.g. moving from 200 to 180
					// scrolls 20 further into the content.
					scrollToClamped(getScrollX() + (int) (lastX - x));
					lastX = x;
				}
				break;
			case MotionEvent.ACTION_UP:
				if (dragging) {
					velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
					int velocity = (int) velocityTracker.getXVelocity();
					if (Math.abs(velocity) > minimumVelocity) {
						// Velocity is in pixels per second, capped at the maximum; it is negated
						// because a finger moving right lowers the scroll x, and the fling is
						// bounded to 0 through maxScrollX.
						scroller.fling(getScrollX(), 0, -velocity, 0, 0, maxScrollX(), 0, 0);
						helper.postOnAnimation(flingStep);
					}
				} else {
					clickAt(x);
				}
				// fall through
			case MotionEvent.ACTION_CANCEL:
				dragging = false;
				velocityTracker.recycle();
				velocityTracker = null;
				break;
		}
		// Always true, so this view keeps getting the gesture through to its release.
		return true;
	}

	private void clickAt(float x) {
		// Children sit in content coordinates, so the scroll is added: with a scroll of 150, a tap
		// at 30 hits the child spanning 180.
		int contentX = (int) x + getScrollX();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (contentX >= child.getLeft() && contentX < child.getRight()) {
				// Children are kept in adapter order, so the child index is the adapter position.
				performItemClick(child, i, adapter.getItemId(i));
				return;
			}
		}
	}
}
