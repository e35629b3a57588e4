/*
 * Feeds a RecyclerView with one row per hospitalization record, each wrapping a ReportListDto.
 * onBindViewHolder fills in the hospital name. When the wrapper is expanded, insertDetails builds
 * nested views: one block per report type and one clickable row per report. Header taps travel
 * from NXHospitalizationHolder to onHospitalizationClick, while report-row taps come back to this
 * adapter's onClick, which forwards the row's JSON tag to onTypeItemClick.
 */
package com.alteza.medicalcare.main.personalcenter.report.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.main.personalcenter.report.holders.NXHospitalizationHolder;
import com.alteza.medicalcare.main.personalcenter.report.listeners.NXHospitalizationListener;
import com.alteza.medicalcare.main.personalcenter.report.models.NXHospitalization;
import com.alteza.medicalcare.main.personalcenter.report.models.NXReportType;
import com.neusoft.niox.hghdc.api.tf.resp.ReportListDetailsDto;
import com.neusoft.niox.hghdc.api.tf.resp.ReportListDto;
import com.neusoft.niox.hghdc.api.tf.resp.ReportTypeItemDto;
import com.telralor.core.ui.NKCAutoScaleLinearLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"unused"})
public class NXHospitalizationAdapter extends RecyclerView.Adapter<NXHospitalizationHolder> implements View.OnClickListener {

	private Context                                mContext          = null;
	private LayoutInflater                         mInflater         = null;
	// Backing list; getItemCount, getHospitalization and binding all index into it, so adapter
	// positions are list indices.
	private List<NXHospitalization>                mWrappers         = null;
	// Reads report times in the nx_date_format_14 pattern; mDateFormatter then rewrites the parsed
	// Date in the nx_report_date_format pattern for display.
	private SimpleDateFormat                       mDateParser       = null;
	private SimpleDateFormat                       mDateFormatter    = null;
	private NXHospitalizationListener              mListener         = null;
	private String                                 footerText        = null;
	
	public NXHospitalizationAdapter(Context context, NXHospitalizationListener listener) {
		super();
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mWrappers = new ArrayList<>();
		mDateParser = new SimpleDateFormat(context.getString(R.string.nx_date_format_14), Locale.getDefault());
		mDateFormatter = new SimpleDateFormat(context.getString(R.string.nx_report_date_format), Locale.getDefault());
		mListener = listener;
		footerText = context.getString(R.string.nx_load_more);
	}

	// Appends rather than replaces, then refreshes the whole list; call clearData first to start
	// over.
	public void attachData(List<NXHospitalization> wrappers) {
		System.out.println(mWrappers.addAll(wrappers));
		notifyDataSetChanged();
	}

	// Empties the list without notifying RecyclerView, so the change shows on the next attachData
	// or another notify call.
	public void clearData() {
		mWrappers.clear();
	}

	public NXHospitalization getHospitalization(int position) {
		return mWrappers.get(position);
	}

	// Linear search over NXReportType for an equal code; an unknown or null reportType yields an
	// empty label.
	private String getReportName(String reportType) {
		String reportName = "";
		NXReportType[] types = NXReportType.values();
		for (NXReportType type : types) {
			if (type.getCode().equals(reportType)) {
				reportName = mContext.getString(type.getName());
				break;
			}
		}
		return reportName;
	}

	// Adds one type block per ReportTypeItemDto to the container. onBindViewHolder clears the
	// container first, so blocks do not pile up across binds. Views are inflated with no parent
	// because addView attaches them afterwards.
	@SuppressLint("InflateParams")
	private void insertDetails(List<ReportTypeItemDto> details, NKCAutoScaleLinearLayout llHospitalizationDetails) {
		for (ReportTypeItemDto detail : details) {
			View view = mInflater.inflate(R.layout.nx_item_hospitalization_type, null);
			TextView tvReportType = (TextView) view.findViewById(R.id.tv_report_type);
			NKCAutoScaleLinearLayout llTypeItems = (NKCAutoScaleLinearLayout) view.findViewById(R.id.ll_type_items);
			
			String reportType = detail.getReportType();
			tvReportType.setText(getReportName(reportType));
			
			int size = detail.getReportListDetailsDtosSize();
			// A type with zero reports still shows its name, but its item list is hidden.
			if (size == 0) {
				llTypeItems.setVisibility(View.GONE);
			} else {
				llTypeItems.setVisibility(View.VISIBLE);
				List<ReportListDetailsDto> typeItems = detail.getReportListDetailsDtos();
				for (int m = 0; m < size; m++) {
					View item = mInflater.inflate(R.layout.nx_item_hospitalization_type_item, null);
					item.setOnClickListener(this);
					TextView tvItemName = (TextView) item.findViewById(R.id.tv_item_name);
					TextView tvDate = (TextView) item.findViewById(R.id.tv_date);
					ReportListDetailsDto typeItem = typeItems.get(m);
					try {
						// The tag is the JSON text onClick hands to the listener, holding
						// reportId, organizationCode, reportType and lisOrPacs. If building it
						// throws, the fresh view keeps a null tag and onClick sends the string
						// "null".
						item.setTag(new JSONObject().put("reportId", typeItem.getReportId()).put("organizationCode", typeItem.getOrganizationCode())
								.put("reportType", typeItem.getReportType()).put("lisOrPacs", typeItem.getLisOrPacs()).toString());
					} catch (JSONException e) {
						System.out.println();
					}
					String title = typeItem.getDocTitle();
					if (!TextUtils.isEmpty(title)) {
						tvItemName.setText(title);
					} else {
						tvItemName.setText("");
					}
					
					String date = typeItem.getReportTime();
					// Empty or unparseable times show as blank text instead of failing the bind.
					if (!TextUtils.isEmpty(date)) {
						try {
							tvDate.setText(mDateFormatter.format(mDateParser.parse(date)));
						} catch (ParseException ex) {
							tvDate.setText("");
						}
					} else {
						tvDate.setText("");
					}
					llTypeItems.addView(item);
				}
			}
			llHospitalizationDetails.addView(view);
		}
	}

	public void setFooterText(@StringRes int resId) {
		footerText = mContext.getString(resId);
	}

	@Override
	public int getItemCount() {
		return mWrappers.size();
	}

	@Override
	public NXHospitalizationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = mInflater.inflate(R.layout.nx_item_hospitalization, parent, false);
		return new NXHospitalizationHolder(view, mListener);
	}

	@Override
	public void onBindViewHolder(NXHospitalizationHolder holder, int position) {
		NXHospitalization wrapper = mWrappers.get(position);
		ReportListDto report = wrapper.getCommodity();
		
		String organization = report.getOrganization();
		if (!TextUtils.isEmpty(organization)) {
			holder.tvHospName.setText(organization);
		} else {
			holder.tvHospName.setText("");
		}
		// Holders are recycled, so detail views left from a previous position are dropped before
		// rebuilding.
		holder.llHospitalizationDetails.removeAllViews();
		// Details appear only when the wrapper is expanded and has at least one report type; the
		// header's selected state mirrors that choice.
		if (wrapper.isExpanded() && report.getReportTypeItemDtosSize() != 0) {
			holder.llHeader.setSelected(true);
			holder.llHospitalizationDetails.setVisibility(View.VISIBLE);
			insertDetails(report.getReportTypeItemDtos(), holder.llHospitalizationDetails);
		} else {
			holder.llHeader.setSelected(false);
			holder.llHospitalizationDetails.setVisibility(View.GONE);
		}
		
		// Only the last row, e.g. position 4 in a 5-item list, receives footerText; the load-more
		// view is set to GONE in both branches.
		if (mWrappers.size() == position + 1) {
			holder.tvLoadMore.setVisibility(View.GONE);
			holder.tvLoadMore.setText(footerText);
		} else {
			holder.tvLoadMore.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// Only views with id ll_item_root reach the listener; report rows registered in
		// insertDetails deliver their JSON tag here.
		switch (v.getId()) {
		case R.id.ll_item_root:
			if (mListener != null) {
				mListener.onTypeItemClick(String.valueOf(v.getTag()));
			}
			break;
		}
	}
}
