/*
 * Binds a list of ReportListDetailsDto for physical exam reports to list rows, showing title,
 * organization and date. It inflates the nx_item_out_patient layout, so its rows share the
 * outpatient row layout and are filled the same way; views are recycled through a ViewHolder
 * stored as the row's tag.
 */
package com.alteza.medicalcare.main.personalcenter.report;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.neusoft.niox.hghdc.api.tf.resp.ReportListDetailsDto;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * class description：体检报告的列表
 */
public class NXPhysicalAdapter extends BaseAdapter {

    Context context;
    /**
     * Used directly as the data source for count, item lookup and binding; a null list would fail
     * in getCount.
     */
    List<ReportListDetailsDto> dto;
    LayoutInflater inflater;
    /**
     * One holder field reused across getView calls; it refers only to the row currently being
     * bound.
     */
    ViewHolder holder;

    public NXPhysicalAdapter(Context context, List<ReportListDetailsDto> dto) {
        this.context = context;
        this.dto = dto;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dto.size();
    }

    @Override
    public Object getItem(int position) {
        return dto.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when there is nothing to recycle; a recycled row gets its
        // views back from its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.nx_item_out_patient, null);
            holder = new ViewHolder();
            holder.tvInspectionItem = (TextView) convertView.findViewById(R.id.tv_inspection_item);
            holder.tvHospName = (TextView) convertView.findViewById(R.id.tv_hosp_name);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Empty values are skipped, so a reused row keeps its previous item's text for that field.
        if (!TextUtils.isEmpty(dto.get(position).getDocTitle())) {
            holder.tvInspectionItem.setText(dto.get(position).getDocTitle());
        }
        if (!TextUtils.isEmpty(dto.get(position).getOrganization())) {
            holder.tvHospName.setText(dto.get(position).getOrganization());
        }
        if (!TextUtils.isEmpty(dto.get(position).getReportTime())) {
            try {
                // The 14-digit report time is parsed as yyyyMMddhhmmss and shown as yyyy-MM-dd; a
                // parse failure is only printed, leaving the old date text on the row.
                holder.tvTime.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new SimpleDateFormat("yyyyMMddhhmmss", Locale.CHINA).parse(dto.get(position).getReportTime())));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return convertView;
    }

    private class ViewHolder {
        TextView tvInspectionItem;
        TextView tvHospName;
        TextView tvTime;
    }
}
