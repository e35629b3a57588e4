/*
 * Wraps an AlertDialog made of a frame with cancel and confirm buttons around a content area that
 * can be swapped. The constructor injects the frame views with xUtils, wires both buttons to this
 * object, inflates a default text-message view, and builds the dialog with the nx_dialog style.
 * Callers fill the content with either a message (setAlertMessage) or a custom view (insertView);
 * each call replaces what was there. They then call display. A button click dismisses the dialog
 * and then calls the listener, and release drops the listener.
 */
package com.alteza.medicalcare.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.telralor.core.ui.NKCAutoScaleLinearLayout;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 提示消息用的Dialog
 */

public class NXAlertDialog implements View.OnClickListener{

    @ViewInject(R.id.tv_cancellation)
    private TextView tvCancellation;
    @ViewInject(R.id.tv_confirmation)
    private TextView tvConfirmation;
    @ViewInject(R.id.ll_content)
    private NKCAutoScaleLinearLayout llContent;

    private AlertDialog mDialog = null;
    private OnButtonListener mListener = null;
    /**
     * Holds the default message view, created once and reused by both setAlertMessage overloads.
     */
    private BaseContentHolder mHolder = null;

    public interface OnButtonListener {

        void onCancellation();

        void onConfirmation();
    }

    public NXAlertDialog(Context ctx) {
        View dlgBodyView = LayoutInflater.from(ctx).inflate(R.layout.nx_dialog_frame, null);
        // Must run before the next lines, because the injected fields are null until it does.
        x.view().inject(this, dlgBodyView);
        tvCancellation.setOnClickListener(this);
        tvConfirmation.setOnClickListener(this);
        // Inflated with no parent so it can be added to llContent later; as a result, layout
        // params from its XML root are not applied.
        View defaultView = LayoutInflater.from(ctx).inflate(R.layout.nx_dialog_base_content, null);
        mHolder = new BaseContentHolder(defaultView);
        mDialog = new AlertDialog.Builder(ctx, R.style.nx_dialog).setView(dlgBodyView).create();
    }

    public void setOnButtonListener(OnButtonListener listener) {
        mListener = listener;
    }

    /**
     * Binds the message TextView inside the default content view, and keeps that view so it can be
     * attached again.
     */
    private static class BaseContentHolder {

        @ViewInject(R.id.tv_message)
        private TextView tvMessage;

        private View baseContentView = null;

        private BaseContentHolder(View baseContentView) {
            this.baseContentView = baseContentView;
            x.view().inject(this, baseContentView);
        }
    }

    /**
     * Replaces the whole content area, including the default message view; a later setAlertMessage
     * call switches back to the message.
     */
    public void insertView(View view) {
        llContent.removeAllViews();
        llContent.addView(view);
    }

    /**
     * Only clears the listener, so later clicks just dismiss the dialog; the dialog itself is
     * kept.
     */
    public void release() {
        mListener = null;
    }

    public void display() {
        mDialog.show();
    }

    public void setAlertMessage(String msg) {
        // The same baseContentView instance is added again each time, so it must first be
        // detached; adding a view that already has a parent throws IllegalStateException.
        llContent.removeAllViews();
        llContent.addView(mHolder.baseContentView);
        mHolder.tvMessage.setText(msg);
    }

    public void setAlertMessage(@StringRes int resId) {
        llContent.removeAllViews();
        llContent.addView(mHolder.baseContentView);
        mHolder.tvMessage.setText(resId);
    }

    /**
     * Null or empty text falls back to the default strings. For example, setButtonText(null, "OK")
     * shows nx_cancel and "OK".
     */
    public void setButtonText(String cancellationText, String confirmationText) {
        if (!TextUtils.isEmpty(cancellationText))
            tvCancellation.setText(cancellationText);
        else
            tvCancellation.setText(R.string.nx_cancel);

        if (!TextUtils.isEmpty(confirmationText))
            tvConfirmation.setText(confirmationText);
        else
            tvConfirmation.setText(R.string.nx_confirm);
    }

    public void setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirmation:
                // Dismiss runs first, so the dialog is already closing when the listener runs;
                // with no listener, a click only closes the dialog.
                mDialog.dismiss();
                if (mListener != null)
                    mListener.onConfirmation();
                break;
            case R.id.tv_cancellation:
                mDialog.dismiss();
                if (mListener != null)
                    mListener.onCancellation();
                break;
            default:
                break;
        }
    }
}
