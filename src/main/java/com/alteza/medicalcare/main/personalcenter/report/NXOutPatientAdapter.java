/*
 * Binds a list of ReportListDetailsDto to rows built from nx_item_out_patient, showing each
 * report's title, organization and date. Rows are recycled: a new row stores its three text views
 * in a ViewHolder tag, and a reused row takes them back from that tag.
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
 * class description：门诊报告的列表
 */
public class NXOutPatientAdapter extends BaseAdapter {

    Context context;
    /**
     * The list passed in is used directly for count, items and binding; it must not be null.
     */
    List<ReportListDetailsDto> dto;
    LayoutInflater inflater;
    /**
     * Shared across getView calls and reassigned on every call, so it only describes the row being
     * bound right now.
     */
    ViewHolder holder;

    public NXOutPatientAdapter(Context context, List<ReportListDetailsDto> dto) {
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
        // A null convertView means a new row must be inflated; otherwise the recycled row's tag
        // already holds its views.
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
        // Empty values are skipped, so a recycled row keeps the text it showed for its previous
        // item.
        if (!TextUtils.isEmpty(dto.get(position).getDocTitle())) {
            holder.tvInspectionItem.setText(dto.get(position).getDocTitle());
        }
        if (!TextUtils.isEmpty(dto.get(position).getOrganization())) {
            holder.tvHospName.setText(dto.get(position).getOrganization());
        }
        if (!TextUtils.isEmpty(dto.get(position).getReportTime())) {
            try {
                // The 14-digit report time is parsed with pattern yyyyMMddhhmmss and only
                // year-month-day is shown with dashes; if parsing fails the exception is printed
                // and the row keeps its old date text.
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
