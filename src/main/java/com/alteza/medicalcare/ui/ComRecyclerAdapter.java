/*
 * Adapts a list to a RecyclerView as an optional header row first, then one row per element, then
 * an optional footer row. A nonzero header layout id turns the header on, and
 * setCanNotReadBottom(false) turns the footer on. getItemViewType maps each position to a view
 * type, onCreateViewHolder inflates the matching layout, and onBindViewHolder hands the holder to
 * the subclass's convertHeader, convert or convertFooter. Clicks on data rows reach the listener
 * with the header already subtracted from the position.
 */
package com.alteza.medicalcare.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alteza.medicalcare.R;

import java.util.List;

/**
 * 通用RecyclerView适配器：可选的头部（位置0）、数据行和底部
 *
 * @param <T> 数据行的类型
 */
public abstract class ComRecyclerAdapter<T> extends RecyclerView.Adapter<ComRecyclerViewHolder> {

    /**
     * View-type codes returned by getItemViewType and read back in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_FOOTER = 3;

    private final Context context;
    private final List<T> data;
    private final int layoutId;
    private final LayoutInflater inflater;
    /**
     * Layout id of the header; 0 means no header, so headerCount counts 1 only for a nonzero id.
     */
    private int headViewId = 0;
    /**
     * While true (the default) no bottom row is shown; false adds it after the last data row.
     */
    private boolean canNotReadBottom = true;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        /**
         * @param position 数据在列表中的下标，不含头部
         */
        void onClick(View v, int position);
    }

    public ComRecyclerAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.data = data;
        this.layoutId = layoutId;
        this.inflater = LayoutInflater.from(context);
    }

    public void setHeadViewId(int headViewId) {
        this.headViewId = headViewId;
    }

    public void setCanNotReadBottom(boolean canNotReadBottom) {
        this.canNotReadBottom = canNotReadBottom;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public abstract void convert(ComRecyclerViewHolder holder, T bean);

    public abstract void convertHeader(ComRecyclerViewHolder holder);

    public abstract void convertFooter(ComRecyclerViewHolder holder);

    private int headerCount() {
        return headViewId != 0 ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // Example: a header, 3 elements and a shown footer give 1 + 3 + 1 = 5 rows; a null list
        // counts as 0 elements.
        return headerCount() + (data == null ? 0 : data.size()) + (canNotReadBottom ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_HEADER;
        }
        // The footer is always the last position, e.g. position 4 of 5; the header check runs
        // first, so with no elements and both on, position 0 is the header and position 1 the
        // footer.
        if (!canNotReadBottom && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public ComRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int id = viewType == TYPE_HEADER ? headViewId
                : viewType == TYPE_FOOTER ? R.layout.com_recycler_footer : layoutId;
        return new ComRecyclerViewHolder(context, inflater.inflate(id, parent, false));
    }

    @Override
    public void onBindViewHolder(final ComRecyclerViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                convertHeader(holder);
                break;
            case TYPE_FOOTER:
                convertFooter(holder);
                break;
            default:
                // Data rows start after the header, so position 1 reads element 0 when a header is
                // shown.
                convert(holder, data.get(position - headerCount()));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than captured at bind, since
                        // rows can move after binding; a row no longer in the adapter gives a
                        // negative index, which the check skips.
                        int index = holder.getAdapterPosition() - headerCount();
                        if (onItemClickListener != null && index >= 0) {
                            onItemClickListener.onClick(v, index);
                        }
                    }
                });
                break;
        }
    }
}
