/*
 * Supplies an expandable list whose groups are BuildChecks entries and whose children are each
 * group's nested check list. A group row shows the entry title, and a child row shows the item and
 * result. Both kinds of row are reused through holders kept in the row tag, and the shared holder
 * fields are overwritten on each bind. Ids are plain positions, hasStableIds returns false, and no
 * child is selectable.
 */
package com.alteza.medicalcare.main.personalcenter.report;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.neusoft.niox.hghdc.api.tf.resp.BuildChecks;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NXBuildCheckExpandableAdapter extends BaseExpandableListAdapter {
	List<BuildChecks> dto;
	Context context;
	LayoutInflater inflater;
	groupViewHolder groupHolder;
	childViewHolder childHolder;
	
	
	public NXBuildCheckExpandableAdapter(Context context,List<BuildChecks> dto) {
		this.context=context;
		this.dto=dto;
	}

	@Override
	public int getGroupCount() {
		return dto.size();
	}

	/**
	 * The group's nested list is dereferenced without a check, so every group must return a
	 * non-null getBuildChecks() for counting and child lookup.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		return dto.get(groupPosition).getBuildChecks().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return dto.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return dto.get(groupPosition).getBuildChecks().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Only childPosition is returned, so the same id appears in every group, e.g. the first
		// child of groups 0 and 1 both get id 0.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}
	
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if(convertView==null){
			// New group and child rows get a LayoutInflater from the context's system service at
			// the moment a row must be inflated.
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView=inflater.inflate(R.layout.nx_item_report_group,null);
			groupHolder=new groupViewHolder();
			// The group holder binds its single TextView by findViewById, while the child holder
			// is filled by annotation injection.
			groupHolder.tvHospName=(TextView) convertView.findViewById(R.id.tv_hosp_name);
			convertView.setTag(groupHolder);
		}else {
			groupHolder=(groupViewHolder) convertView.getTag();
		}
		if(!TextUtils.isEmpty(dto.get(groupPosition).getTitle())){
			groupHolder.tvHospName.setText(dto.get(groupPosition).getTitle());
		}else {
			groupHolder.tvHospName.setText("");
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if(convertView==null){
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView=inflater.inflate(R.layout.nx_item_build_check,null);
			childHolder=new childViewHolder();
			x.view().inject(childHolder,convertView);
			convertView.setTag(childHolder);
		}else {
			childHolder=(childViewHolder) convertView.getTag();
		}
		// All three views are cleared first, so a recycled row shows no text from an earlier child
		// when the current child's item or result is empty.
		childHolder.tvExamItem.setText("");
		childHolder.tvDetail.setText("");
		childHolder.tvInspectionResult.setText("");
		if(!TextUtils.isEmpty(dto.get(groupPosition).getBuildChecks().get(childPosition).getItem())){
			childHolder.tvExamItem.setText(dto.get(groupPosition).getBuildChecks().get(childPosition).getItem());		
		}
		if(!TextUtils.isEmpty(dto.get(groupPosition).getBuildChecks().get(childPosition).getResult())){
			// The child's result goes into the inspection-result view, and the detail view is
			// hidden for every child just below.
			childHolder.tvInspectionResult.setText(dto.get(groupPosition).getBuildChecks().get(childPosition).getResult());		
		}
		childHolder.tvDetail.setVisibility(View.GONE);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
	private class childViewHolder{
		@ViewInject(R.id.tv_exam_item)
		TextView tvExamItem;
		@ViewInject(R.id.tv_detail)
		TextView tvDetail;
		@ViewInject(R.id.tv_inspection_result)
		TextView tvInspectionResult;
	}
	private class groupViewHolder{
		private TextView tvHospName;
	}

}
