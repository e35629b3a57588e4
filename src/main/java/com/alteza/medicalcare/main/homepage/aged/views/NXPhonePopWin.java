/*
 * Shows a full-width popup that lists phone numbers as tappable rows and reports events to an
 * NXPhoneClickListener. displayPhones rebuilds the rows from an array and then calls
 * onDataPrepared. Tapping a row dismisses the popup and passes that row's number, kept in its tag,
 * to onPhoneClick, while cancel and the dismiss area only close the popup.
 */
package com.alteza.medicalcare.main.homepage.aged.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.main.homepage.aged.listeners.NXPhoneClickListener;
import com.telralor.core.ui.NKCAutoScaleLinearLayout;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NXPhonePopWin extends PopupWindow implements View.OnClickListener
{
    @ViewInject(R.id.vw_dismiss)
    private View                   vwDismiss;
    @ViewInject(R.id.ll_phone_no)
    private NKCAutoScaleLinearLayout llPhoneNo;
    @ViewInject(R.id.tv_cancel)
    private TextView               tvCancel;
    
    /**
     * May be null, so each callback checks it before use.
     */
    private NXPhoneClickListener   mListener = null;
    
    public NXPhonePopWin(Context context, NXPhoneClickListener listener)
    {
        super(context, null, R.style.NDialog);
        
        View view = LayoutInflater.from(context)
                .inflate(R.layout.nx_dialog_phones, null);
        // Injection fills the annotated fields from the inflated view, so it must happen before
        // listeners are attached to those fields below.
        x.view().inject(this, view);
        setContentView(view);
        
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        
        vwDismiss.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        
        mListener = listener;
    }
    
    /**
     * phones must not be null. Old rows are removed first, so repeated calls do not pile up, and
     * null or empty entries are skipped: ["", "555"] produces one row.
     */
    public void displayPhones(String[] phones)
    {
        llPhoneNo.removeAllViews();
        
        for (String phone : phones)
        {
            if (TextUtils.isEmpty(phone))
            {
                continue;
            }
            
            View itView = LayoutInflater.from(getContentView().getContext())
                    .inflate(R.layout.nx_item_phone, null);
            TextView tvPhoneNo = (TextView) itView.findViewById(R.id.tv_phone_no);
            tvPhoneNo.setText(phone);
            // The tag stores the number so onClick can read it from the clicked view without
            // tracking row positions.
            tvPhoneNo.setTag(phone);
            tvPhoneNo.setOnClickListener(this);
            llPhoneNo.addView(itView);
        }
        
        // onDataPrepared fires even when every entry was skipped and no rows were added.
        if (mListener != null)
        {
            mListener.onDataPrepared();
        }
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.tv_cancel:
            dismiss();
            break;
        case R.id.vw_dismiss:
            dismiss();
            break;
        // Every row shares the id tv_phone_no, so this one case handles all numbers; the popup is
        // dismissed before the listener receives the tag text.
        case R.id.tv_phone_no:
            dismiss();
            
            if (mListener != null)
            {
                mListener.onPhoneClick(String.valueOf(v.getTag()));
            }
            break;
        default:
            break;
        }
        
    }
}
