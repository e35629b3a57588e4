/*
 * Wraps one row view for ComRecyclerAdapter and keeps child views in a map by id, so only the
 * first lookup of an id searches the view tree; it also sets text and loads pictures into those
 * children.
 */
package com.alteza.medicalcare.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * {@link ComRecyclerAdapter}的ViewHolder，按id缓存子View
 */
public class ComRecyclerViewHolder extends RecyclerView.ViewHolder {

    private final Context context;
    private final SparseArray<View> views = new SparseArray<>();
    private final SparseArray<Drawable> pictures = new SparseArray<>();

    public ComRecyclerViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public void setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
    }

    /**
     * 通过Glide加载网络图片
     */
    public void loadImage(int id, String url) {
        ImageView view = (ImageView) getView(id);
        // the layout's own picture stays until, or unless, the url's picture comes
        int index = pictures.indexOfKey(id);
        Drawable picture;
        if (index < 0) {
            picture = view.getDrawable();
            pictures.put(id, picture);
        } else {
            picture = pictures.valueAt(index);
        }
        Glide.with(context).load(url).placeholder(picture).error(picture).into(view);
    }
}
