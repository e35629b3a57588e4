package com.alteza.medicalcare.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * 跑马灯文本：文字从右向左循环滚动，长短文字都会滚动
 */
public class NXMarqueeTextView extends TextView {

    /**
     * Pixels moved per frame.
     */
    private static final float STEP = 2f;

    private String text = "";
    private float textLength = 0f;
    private float viewWidth = 0f;
    /**
     * Distance scrolled from the right edge; each round after the first starts just past it.
     */
    private float offset = 0f;
    private boolean isStarting = false;

    public NXMarqueeTextView(Context context) {
        super(context);
    }

    public NXMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NXMarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Takes the text now set and measures it; before layout the screen width stands for the
     * view's width.
     */
    public void init(WindowManager windowManager) {
        // Must run after the text is set and before startScroll; until then the text is empty and
        // nothing shows.
        text = getText().toString();
        textLength = getPaint().measureText(text);
        viewWidth = getWidth();
        if (viewWidth == 0 && windowManager != null) {
            DisplayMetrics dm = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(dm);
            viewWidth = dm.widthPixels;
        }
        // The first round starts with the text at the left edge, so it reads at once.
        offset = viewWidth;
    }

    public void startScroll() {
        isStarting = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!isStarting) {
            super.onDraw(canvas);
            return;
        }
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        // Centers the text vertically, ascent being negative: height 100, ascent -30 and descent 8
        // give a baseline at 61.
        float y = (getHeight() - paint.descent() - paint.ascent()) / 2;
        canvas.drawText(text, viewWidth - offset, y, paint);
        // Speed follows the frame rate. With width 400 and text 200 wide, later rounds run offset
        // from 0 to 600, 300 frames.
        offset += STEP;
        // Once the text has left on the left, it starts again from the right edge.
        if (offset > viewWidth + textLength) {
            offset = 0f;
        }
        // Once started, the view asks for a new frame on every draw; nothing stops it.
        invalidate();
    }
}
