/*
 * Adapts a list of DoctorInfo to rows showing the doctor's picture, name, organization and
 * department. Row views are recycled through a ViewHolder stored as the view's tag, so each bound
 * field is reset whenever a row is reused.
 */
package com.alteza.medicalcare.main.homepage.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alteza.medicalcare.R;
import com.neusoft.niox.hghdc.api.tf.resp.DoctorInfo;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NXMoreDoctorAdapter extends BaseAdapter{
    Context context;
    /**
     * May be null; getCount then returns 0, so the list never asks getItem or getView for a row.
     */
    List<DoctorInfo> doctorInfos;
    public NXMoreDoctorAdapter(Context context,List<DoctorInfo> doctorInfos){
        this.context=context;
        this.doctorInfos=doctorInfos;
    }
    @Override
    public int getCount() {
        return doctorInfos==null?0:doctorInfos.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the list entry unchanged; NXMoreDoctorActivity casts it back to DoctorInfo.
        return doctorInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the item layout root's XML layout parameters are
            // not applied.
            view = LayoutInflater.from(context).inflate(R.layout.nx_item_search_doctor, null);
            // Fills the holder's annotated fields from the newly inflated row.
            x.view().inject(holder, view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Cleared first so a recycled row never keeps a previous doctor's name or organization
        // when this entry is null.
        holder.tvDoctorName.setText("");
        holder.tvPositionalTitle.setText("");
        DoctorInfo dto = doctorInfos.get(i);
        if (dto != null) {
            setText(dto.getDoctorName(), holder.tvDoctorName);
            // With no header URL, any pending load is cleared and the default picture is shown.
            if (!TextUtils.isEmpty(dto.getHeaderUrl())) {
                try {
                    // Glide shows the default picture while loading and if the load fails; an
                    // exception thrown here is only printed.
                    Glide.with(context)
                            .load(dto.getHeaderUrl())
                            .asBitmap()
                            .placeholder(R.drawable.doctor_test)
                            .error(R.drawable.doctor_test)
                            .into(holder.ivDoctorHeader);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Glide.clear(holder.ivDoctorHeader);
                holder.ivDoctorHeader.setImageResource(R.drawable.doctor_test);
            }
            setText(dto.getOrganization(), holder.tvPositionalTitle);
            setText(dto.getDeptName(), holder.tvStrongPoint);
        }
        return view;
    }
    /**
     * Null and empty strings both blank the view, so stale text from a recycled row is removed.
     */
    private void setText(String string,TextView textView){
        if(!TextUtils.isEmpty(string)){
            textView.setText(string);
        }else{
            textView.setText("");
        }
    }
    /**
     * Field names follow the layout ids, not the data: tvPositionalTitle shows the organization
     * and tvStrongPoint the department.
     */
    class ViewHolder{
        @ViewInject(R.id.iv_doctor_header)
        public ImageView ivDoctorHeader;
        @ViewInject(R.id.tv_doctor_name)
        public TextView tvDoctorName;
        @ViewInject(R.id.tv_positional_title)
        public TextView tvPositionalTitle;
        @ViewInject(R.id.tv_strong_point)
        public TextView tvStrongPoint;
    }
}
