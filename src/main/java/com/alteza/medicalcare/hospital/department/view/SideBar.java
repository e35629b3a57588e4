/*
 * Vertical letter strip. onDraw splits the view height into one equal cell per letter and centres
 * each letter in its cell, colouring the touched one. dispatchTouchEvent maps the finger's y
 * position to a cell index, stores it in choose, and tells the listener whenever the index
 * changes; lifting or cancelling clears the highlight. setIndexText replaces the letters and
 * resets the selection.
 */
package com.alteza.medicalcare.hospital.department.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 右侧字母索引条：竖排显示分组字母，手指按到的字母交给监听者
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private List<String> indexText = new ArrayList<>();
    private OnTouchingLetterChangedListener listener;
    /**
     * Index of the highlighted letter, or -1 while nothing is touched.
     */
    private int choose = -1;
    private final Paint paint = new Paint();

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setIndexText(ArrayList<String> indexText) {
        this.indexText = indexText;
        choose = -1;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indexText.isEmpty()) {
            return;
        }
        int width = getWidth();
        // Float division spreads the height exactly; a 520 px view with 26 letters gives 20 px
        // cells.
        float cell = (float) getHeight() / indexText.size();
        paint.setAntiAlias(true);
        // Text is 70% of a cell, capped at 14 dp; a 20 px cell gives 14 px text.
        paint.setTextSize(Math.min(cell * 0.7f, 14 * getResources().getDisplayMetrics().density));
        for (int i = 0; i < indexText.size(); i++) {
            paint.setColor(i == choose ? Color.parseColor("#43be74") : Color.parseColor("#666666"));
            String letter = indexText.get(i);
            float x = (width - paint.measureText(letter)) / 2;
            // Centres the glyph vertically: ascent is negative, so the baseline sits half the
            // glyph height below the cell's middle.
            float y = cell * i + (cell - paint.descent() - paint.ascent()) / 2;
            canvas.drawText(letter, x, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (indexText.isEmpty()) {
            return super.dispatchTouchEvent(event);
        }
        // A y of 130 in a 520 px view with 26 letters gives 6.5, truncated to index 6, the seventh
        // letter; touches well outside the view give indexes the range check below ignores.
        int index = (int) (event.getY() / getHeight() * indexText.size());
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
        } else if (index != choose && index >= 0 && index < indexText.size()) {
            choose = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(indexText.get(index));
            }
        }
        invalidate();
        // Consuming every event keeps the following move and up events coming to this view.
        return true;
    }
}
