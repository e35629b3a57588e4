/*
 * Holds PensionInfoDto rows and binds each one to an nx_item_institute view. The listener is
 * handed to each holder, so row actions reach the activity. Callers replace the data with
 * clearData followed by attachData, and each of those calls notifyDataSetChanged. The last row
 * shows a footer whose text comes from the listener's onLastItem.
 */
package com.alteza.medicalcare.main.homepage.aged.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.main.homepage.aged.holders.NXInstituteHolder;
import com.alteza.medicalcare.main.homepage.aged.listeners.NXInstituteClickListener;
import com.neusoft.niox.hghdc.api.tf.resp.PensionInfoDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 养老机构列表适配器
 */

public class NXInstituteAdapter extends RecyclerView.Adapter<NXInstituteHolder>
{

    private LayoutInflater mInflater = null;
    private List<PensionInfoDto> mPensions = null;
    private NXInstituteClickListener mListener = null;

    public NXInstituteAdapter(Context context, NXInstituteClickListener listener)
    {
        mInflater = LayoutInflater.from(context);
        mPensions = new ArrayList<>();
        mListener = listener;
    }

    /**
     * 放入数据
     */
    public void attachData(List<PensionInfoDto> pens) {
        // Appends rather than replaces, so callers clear first to avoid duplicates;
        // ArrayList.addAll throws NullPointerException for a null list.
        boolean addAll = mPensions.addAll(pens);
        System.out.println(addAll);
        notifyDataSetChanged();
    }

    /**
     * 清理数据
     */
    public void clearData() {
        mPensions.clear();
        notifyDataSetChanged();
    }

    /**
     * 查询数据
     */
    public PensionInfoDto getPension(int adapterPosition) {
        // Throws IndexOutOfBoundsException for a position outside the current list.
        return mPensions.get(adapterPosition);
    }

    @Override
    public int getItemCount()
    {
        return mPensions.size();
    }

    @Override
    public NXInstituteHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View itemView = mInflater.inflate(R.layout.nx_item_institute, parent, false);
        return new NXInstituteHolder(itemView, mListener);
    }

    @Override
    public void onBindViewHolder(NXInstituteHolder holder, int position)
    {
        PensionInfoDto dto = mPensions.get(position);
        // Null or empty fields are bound as "", so a recycled row never keeps the text of the item
        // it showed before.
        String bed = dto.getAgedBeds();
        if (!TextUtils.isEmpty(bed)) {
            holder.tvBedLeft.setText(bed);
        } else {
            holder.tvBedLeft.setText("");
        }
        String name = dto.getAgedName();
        if (!TextUtils.isEmpty(name)) {
            holder.tvName.setText(name);
        } else {
            holder.tvName.setText("");
        }
        String address = dto.getAgedAddress();
        if (!TextUtils.isEmpty(address)) {
            holder.tvAddress.setText(address);
        } else {
            holder.tvAddress.setText("");
        }

        // Distance is hidden on every row.
        holder.tvDistance.setVisibility(View.GONE);

        // The footer appears only on the final position; with 5 items, only position 4 shows it,
        // and no row does without a listener.
        if (mPensions.size() == position+1 && null != mListener) {
            holder.tvLoadMore.setVisibility(View.VISIBLE);
            holder.tvLoadMore.setText(mListener.onLastItem());
        } else {
            holder.tvLoadMore.setVisibility(View.GONE);
        }
        // Without a phone number, both v and line are hidden.
        if (TextUtils.isEmpty(dto.getAgedTel())) {
            holder.v.setVisibility(View.GONE);
            holder.line.setVisibility(View.GONE);
        } else {
            holder.v.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.VISIBLE);
        }
    }
}
