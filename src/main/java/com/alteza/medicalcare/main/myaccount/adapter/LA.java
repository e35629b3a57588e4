/*
 * Backs an Android list with a caller-supplied List. BaseAdapter calls read the size and items
 * from that list. getView inflates or recycles the item layout and hands an LAI renderer a VH
 * holder kept in the view's tag, or returns the bare layout when no renderer is set. The mutators
 * change the shared list in place. notifyDataChanged, called as an IDataAdapter, appends or
 * replaces a page and then refreshes the view.
 */
package com.alteza.medicalcare.main.myaccount.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.shizhefei.mvc.IDataAdapter;

import java.util.List;

/**
 * 通常用于把一组类型一样的对象显示成列表
 *
 * @param <VO> 类型T，通常为了在list较为复杂的情况下方便操作而将elements的原始数据类型使用泛型
 */
public class LA<VO> extends BaseAdapter implements IDataAdapter<List<VO>> {

    /**
     * The caller's own list instance, not a copy, so changes made by the caller and by the methods
     * below affect each other.
     */
    private List<VO> list;
    private Context context;
    private LayoutInflater inflater;
    private int layout;
    private LAI<VO> renderer;

    /**
     * 构造函数
     *
     * @param nlai    用于当前list的renderer对象，如果为null则只加载或复用item布局
     * @param list    所要展示的列表
     * @param context 与布局匹配的环境
     * @param layout  list中每个item所用布局
     */
    public LA(LAI<VO> nlai, List<VO> list, Context context,
              int layout) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layout = layout;
        this.list = list;
        this.renderer = nlai;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public VO getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // 完整ViewHolder方式
        if (renderer != null) {
            // 获取最后的view
            VH viewHolder;

            if (convertView == null) {
                // The holder is built once per inflated row and stored in the tag, so a recycled
                // row reuses it through getTag below.
                convertView = inflater.inflate(layout, null);
                viewHolder = new VH(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (VH) convertView.getTag();
            }

            view = renderer.getView(viewHolder, list, list.get(position), context,
                    position, convertView, inflater, parent);
        } else {
            // 没有renderer时仅加载或复用布局
            if (convertView == null) {
                view = inflater.inflate(layout, null);
            } else {
                view = convertView;
            }
        }
        return view;
    }

    /**
     * Keeps the existing list instance when there is one and copies the new contents into it. It
     * does not refresh the view, so calling notifyDataSetChanged is left to the caller.
     */
    public void updateList(List<VO> list) {
        if (this.list == null) {
            this.list = list;
        } else {
            this.list.clear();
            this.list.addAll(list);
        }
    }

    /**
     * 当前列表最后添加一个元素
     *
     * @param vo 所新增的元素
     */
    public void addElement(VO vo) {
        list.add(vo);
    }

    public void addElements(List<VO> list) {
        this.list.addAll(list);
    }

    /**
     * 当前列表移除一个元素，如果这个从列表中找不到这个元素，则不执行任何操作
     *
     * @param vo 需要移除的元素
     */
    public void removeElement(VO vo) {
        list.remove(vo);
    }

    /**
     * 当前列表移除一组元素，如果从列表中找不到这些元素，或只有一部分可以找到，
     * 则移除找到的元素，而找不到的元素不执行任何操作
     *
     * @param list 需要移除的元素组
     */
    public void removeElements(List<VO> list) {
        this.list.removeAll(list);
    }

    /**
     * 清空当前列表
     */
    public void clearElements() {
        list.clear();
    }

    /**
     * 设置当前Adapter的NLAI
     *
     * @param renderer 新的renderer对象
     */
    public void setNLAI(LAI<VO> renderer) {
        this.renderer = renderer;
    }

    @Override
    public void notifyDataChanged(List<VO> newData, boolean isRefresh) {
        // With isRefresh true the list is replaced: a page of 10 arriving after 20 rows leaves 10.
        // With false it appends, giving 30.
        if (isRefresh) {
            clearElements();
        }
        addElements(newData);
        notifyDataSetChanged();
    }

    @Override
    public List<VO> getData() {
        return list;
    }

}
