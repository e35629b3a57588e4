/*
 * Binds a list of AssistCheck entries to rows built from one item layout. Each row shows the
 * entry's item name, a result line that is hidden when empty, and a status label chosen from the
 * entry's status code. Rows are reused through a view holder kept in each row's tag, and the
 * shared holder field is overwritten on every getView call.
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
import com.neusoft.niox.hghdc.api.tf.resp.AssistCheck;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NXAssistCheckAdapter extends BaseAdapter {

	/**
	 * Used directly, not copied, so count and lookups always reflect the caller's current list
	 * contents.
	 */
	List<AssistCheck> dtos;
	Context context;
	LayoutInflater inflater;
	viewHolder holder;
	
	public NXAssistCheckAdapter(Context context,List<AssistCheck> dtos) {
		this.context=context;
		this.dtos=dtos;
		inflater=LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return dtos.size();
	}

	@Override
	public Object getItem(int position) {
		return dtos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated and its TextViews injected into a new holder only when no recycled
		// view is passed in; otherwise the holder stored in the tag is reused.
		if(convertView==null){
			convertView=inflater.inflate(R.layout.nx_item_inspection, null);
			holder=new viewHolder();
			x.view().inject(holder,convertView);
			convertView.setTag(holder);
		}else {
			holder=(viewHolder) convertView.getTag();
		}
		if(TextUtils.isEmpty(dtos.get(position).getItem())){
			holder.tvExamItem.setText("");
		}else {
			holder.tvExamItem.setText(dtos.get(position).getItem());
		}
		// Both branches set text and visibility, so a recycled row hidden for an empty result is
		// shown again when the next entry has one.
		if(TextUtils.isEmpty(dtos.get(position).getResult())){
			holder.tvDetail.setText("");
			holder.tvDetail.setVisibility(View.GONE);
		}else {
			holder.tvDetail.setText(dtos.get(position).getResult());
			holder.tvDetail.setVisibility(View.VISIBLE);
		}
		// Status "0" selects nx_normal and "1" selects nx_err_item; any other value, null
		// included, clears the label so a recycled row keeps no earlier status.
		if("0".equals(dtos.get(position).getStatus())){
			holder.tvInspectionResult.setText(context.getResources().getText(R.string.nx_normal));		
		}else if("1".equals(dtos.get(position).getStatus())){
			holder.tvInspectionResult.setText(context.getResources().getText(R.string.nx_err_item));
		}else {
			holder.tvInspectionResult.setText("");
		}
		return convertView;
	}
	private class viewHolder{
		@ViewInject(R.id.tv_exam_item)
		TextView tvExamItem;
		@ViewInject(R.id.tv_detail)
		TextView tvDetail;
		@ViewInject(R.id.tv_inspection_result)
		TextView tvInspectionResult;
	}

}
