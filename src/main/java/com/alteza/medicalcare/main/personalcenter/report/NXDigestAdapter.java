/*
 * Adapter for the report digest list. Each row is inflated once and xUtils injects its holder;
 * recycled rows take the holder back from the view tag. Null titles and contents show as empty
 * text.
 */
package com.alteza.medicalcare.main.personalcenter.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.neusoft.niox.hghdc.api.tf.resp.Digest;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 体检报告的异常项摘要：每行一个Digest的标题和内容
 */
public class NXDigestAdapter extends BaseAdapter {

	/**
	 * Kept as given and read on every call, so the caller's changes show after
	 * notifyDataSetChanged.
	 */
	List<Digest> dtos;
	LayoutInflater inflater;

	public NXDigestAdapter(Context context, List<Digest> dtos) {
		this.dtos = dtos;
		inflater = LayoutInflater.from(context);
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
		viewHolder holder;
		if (convertView == null) {
			// A null parent at inflation means the row root's XML layout params are not applied.
			convertView = inflater.inflate(R.layout.nx_item_digest, null);
			holder = new viewHolder();
			x.view().inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			// Recycled rows come from this adapter's own inflation, which stored this holder type
			// in the tag.
			holder = (viewHolder) convertView.getTag();
		}
		Digest digest = dtos.get(position);
		holder.tvDigestTitle.setText(digest.getTitle() == null ? "" : digest.getTitle());
		holder.tvDigestContent.setText(digest.getContent() == null ? "" : digest.getContent());
		return convertView;
	}

	private class viewHolder {
		@ViewInject(R.id.tv_digest_title)
		TextView tvDigestTitle;
		@ViewInject(R.id.tv_digest_content)
		TextView tvDigestContent;
	}
}
