/*
 * Binds a list of hospital records to RecyclerView rows, showing each hospital's name, type and a
 * header image loaded through Glide. Tapping a row starts NXDeptListActivity with that hospital's
 * id under the HOSP_ID extra. Each holder is built by inflating nx_item_hosp and letting xUtils
 * fill its annotated view fields, so those fields are set before onBindViewHolder reads them.
 */
package com.alteza.medicalcare.hospital;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.alteza.medicalcare.R;
import com.alteza.medicalcare.hospital.department.NXDeptListActivity;
import com.neusoft.niox.hghdc.api.tf.resp.HospInfo;
import com.telralor.core.ui.NKCAutoScaleRelativeLayout;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NXHospAdapter extends RecyclerView.Adapter {
    Context context;
    List<HospInfo> hospInfos;
    /**
     * Intent extra key for the tapped hospital's id; the receiving activity has to read the same
     * key.
     */
    public static final String HOSP_ID = "hosp_id";

    public NXHospAdapter(Context context, List<HospInfo> hospInfos) {
        this.context = context;
        this.hospInfos = hospInfos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View hospView = LayoutInflater.from(context).inflate(R.layout.nx_item_hosp, parent, false);
        NXHospHolder hospHolder = new NXHospHolder(hospView);
        // Fills the @ViewInject fields of the holder from the inflated row; without this every
        // view field would still be null when the row is bound.
        x.view().inject(hospHolder, hospView);
        return hospHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NXHospHolder nxHospHolder = (NXHospHolder) holder;
        final HospInfo dto = hospInfos.get(position);
        // Empty or null text is written as "" rather than skipped, because a recycled holder would
        // otherwise keep the previous hospital's text.
        if (!TextUtils.isEmpty(dto.getHospName())) {
            nxHospHolder.tvHospName.setText(dto.getHospName());
        } else {
            nxHospHolder.tvHospName.setText("");
        }
        if (!TextUtils.isEmpty(dto.getHospTypeName())) {
            nxHospHolder.tvHospType.setText(dto.getHospTypeName());
        } else {
            nxHospHolder.tvHospType.setText("");
        }
        // SOURCE disk caching keeps the downloaded original, and hosp_header is shown both while
        // loading and when the load fails.
        if (!TextUtils.isEmpty(dto.getHospImgUrl())){
            Glide.with(context)
                    .load(dto.getHospImgUrl())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.hosp_header)
                    .error(R.drawable.hosp_header)
                    .transform(new BitmapTransformation[]{new GlideRoundTransform(context, 10)})
                    .into(nxHospHolder.ivHospHeader);
        }else {
            // Clearing cancels any load still pending on this recycled ImageView, so an earlier
            // hospital's image cannot arrive after the placeholder is set.
            Glide.clear(nxHospHolder.ivHospHeader);
            nxHospHolder.ivHospHeader.setImageResource(R.drawable.hosp_header);
        }
        // dto is final so the listener captures this position's record; each bind replaces the
        // previous listener.
        nxHospHolder.rlHosp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, NXDeptListActivity.class);
                intent.putExtra(HOSP_ID,dto.getHospId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, as the activity passes when a request fails, yields zero rows instead of
        // throwing.
        return hospInfos==null?0:hospInfos.size();
    }

    class NXHospHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.rl_hosp)
        public NKCAutoScaleRelativeLayout rlHosp;
        @ViewInject(R.id.iv_hosp_header)
        public ImageView ivHospHeader;
        @ViewInject(R.id.tv_hosp_name)
        public TextView tvHospName;
        @ViewInject(R.id.tv_hosp_type)
        public TextView tvHospType;

        public NXHospHolder(View itemView) {
            super(itemView);
        }
    }
}
