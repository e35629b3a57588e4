/*
 * Binds day entries to the cells of a horizontal date strip, each cell showing a weekday and a day
 * of the month. Date color and a selection circle show one of three states: no schedule (disabled
 * color, no circle), selected (highlight color, circle shown) or plain. The adapter only reads
 * each entry's isExistence and isSelected flags and never sets them. The last cell hides its
 * vertical divider line.
 */
package com.alteza.medicalcare.hospital.schedule.adapter.horzontalCalendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.telralor.core.ui.NKCAutoScaleLinearLayout;
import com.telralor.core.ui.NKCAutoScaleRelativeLayout;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NXHorizontalCalendarAdapter extends BaseAdapter {
    private List<NXHorizontalCalendarData> calendarList;
    private Context context;

    private LayoutInflater inflater = null;

    public NXHorizontalCalendarAdapter(Context context, List<NXHorizontalCalendarData> calendarList) {
        this.context = context;
        this.calendarList = calendarList;
        // Created once here and reused for every inflated cell.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return calendarList == null ? 0 : calendarList.size();
    }

    @Override
    public NXHorizontalCalendarData getItem(int position) {
        // Returns null for a null list or an index at or past the end; getView checks for that
        // null before binding.
        return calendarList != null && position < calendarList.size() ? calendarList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * One shared field, overwritten on every getView call, so it only refers to the holder of the
     * row most recently bound.
     */
    private ViewHolder viewholder;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.nx_item_horizontal_calendar, null);
            viewholder = new ViewHolder();
            convertView.setTag(viewholder);
            // Tagging before injection works because the tag refers to the same holder object that
            // injection then fills.
            x.view().inject(viewholder, convertView);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        // Clears recycled text, so a cell with no data shows nothing.
        viewholder.tvWeekday.setText("");
        viewholder.tvDate.setText("");
        NXHorizontalCalendarData calendarData = getItem(position);
        if (calendarData != null) {
            viewholder.tvWeekday.setText(calendarData.getWeekdayString(context));
            viewholder.tvDate.setText(calendarData.getDayOfMonth());
            // The schedule check runs first, so a day without schedules never looks selected even
            // when its isSelected flag is true.
            if (!calendarData.isExistence()) {// 当天没有排班
                viewholder.tvDate.setTextColor(context.getResources()
                        .getColor(R.color.nx_button_disabled));
                viewholder.imgDateSelectedCircle.setVisibility(View.INVISIBLE);
            } else if (calendarData.isSelected()) {
                viewholder.tvDate.setTextColor(context.getResources()
                        .getColor(R.color.nx_color_evaluate));
                viewholder.imgDateSelectedCircle.setVisibility(View.VISIBLE);
            } else {
                viewholder.tvDate.setTextColor(context.getResources()
                        .getColor(R.color.nx_text_dark));
                viewholder.imgDateSelectedCircle.setVisibility(View.INVISIBLE);
            }
        }
        // 如果是最后一天，不显示竖线
        if(position == calendarList.size() - 1){
            // With seven days, position 6 hides the line and positions 0 to 5 show it. Both
            // branches set visibility so recycled cells are correct.
            viewholder.llVerticalLine.setVisibility(View.INVISIBLE);
        }else {
            viewholder.llVerticalLine.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    private class ViewHolder {
        @ViewInject(R.id.ll_weekday)
        public NKCAutoScaleRelativeLayout llWeekday;
        @ViewInject(R.id.tv_weekday)
        public TextView tvWeekday;
        @ViewInject(R.id.tv_date)
        public TextView tvDate;
        @ViewInject(R.id.img_date_selected_circle)
        public ImageView imgDateSelectedCircle;
        @ViewInject(R.id.ll_vertical_line)
        public NKCAutoScaleLinearLayout llVerticalLine;
    }
}
