/*
 * Shows a list of text options in a focusable, full-width popup with a cancel button, using the
 * nx_pop_win layout and animation. setOptions inflates one row per string and tags each row with
 * its index. Any click dismisses the popup; for option rows, onClick parses the tag back into an
 * index and passes it to the listener.
 */
package com.alteza.medicalcare.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.telralor.core.ui.NKCAutoScaleLinearLayout;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 选项弹出窗口
 */

public final class NXPopWin extends PopupWindow implements View.OnClickListener {

    public interface OnOptionClickListener {

        void onOptionClick(int index);
    }

    /**
     * Binds the frame's cancel button and option container; the constructor routes cancel clicks
     * to the popup's onClick.
     */
    private static class PopWinFrameHolder {

        @ViewInject(R.id.tv_cancel)
        private TextView tvCancel;
        @ViewInject(R.id.ll_content)
        private NKCAutoScaleLinearLayout llContent;

        private PopWinFrameHolder(View view, View.OnClickListener listener) {
            x.view().inject(this, view);
            tvCancel.setOnClickListener(listener);
        }
    }

    private static class PopWinOptionHolder {

        @ViewInject(R.id.tv_option)
        private TextView tvOption;

        private void bindView(View view) {
            x.view().inject(this, view);
        }
    }

    private PopWinFrameHolder mHolder = null;
    private OnOptionClickListener mListener = null;

    public NXPopWin(Context ctx) {
        super(ctx);
        View frameView = LayoutInflater.from(ctx).inflate(R.layout.nx_pop_win, null);
        mHolder = new PopWinFrameHolder(frameView, this);
        super.setContentView(frameView);
        super.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        super.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes input focus and the back key dismisses it.
        super.setFocusable(true);
        super.setAnimationStyle(R.style.nx_pop_win);
    }

    public void setOnOptionClckListener(OnOptionClickListener listener) {
        mListener = listener;
    }

    /******
     * 设置各选项
     */
    public void setOptions(String[] options) {
        // Clears earlier rows, so repeated calls replace the options instead of adding to them; an
        // empty array leaves no rows.
        mHolder.llContent.removeAllViews();
        // One holder serves every row: each bindView call points tvOption at the row just
        // inflated, so the text set next lands in that row.
        PopWinOptionHolder oHolder = new PopWinOptionHolder();
        for (int i = 0; i < options.length; i++) {
            View view = LayoutInflater.from(getContentView().getContext()).inflate(R.layout.nx_item_pop_option, null);
            // The tag is the position boxed as an Integer; for example, the third option gets tag
            // 2, and onClick parses "2" back.
            view.setTag(i);
            view.setOnClickListener(this);
            oHolder.bindView(view);
            oHolder.tvOption.setText(options[i]);
            mHolder.llContent.addView(view);
        }
    }

    @Override
    public void onClick(View v) {
        // Runs before the listener, so any click, including cancel, closes the popup.
        super.dismiss();
        // The cancel view gets no tag here, so String.valueOf of its null tag gives "null".
        // parseInt then throws NumberFormatException, an IllegalArgumentException, which is
        // caught, so cancel only dismisses.
        try {
            if (mListener != null)
                mListener.onOptionClick(Integer.parseInt(String.valueOf(v.getTag())));
        } catch (NullPointerException | IllegalArgumentException e) {
            System.out.println();
        }
    }
}
