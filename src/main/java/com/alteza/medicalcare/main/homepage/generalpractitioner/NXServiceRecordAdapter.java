/*
 * Adapter that shows one row per service record: the service name, the doctor and organisation on
 * one line, and a start-to-end range. The text helper turns null strings into empty text, and the
 * time helper reformats each end of the range before the two are joined.
 */
package com.alteza.medicalcare.main.homepage.generalpractitioner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.neusoft.niox.hghdc.api.tf.resp.ServRecordDto;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 签约服务记录列表：每行一个ServRecordDto的服务名称、医生、机构和服务时间
 */
public class NXServiceRecordAdapter extends BaseAdapter {
    /**
     * Held as passed and read on every getCount and getView, so caller changes show after
     * notifyDataSetChanged.
     */
    List<ServRecordDto> dto;
    LayoutInflater inflater;

    public NXServiceRecordAdapter(Context context, List<ServRecordDto> dto) {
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
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        viewHolder holder;
        if (convertView == null) {
            // A null parent means the row root's XML layout params are not applied.
            convertView = inflater.inflate(R.layout.nx_item_service_record, null);
            holder = new viewHolder();
            // Injection runs once per new row; recycled rows reuse the holder stored in the tag.
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (viewHolder) convertView.getTag();
        }
        ServRecordDto record = dto.get(position);
        holder.tvServName.setText(text(record.getServName()));
        // Two spaces separate doctor and organisation; a missing doctor leaves only the spaces
        // before the organisation.
        holder.tvServDoc.setText(text(record.getDocName()) + "  " + text(record.getOrganization()));
        // A null end shows the formatted start followed by " ~ " and nothing after it.
        holder.tvServTime.setText(time(record.getStartTime()) + " ~ " + time(record.getEndTime()));
        return convertView;
    }

    private String text(String value) {
        // Without this, string concatenation would print a null value as the word "null".
        return value == null ? "" : value;
    }

    /**
     * "yyyyMMdd..." shows as "yyyy-MM-dd"; shorter values show as they are.
     */
    private String time(String time) {
        // Reads only the first eight characters, so any time-of-day part after them is dropped; a
        // 6-character value such as "123456" is too short and shows unchanged.
        if (time != null && time.length() >= 8) {
            return time.substring(0, 4) + "-" + time.substring(4, 6) + "-" + time.substring(6, 8);
        }
        return text(time);
    }

    /**
     * Non-static holder whose TextView fields xUtils injects by id.
     */
    private class viewHolder {
        @ViewInject(R.id.tv_serv_name)
        TextView tvServName;
        @ViewInject(R.id.tv_serv_doc)
        TextView tvServDoc;
        @ViewInject(R.id.tv_serv_time)
        TextView tvServTime;
    }
}
