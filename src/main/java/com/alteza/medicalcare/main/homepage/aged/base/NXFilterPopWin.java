/*
 * Base for full-width filter popups. The constructor inflates the given layout, sizes it to
 * match-parent width and wrap-content height, and makes it focusable. The overridden
 * setContentView injects the layout's views into the subclass fields. A subclass records the
 * chosen condition with setCondition or resetCondition, supplies getOrder, and calls
 * onConfirmation to hand both to the listener.
 */
package com.alteza.medicalcare.main.homepage.aged.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alteza.medicalcare.R;

import org.xutils.x;

/**
 * 过滤条件框基类
 */
public abstract class NXFilterPopWin extends PopupWindow implements View.OnClickListener
{

    /**
     * 条件：距离
     */
    public static final String CONDITION_DISTANCE = "conditionDistance";
    /**
     * 条件：性质
     */
    public static final String CONDITION_PROPERTY = "conditionProperty";
    /**
     * 条件：地址
     * */
    public static final String CONDITION_DISTRICT = "conditionDistrict";
    /**
     * 条件：床位数
     */
    public static final String CONDITION_BED_NUMBER = "conditionBedNumber";

    /**
     * 按照地址进行排序
     */
    public static final int ORDER_BY_DISTRICT = 9;
    /**
     * 按照床位数进行排序
     */
    public static final int ORDER_BY_BED_NUMBER = 81;
    /**
     * 距离排序
     */
    public static final int ORDER_BY_DISTANCE = 3;
    /**
     * 按性质排序
     */
    public static final int ORDER_BY_PROPERTY = 27;

    /**
     * The condition passed here is null after resetCondition or when no condition was ever set.
     */
    public interface OnEventListener
    {
        void onConfirmation(Bundle condition, int order);
    }

    private Bundle condition = null;
    private OnEventListener mListener = null;

    public NXFilterPopWin(Context context, @LayoutRes int layoutId)
    {
        super(context, null, R.style.NDialog);
        View root = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup receives key and touch input itself, not the window beneath it.
        setFocusable(true);
    }

    @Override
    public void setContentView(View contentView)
    {
        super.setContentView(contentView);
        // The constructor calls this, so injection runs before a subclass's own field
        // initializers; an injected field with an explicit initializer would then be overwritten.
        x.view().inject(this, contentView);
    }

    public abstract int getOrder();

    /**
     * 重设
     */
    protected void resetCondition() {
        // After a reset the listener receives a null Bundle.
        condition = null;
    }

    /**
     * 添加条件
     */
    protected void setCondition(String key, String value)
    {
        // Each call builds a new Bundle, so only the latest pair survives; setting a distance and
        // then a property leaves just the property.
        condition = new Bundle();
        condition.putString(key, value);
    }

    /**
     * Does nothing here; subclasses override it to handle their own views.
     */
    @Override
    public void onClick(View v)
    {
    }

    public void setOnEventListener(OnEventListener l)
    {
        mListener = l;
    }

    protected void onConfirmation()
    {
        // When no listener is set, the confirmation is silently dropped.
        if (null != mListener)
        {
            mListener.onConfirmation(condition, getOrder());
        }
    }
}
