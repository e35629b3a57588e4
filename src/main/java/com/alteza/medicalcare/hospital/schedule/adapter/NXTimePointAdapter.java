/*
 * Binds registration time points to rows that show the time, fee and level, styled by
 * availability. Rows follow the inflate, inject and tag pattern, reusing a TimePointHolder from
 * each recycled view's tag. setRegPointDtos replaces the list and calls notifyDataSetChanged so
 * the list view redraws with the new data. A regStatus of "0" is styled as available, with dark
 * text and an arrow. Any other status is grayed out, the arrow is hidden, and a "full" suffix is
 * appended to the time.
 */
package com.alteza.medicalcare.hospital.schedule.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.neusoft.niox.hghdc.api.tf.resp.RegPointDto;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NXTimePointAdapter extends BaseAdapter {
    private Context context;
    private List<RegPointDto> regPointDtos;

    public NXTimePointAdapter(Context context, List<RegPointDto> regPointDtos) {
        this.context = context;
        this.regPointDtos = regPointDtos;
    }

    public void setRegPointDtos(List<RegPointDto> regPointDtos) {
        this.regPointDtos = regPointDtos;
        // Without this call the list view would keep showing rows from the old list until
        // something else triggers a redraw.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list, before or after setRegPointDtos(null), yields zero rows.
        return regPointDtos == null ? 0 : regPointDtos.size();
    }

    @Override
    public Object getItem(int position) {
        return regPointDtos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TimePointHolder holder;
        if (convertView == null) {
            holder = new TimePointHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.nx_item_time_point, null);
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (TimePointHolder) convertView.getTag();
        }
        // Clears the previous slot's text, so fields stay empty for a null dto or for missing
        // values below.
        holder.tvTimePoint.setText("");
        holder.tvPointFee.setText("");
        holder.tvPositionalTitle.setText("");
        RegPointDto dto = regPointDtos.get(position);
        if (dto != null) {
            // Suffix appended to the time text; it stays "" for available slots and is the
            // nx_point_full string otherwise.
            String stringZi = "";
            if ("0".equals(dto.getRegStatus())) {// 有号没满
                holder.tvTimePoint.setTextColor(Color.parseColor("#333333"));
                holder.tvPointFee.setTextColor(Color.parseColor("#666666"));
                holder.tvPositionalTitle.setTextColor(Color.parseColor("#666666"));
                // Arrow and background are set in both branches, so a recycled row never keeps the
                // other state's styling.
                holder.arrow.setVisibility(View.VISIBLE);
                holder.root.setBackgroundColor(Color.WHITE);
            } else {// 没号
                stringZi = context.getString(R.string.nx_point_full);
                int grayColor = Color.parseColor("#999999");
                holder.tvTimePoint.setTextColor(grayColor);
                holder.tvPointFee.setTextColor(grayColor);
                holder.tvPositionalTitle.setTextColor(grayColor);
                // INVISIBLE, not GONE, so the arrow keeps its space and row layout stays the same
                // as in available rows.
                holder.arrow.setVisibility(View.INVISIBLE);
                holder.root.setBackgroundColor(Color.parseColor("#f5f5f5"));
            }
            // The level is written only when non-empty; otherwise it keeps the "" set above.
            if (!TextUtils.isEmpty(dto.getRegLevelName())) {
                holder.tvPositionalTitle.setText(dto.getRegLevelName());
            }
            if (!TextUtils.isEmpty(dto.getRegTime())) {
                // Without a reg id, the time and suffix are joined directly, so an available slot
                // shows the bare time. With an id, the nx_time_point_date format receives time,
                // suffix and id as its three arguments.
                if (TextUtils.isEmpty(dto.getRegId())) {
                    holder.tvTimePoint.setText(dto.getRegTime() + stringZi);
                } else {
                    holder.tvTimePoint.setText(context.getString(R.string.nx_time_point_date, dto.getRegTime(),
                            stringZi, dto.getRegId()));
                }
            }
            if (!TextUtils.isEmpty(dto.getRegFee())) {
                // The fee string is passed as the single argument of the nx_reg_fee_point format.
                holder.tvPointFee.setText(String.format(context.getString(R.string.nx_reg_fee_point), dto.getRegFee()));
            }
        }
        return convertView;
    }

    private class TimePointHolder {
        @ViewInject(R.id.tv_time_point)
        public TextView tvTimePoint;
        @ViewInject(R.id.tv_point_fee)
        public TextView tvPointFee;
        @ViewInject(R.id.tv_positional_title)
        public TextView tvPositionalTitle;
        @ViewInject(R.id.vv_right)
        public View arrow;
        @ViewInject(R.id.root)
        public View root;
    }
}
