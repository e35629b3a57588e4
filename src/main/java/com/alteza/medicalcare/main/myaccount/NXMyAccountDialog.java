/*
 * Wraps one AlertDialog whose frame holds a content area plus cancel and confirm buttons. The
 * content area shows either the built-in message view or views supplied by callers. The
 * constructor injects the frame views, wires both buttons and builds the dialog once. Callers then
 * set content and a listener before display(). A button press dismisses the dialog first and then
 * notifies the OnButtonListener, if one is set.
 */
package com.alteza.medicalcare.main.myaccount;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.telralor.core.ui.NKCAutoScaleLinearLayout;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 我的账户相关对话框
 */
public class NXMyAccountDialog implements View.OnClickListener
{
    @ViewInject(R.id.ll_content)
    private NKCAutoScaleLinearLayout llContent;
    @ViewInject(R.id.tv_cancellation)
    private TextView                 tvCancellation;
    @ViewInject(R.id.tv_confirmation)
    private TextView                 tvConfirmation;
    @ViewInject(R.id.line)
    private View line;
    /**
     * Created once in the constructor; display and close only show and dismiss this same instance,
     * so content set earlier is still there the next time it shows.
     */
    private AlertDialog       mDialog     = null;
    private OnButtonListener  mListener   = null;
    /**
     * Holds the single message view that both setAlertMessage overloads reuse instead of inflating
     * a new one.
     */
    private BaseContentHolder mHolder = null;

    public NXMyAccountDialog(Context context)
    {
        super();

        View frameView = LayoutInflater.from(context).inflate(R.layout.nx_dialog_frame, null);
        // Injection has to come before the listener calls below, because it is what fills
        // tvCancellation and tvConfirmation from frameView.
        x.view().inject(this, frameView);
        tvCancellation.setOnClickListener(this);
        tvConfirmation.setOnClickListener(this);

        View baseContentView = LayoutInflater.from(context).inflate(R.layout.nx_dialog_base_content_myaccount, null);
        mHolder = new BaseContentHolder(baseContentView);

        // The frame, not the base content, becomes the dialog view; content reaches the dialog
        // only by being added to llContent.
        mDialog = new AlertDialog.Builder(context, R.style.nx_dialog)
                .setView(frameView)
                .create();
    }

    /**
     * 只有一个按钮
     */
    public void setOneButton()
    {
        // Hides the divider together with the cancel button so that only the confirm button
        // remains.
        tvCancellation.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
    }

    /**
     * 按钮点击事件监听
     * @param listener
     */
    public void setOnButtonListener(OnButtonListener listener)
    {
        mListener = listener;
    }

    /**
     * 对话框消失监听
     * @param listener
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener listener)
    {
        mDialog.setOnDismissListener(listener);
    }

    /**
     * 完全更换中间布局
     * @param view
     */
    public void insertView(View view)
    {
        // Clears everything first, including the message view if it was shown, so the new view
        // becomes the only content.
        llContent.removeAllViews();
        llContent.addView(view);
    }

    /**
     * 释放资源
     */
    public void release()
    {
        // After this, button presses still dismiss the dialog but notify nobody.
        mListener = null;
    }

    /**
     * 显示对话框
     */
    public void display()
    {
        mDialog.show();
    }

    /**
     * 隐藏对话框
     */
    public void close()
    {
        mDialog.dismiss();
    }

    /**
     * 设置基础文字内容
     * @param message 信息
     */
    public void setAlertMessage(String message)
    {
        // Clearing first lets the same baseContentView be added again on repeated calls, since a
        // view that already has a parent cannot be added a second time.
        llContent.removeAllViews();
        llContent.addView(mHolder.baseContentView);
        mHolder.tvMessage.setText(message);
    }

    /**
     * 设置基础文字内容
     * @param resId 信息
     */
    public void setAlertMessage(@StringRes int resId)
    {
        llContent.removeAllViews();
        llContent.addView(mHolder.baseContentView);
        mHolder.tvMessage.setText(resId);
    }

    /**
     * The returned view is shown only after a setAlertMessage call has added its container to
     * llContent.
     */
    public TextView getAlertMessageView()
    {
        return mHolder.tvMessage;
    }

    /**
     * 插入指定view
     * @param view
     */
    public void addView(View view)
    {
        // Index 0 places the view above the current content instead of replacing it.
        llContent.addView(view, 0);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tv_cancellation:
                // The dialog is dismissed before the callback runs, so a listener that wants it
                // back must call display() again.
                mDialog.dismiss();
                if (mListener != null)
                {
                    mListener.onCancellation();
                }
                break;
            case R.id.tv_confirmation:
                mDialog.dismiss();
                if (mListener != null)
                {
                    mListener.onConfirmation();
                }
                break;
            default:
        }
    }

    /**
     * 对话框左右按钮按下时的监听
     */
    public interface OnButtonListener
    {
        public void onCancellation();

        public void onConfirmation();
    }

    /**
     * 弹出对话框需要用到的view封装类
     */
    private static class BaseContentHolder
    {
        @ViewInject(R.id.tv_message)
        private TextView tvMessage;
        private View baseContentView = null;

        private BaseContentHolder(View baseContentView)
        {
            this.baseContentView = baseContentView;
            // Fills tvMessage from the given view, so the message text view always belongs to
            // baseContentView.
            x.view().inject(this, baseContentView);
        }
    }
}
