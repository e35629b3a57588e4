/*
 * Binds one institute card in the list. xUtils injects the annotated views from the item layout.
 * Taps on the card body or the call area are forwarded to the listener with the holder's current
 * adapter position. The public text views and divider are exposed so the binding code can fill
 * them.
 */
package com.alteza.medicalcare.main.homepage.aged.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.main.homepage.aged.listeners.NXInstituteClickListener;
import com.telralor.core.ui.NKCAutoScaleLinearLayout;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * description:机构列表viewholder
 */
public class NXInstituteHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    @ViewInject(R.id.call)
    public View v;
    @ViewInject(R.id.tv_name)
    public TextView tvName;
    @ViewInject(R.id.tv_address)
    public TextView tvAddress;
    @ViewInject(R.id.tv_distance)
    public TextView tvDistance;
    @ViewInject(R.id.tv_bed_left)
    public TextView tvBedLeft;
    @ViewInject(R.id.vw_call)
    private View vwCall;
    @ViewInject(R.id.ll_content)
    private NKCAutoScaleLinearLayout llContent;
    @ViewInject(R.id.tv_load_more)
    public TextView tvLoadMore;
    @ViewInject(R.id.line)
    public View line;

    /**
     * Null is allowed, and clicks are then ignored.
     */
    private NXInstituteClickListener mListener = null;

    public NXInstituteHolder(View itemView, NXInstituteClickListener listener) {
        super(itemView);
        // Injection must run before the click listeners are set below, because llContent and
        // vwCall stay null until it does.
        x.view().inject(this,itemView);
        mListener = listener;
        llContent.setOnClickListener(this);
        vwCall.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The adapter position is read at click time, so it stays correct after items shift. It
        // can be RecyclerView.NO_POSITION (-1) while a layout change is pending.
        switch (v.getId()) {
        case R.id.ll_content:
            if (mListener != null)
                mListener.onInstituteClick(getAdapterPosition());
            break;
        case R.id.vw_call:
            if (mListener != null)
                mListener.onCalling(getAdapterPosition());
            break;
        default:
        }
    }
}
