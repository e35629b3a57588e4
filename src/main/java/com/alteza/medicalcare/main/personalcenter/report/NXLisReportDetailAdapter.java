/*
 * Adapts a list of lab result rows to a ListView, one row per ReportDetail showing item, result,
 * reference range and unit. getView inflates the row layout only when no convertView is given and
 * caches its four TextViews in a ViewHolder stored as the view's tag, so recycled rows skip the
 * findViewById lookups.
 */
package com.alteza.medicalcare.main.personalcenter.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.neusoft.niox.hghdc.api.tf.resp.ReportDetail;

import java.util.List;

public class NXLisReportDetailAdapter extends BaseAdapter {
	Context context;
	/**
	 * The list is kept by reference. getCount assumes it is non-null, which the detail activity
	 * ensures by passing only a non-empty list.
	 */
	List<ReportDetail> dto;
	LayoutInflater inflater;

	public NXLisReportDetailAdapter(Context context, List<ReportDetail> dto) {
		this.context = context;
		this.dto = dto;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return dto.size();
	}

	@Override
	public Object getItem(int postion) {
		return dto.get(postion);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, since rows carry no id of their own.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with a null parent, so the layout params on the row's root in the XML are
			// not applied.
			convertView = inflater.inflate(R.layout.nx_item_lis_report_detail, null);
			holder = new ViewHolder();
			holder.tvReviewProject = (TextView) convertView.findViewById(R.id.tv_review_project);
			holder.tvResult = (TextView) convertView.findViewById(R.id.tv_result);
			holder.tvReferenceScope = (TextView) convertView.findViewById(R.id.tv_reference_scope);
			holder.tvUnit = (TextView) convertView.findViewById(R.id.tv_unit);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 复查项目
		holder.tvReviewProject.setText(dto.get(position).getExamItem());
		// 结果
		holder.tvResult.setText(dto.get(position).getResult());
		// 参考范围
		holder.tvReferenceScope.setText(dto.get(position).getRange());
		// 单位
		holder.tvUnit.setText(dto.get(position).getUnit());
		return convertView;
	}

	/**
	 * This field is reassigned on every getView call and only holds the holder of the row
	 * currently being bound.
	 */
	ViewHolder holder;

	private class ViewHolder {
		TextView tvReviewProject;
		TextView tvResult;
		TextView tvReferenceScope;
		TextView tvUnit;
	}

}
