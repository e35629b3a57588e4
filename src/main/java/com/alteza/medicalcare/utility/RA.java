/*
 * Drives a paged RecyclerView list whose rows are followed by one tip row that shows text for the
 * current load state. refresh marks the state as refreshing and asks the DataController for the
 * first page. Binding the tip row while the state is normal marks it as loading and asks for the
 * next page. Pages come back through one shared Receiver, which replaces or extends the list
 * passed in. The controller's later noMore or hasMore call sets the tip state, and hasMore lets
 * the next bind of the tip row load again.
 */
package com.alteza.medicalcare.utility;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alteza.medicalcare.main.myaccount.adapter.VH;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表适配器：数据行之后是一行提示（刷新中、加载更多、已全部加载……）。
 * refresh()交给DataController.onRefresh取第一页，列表滑到提示行且还有更多时交给onLoadMore取下一页，
 * 结果通过对应的Receiver送回。
 *
 * @param <T> 数据行的类型
 */
public class RA<T> extends RecyclerView.Adapter<RA.ViewHolder> {

    // Tip states, the keys of setLoadMoreTips.
    private static final int TIP_LOAD_MORE_NORMAL = 0;
    /**
     * State 1 shows while refreshing, 3 while a next page loads and 4 once noMore is called; each
     * state keys its text in tips.
     */
    private static final int TIP_REFRESHING = 1;
    private static final int TIP_LOADING = 3;
    private static final int TIP_LOAD_ALL = 4;

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_TIP = 1;

    /**
     * 绘制一行数据
     */
    public interface RAI<T> {
        /**
         * Receives the row's helper, its element, the whole list, its position and the holder.
         */
        void onBindViewHolder(VH vh, T item, List<T> list, int position, ViewHolder holder);
    }

    /**
     * 取数据：结果交给receiver，再告知是否还有更多
     */
    public interface DataController<T> {
        void onRefresh(RefreshDataReceiver<T> refreshDataReceiver);

        void onLoadMore(LoadMoreDataReceiver<T> loadMoreDataReceiver);
    }

    public interface RefreshDataReceiver<T> {
        /**
         * Replaces the rows; null counts as none.
         */
        void receiveRefreshData(List<T> data);

        void noMore();

        void hasMore();
    }

    public interface LoadMoreDataReceiver<T> {
        /**
         * Appends to the rows; null counts as none.
         */
        void receiveLoadMoreData(List<T> data);

        void noMore();

        void hasMore();
    }

    public interface OnItemClickListener<T> {
        void onItemClickListener(T item, int position, List<T> subList, VH itemViewHolder,
                                 View itemView, ViewHolder viewHolder);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Built once per holder from its item view, then handed to the binder and the click
         * listener.
         */
        final VH vh;

        ViewHolder(View itemView) {
            super(itemView);
            vh = new VH(itemView);
        }
    }

    private final RAI<T> rai;
    private final Context context;
    private final List<T> data;
    private final List<Integer> layouts;
    private final SparseArray<String> tips = new SparseArray<>();
    private DataController<T> dataController;
    private OnItemClickListener<T> onItemClickListener;
    /**
     * Because the state starts as normal, the first bind of the tip row, even with no rows yet,
     * asks a set controller for a page.
     */
    private int tipState = TIP_LOAD_MORE_NORMAL;

    /**
     * Takes the pages back from the controller: a refresh replaces the rows, a next page is added
     * to them.
     */
    private final class Receiver implements RefreshDataReceiver<T>, LoadMoreDataReceiver<T> {
        @Override
        public void receiveRefreshData(List<T> list) {
            data.clear();
            // Clearing first turns the append path into a replace.
            receiveLoadMoreData(list);
        }

        @Override
        public void receiveLoadMoreData(List<T> list) {
            if (list != null) {
                data.addAll(list);
            }
            // The tip state is not changed here; it stays refreshing or loading until noMore or
            // hasMore is called.
            notifyDataSetChanged();
        }

        @Override
        public void noMore() {
            setTipState(TIP_LOAD_ALL);
        }

        @Override
        public void hasMore() {
            setTipState(TIP_LOAD_MORE_NORMAL);
        }
    }

    private final Receiver receiver = new Receiver();

    /**
     * @param data    显示的列表，刷新和加载更多直接修改它；null时用自己的列表
     * @param layouts 数据行的布局，使用第一个
     */
    public RA(RAI<T> rai, Context context, List<T> data, List<Integer> layouts) {
        this.rai = rai;
        this.context = context;
        this.data = data == null ? new ArrayList<T>() : data;
        this.layouts = layouts;
    }

    public void setDataController(DataController<T> dataController) {
        this.dataController = dataController;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setLoadMoreTips(int state, String tip) {
        tips.put(state, tip);
    }

    /**
     * 重新加载第一页
     */
    public void refresh() {
        setTipState(TIP_REFRESHING);
        if (dataController != null) {
            dataController.onRefresh(receiver);
        }
    }

    private void setTipState(int state) {
        tipState = state;
        // The tip row is always at position data.size(), just after the last row.
        notifyItemChanged(data.size());
    }

    @Override
    public int getItemCount() {
        // The extra one is the tip row, present even with no data.
        return data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // E.g. with 3 rows, positions 0 to 2 are data and position 3 is the tip.
        return position == data.size() ? TYPE_TIP : TYPE_ITEM;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TIP) {
            TextView tip = new TextView(context);
            tip.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // 12 density-independent pixels converted to real pixels, e.g. 24 at density 2.
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            tip.setPadding(padding, padding, padding, padding);
            tip.setGravity(Gravity.CENTER);
            tip.setTextColor(Color.GRAY);
            return new ViewHolder(tip);
        }
        return new ViewHolder(LayoutInflater.from(context).inflate(layouts.get(0), parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_TIP) {
            ((TextView) holder.itemView).setText(tips.get(tipState, ""));
            // The tip row coming into view asks for the next page, once per page.
            if (tipState == TIP_LOAD_MORE_NORMAL && dataController != null) {
                // Moving to loading before the request keeps a later bind of the tip row from
                // asking for the same page twice.
                tipState = TIP_LOADING;
                ((TextView) holder.itemView).setText(tips.get(tipState, ""));
                // The request is posted so that a controller which answers at once does not notify
                // the adapter while the list is still binding, which RecyclerView rejects.
                holder.itemView.post(new Runnable() {
                    @Override
                    public void run() {
                        dataController.onLoadMore(receiver);
                    }
                });
            }
            return;
        }
        final T item = data.get(position);
        rai.onBindViewHolder(holder.vh, item, data, position, holder);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, since rows can move after binding; -1 for a removed row and
                // any index past the data fail the check.
                int index = holder.getAdapterPosition();
                if (onItemClickListener != null && index >= 0 && index < data.size()) {
                    onItemClickListener.onItemClickListener(data.get(index), index, data, holder.vh,
                            holder.itemView, holder);
                }
            }
        });
    }
}
