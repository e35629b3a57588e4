/*
 * Holds the views of one hospitalization row, bound by xUtils injection from the item view, and
 * reports header taps by adapter position.
 */
package com.alteza.medicalcare.main.personalcenter.report.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.main.personalcenter.report.listeners.NXHospitalizationListener;
import com.telralor.core.ui.NKCAutoScaleLinearLayout;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@SuppressWarnings({"unused"})
public class NXHospitalizationHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
	
	@ViewInject(R.id.tv_hosp_name)                             public TextView tvHospName;
	@ViewInject(R.id.ll_header)                                 public NKCAutoScaleLinearLayout llHeader;
	@ViewInject(R.id.ll_hospitalization_details)                public NKCAutoScaleLinearLayout llHospitalizationDetails;
	@ViewInject(R.id.tv_load_more)                              public TextView tvLoadMore;
	
	private NXHospitalizationListener mListener = null;
	
	public NXHospitalizationHolder(View itemView, NXHospitalizationListener listener) {
		super(itemView);
		// Injection must run first; before it the @ViewInject fields are null and the next line
		// would fail.
		x.view().inject(this, itemView);
		llHeader.setOnClickListener(this);
		mListener = listener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_header:
			if (mListener != null) {
				// getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the holder's
				// position is pending, so listeners should check it before indexing.
				mListener.onHospitalizationClick(getAdapterPosition());
			}
			break;
		}
	}
}
