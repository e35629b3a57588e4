/*
 * Adapts a list of CheckReport objects to an ExpandableListView. Each report is a group row
 * showing its title, and each entry of its getReportDetails list is a child row showing the item
 * name, the result with its unit, and the normal range. Group and child positions index straight
 * into the list passed to the constructor, and those positions also serve as the ids. Rows are
 * recycled through a holder kept in each view's tag, and each text is cleared or reset before it
 * is filled.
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
import com.neusoft.niox.hghdc.api.tf.resp.CheckReport;
import com.neusoft.niox.hghdc.api.tf.resp.ReportDetail;

import java.util.List;

public class NXPhysicalReportExpandaleAdapter extends BaseExpandableListAdapter {
    Context context;
    /**
     * The caller's list is kept as given, so later changes to it change what the adapter shows.
     */
    List<CheckReport> dtos;

    LayoutInflater inflater;

    childViewHolder childHolder;
    groupViewHolder groupHolder;

    public NXPhysicalReportExpandaleAdapter(Context context, List<CheckReport> dto) {
        this.context = context;
        this.dtos = dto;
    }


    @Override
    public int getGroupCount() {
        return dtos.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Assumes each group's getReportDetails returns a list, whose size is the child count.
        return dtos.get(groupPosition).getReportDetails().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return dtos.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return dtos.get(groupPosition).getReportDetails().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they do not follow an item when the data changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // A row is inflated and its holder stored in the tag only when there is no view to
        // recycle; otherwise the holder is read back from the tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.nx_item_report_group, null);
            groupHolder = new groupViewHolder();
            groupHolder.tvHospName = (TextView) convertView.findViewById(R.id.tv_hosp_name);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (groupViewHolder) convertView.getTag();
        }
        // Cleared first so that a recycled row whose report has an empty title does not keep the
        // previous group's title.
        groupHolder.tvHospName.setText("");
        if(!TextUtils.isEmpty(dtos.get(groupPosition).getTitle())){
            groupHolder.tvHospName.setText(dtos.get(groupPosition).getTitle());
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.nx_item_physical_report, null);
            childHolder = new childViewHolder();
            childHolder.tvItemName = (TextView) convertView.findViewById(R.id.tv_item_name);
            childHolder.tvValue = (TextView) convertView.findViewById(R.id.tv_value);
            childHolder.tvNormalValue = (TextView) convertView.findViewById(R.id.tv_normal_value);
            convertView.setTag(childHolder);
        } else {
            childHolder = (childViewHolder) convertView.getTag();
        }

        childHolder.tvItemName.setText("");
        if(!TextUtils.isEmpty(dtos.get(groupPosition).getReportDetails().get(childPosition).getExamItem())){
            childHolder.tvItemName.setText(dtos.get(groupPosition).getReportDetails().get(childPosition).getExamItem());
        }

        childHolder.tvValue.setText("");
        // Result and unit are joined with no separator; e.g. result "5.2" and unit "mmol/L" give
        // "5.2mmol/L".
        childHolder.tvValue.setText(dtos.get(groupPosition).getReportDetails().get(childPosition).getResult() + dtos.get(groupPosition).getReportDetails().get(childPosition).getUnit());
        // When the range is empty the label is shown alone; otherwise the range is appended
        // directly after the label.
        childHolder.tvNormalValue.setText("" + context.getResources().getText(R.string.nx_normal_value));
        if(!TextUtils.isEmpty(dtos.get(groupPosition).getReportDetails().get(childPosition).getRange())){
            childHolder.tvNormalValue.setText(context.getResources().getText(R.string.nx_normal_value) + dtos.get(groupPosition).getReportDetails().get(childPosition).getRange());
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable, so tapping them does nothing here.
        return false;
    }

    /**
     * The holders cache each row's TextViews so that findViewById runs only when a row is first
     * inflated.
     */
    private class groupViewHolder {
        private TextView tvHospName;

    }

    private class childViewHolder {
        TextView tvItemName;
        TextView tvValue;
        TextView tvNormalValue;
    }
}
