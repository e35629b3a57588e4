/*
 * Adds a clear icon at the right end of a text field, shown only while the field has focus and
 * holds text. init sets up the icon and registers the field as a listener of its own text changes.
 * Focus and text changes toggle the icon. A touch released over the icon empties the field and
 * calls the cancel listener with true.
 */
package com.alteza.medicalcare.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除图标的输入框：获得焦点且有内容时在右侧显示清除图标，点击清空内容并通知监听者
 */
public class NXClearEditText extends EditText implements TextWatcher {

    public interface OnCancelListening {
        /**
         * @param isCancel true when the clear icon emptied the field
         */
        void CancelListening(boolean isCancel);
    }

    private Drawable clearDrawable;
    private OnCancelListening onCancelListening;

    public NXClearEditText(Context context) {
        super(context);
        init();
    }

    public NXClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NXClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The layout's right drawable is the icon; without one the platform's delete icon is used.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(android.R.drawable.ic_delete, null);
        }
        // setCompoundDrawables draws a drawable at its own bounds, so without these the icon would
        // have no size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        addTextChangedListener(this);
        setClearIconVisible(false);
    }

    public void setOnCancelListener(OnCancelListening onCancelListening) {
        this.onCancelListening = onCancelListening;
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Only the right slot changes; the left, top and bottom drawables are kept.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setClearIconVisible(focused && length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()
                && event.getX() <= getWidth() - getPaddingRight()) {
            // Emptying the text runs onTextChanged with length 0, which hides the icon again.
            setText("");
            if (onCancelListening != null) {
                onCancelListening.CancelListening(true);
            }
            // The release is consumed, so the field's own handling of the up event does not run
            // for it.
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Requiring focus keeps the icon hidden when text is set on a field the user is not in.
        setClearIconVisible(hasFocus() && s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
