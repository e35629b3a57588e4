package com.alteza.medicalcare.main.myaccount.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * @param <VO>
 *            VO的 类型
 * @ClassName LAI
 * @Description 内容标绘器，提供重用方法，并且把View作为参数，让模式不再唯一。
 */
public interface LAI<VO> {
	/**
	 * @param holder
	 *            已创建的holder
	 * @param    listItem 当前list集合
	 * @param vo
	 *            目标实体类
	 * @param context
	 *            环境数据
	 * @param position
	 *            当前项的位置
	 * @param convertView
	 *            已有的view
	 * @param inflater
	 *            创建该Holder的inflater
	 * @param parent
	 *            父组件
	 * @return 展示内容
	 */
	View getView(VH holder, List<VO> listItem, VO vo, Context context, int position,
				 View convertView, LayoutInflater inflater, ViewGroup parent);

}
