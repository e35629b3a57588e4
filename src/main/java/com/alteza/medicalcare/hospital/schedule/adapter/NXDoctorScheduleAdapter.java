/*
 * Binds a list of registration targets to list rows, one row per target, showing either a
 * department (target type "0") or a doctor. Each row view is inflated once, xUtils injects its
 * child views into a ViewHolder, and that holder is stored as the view's tag so recycled rows can
 * reuse it. Because rows are recycled, getView first clears the text fields and resets the label's
 * visibility. It then fills the header image, title, description or speciality text, and a
 * registration badge from the target. The list is kept by reference as passed in.
 */
package com.alteza.medicalcare.hospital.schedule.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alteza.medicalcare.R;
import com.neusoft.niox.hghdc.api.tf.resp.RegTargetDto;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NXDoctorScheduleAdapter extends BaseAdapter {
    Context context;
    List<RegTargetDto> regTargetDtos;

    public NXDoctorScheduleAdapter(Context context, List<RegTargetDto> regTargetDtos) {
        this.context = context;
        this.regTargetDtos = regTargetDtos;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view shows nothing rather than failing on
        // size().
        return regTargetDtos == null ? 0 : regTargetDtos.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.nx_item_doctor, null);
            // xUtils fills each @ViewInject field of the holder from the child view with the
            // matching id. The holder is then tagged onto the row so the recycled branch below can
            // fetch it.
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A recycled row still holds the previous target's text. Clearing here leaves the fields
        // empty when the dto at this position is null.
        holder.tvDoctorName.setText("");
        holder.tvPositionalTitle.setText("");
        holder.tvStrongPointContent.setText("");
        RegTargetDto dto = regTargetDtos.get(position);
        // Reset on every bind, since either branch below may hide this label and a recycled row
        // would otherwise stay hidden.
        holder.tvStrongPoint.setVisibility(View.VISIBLE);
        if (dto != null) {
            // 显示医生信息
            setText(dto.getName(), holder.tvDoctorName);// 名字
            // 专家还是专科 0: 专科 1 : 专家
            if ("0".equals(dto.getTargetType())) {
                // Department rows load the header with the department placeholder, which is also
                // used on error. Any target type other than "0", including null, takes the doctor
                // branch below.
                Glide.with(context).load(dto.getHeaderUrl()).asBitmap().placeholder(R.drawable.dept_header)
                        .error(R.drawable.dept_header).into(holder.ivDoctorHeader);
                holder.tvPositionalTitle.setVisibility(View.GONE);
                // 简介
                holder.tvStrongPoint.setText(R.string.nx_introduce);
                setText(dto.getDesc(), holder.tvStrongPointContent);
                // With no description, the intro label is hidden; the content text was already set
                // to "" by setText.
                if (TextUtils.isEmpty(dto.getDesc())) {
                    holder.tvStrongPoint.setVisibility(View.GONE);
                }
            } else {
                // For doctors, an empty header URL skips the load entirely. The image view then
                // shows the doctor placeholder.
                if (!TextUtils.isEmpty(dto.getHeaderUrl())) {
                    try {
                        // Any exception thrown while starting the load is printed and swallowed,
                        // so the title, speciality and badge still bind.
                        Glide.with(context).load(dto.getHeaderUrl()).asBitmap().placeholder(R.drawable.doctor_test)
                                .error(R.drawable.doctor_test).into(holder.ivDoctorHeader);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                } else {
                    // Clearing cancels a load still pending for this recycled image view, so an
                    // earlier row's image cannot arrive after the placeholder is set.
                    Glide.clear(holder.ivDoctorHeader);
                    holder.ivDoctorHeader.setImageResource(R.drawable.doctor_test);
                }
                // Shown again here because a department row recycled into this view would have
                // left the title GONE.
                holder.tvPositionalTitle.setVisibility(View.VISIBLE);
                setText(dto.getLevelName(), holder.tvPositionalTitle);// 职称
                // 擅长
                holder.tvStrongPoint.setText(R.string.nx_strong_point);
                setText(dto.getRemark(), holder.tvStrongPointContent);
                if (TextUtils.isEmpty(dto.getRemark())) {
                    holder.tvStrongPoint.setVisibility(View.GONE);
                }
            }
            // 是否有号
            if("0".equals(dto.getIsFullReg())){
                // isFullReg "0" gets the empty-badge background, white text and the nx_empty
                // string. Visibility is set in each branch because the last branch may have hidden
                // the badge on a recycled row.
                holder.hao.setBackgroundResource(R.drawable.hao_empty);
                holder.hao.setTextColor(Color.parseColor("#ffffff"));
                holder.hao.setText(R.string.nx_empty);
                holder.hao.setVisibility(View.VISIBLE);
            }else if("1".equals(dto.getIsFullReg())){
            	holder.hao.setBackgroundResource(R.drawable.hao_full);
                holder.hao.setTextColor(Color.parseColor("#999999"));
                holder.hao.setText(R.string.nx_full);
                holder.hao.setVisibility(View.VISIBLE);
            }else{
                // Any other isFullReg value, including null, hides the badge.
                holder.hao.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Null or empty input sets "", so a recycled view never keeps stale text; otherwise the string
     * is shown unchanged.
     */
    private void setText(String string, TextView textView) {
        if (!TextUtils.isEmpty(string)) {
            textView.setText(string);
        } else {
            textView.setText("");
        }
    }

    /**
     * One holder per inflated row, its fields filled by xUtils injection by view id.
     */
    class ViewHolder {
        @ViewInject(R.id.iv_doctor_header)
        public ImageView ivDoctorHeader;
        @ViewInject(R.id.tv_doctor_name)
        public TextView tvDoctorName;
        @ViewInject(R.id.tv_positional_title)
        public TextView tvPositionalTitle;
        @ViewInject(R.id.tv_strong_point)
        public TextView tvStrongPoint;
        @ViewInject(R.id.tv_strong_point_content)
        private TextView tvStrongPointContent;
        @ViewInject(R.id.hao)
        private TextView hao;

    }
}
