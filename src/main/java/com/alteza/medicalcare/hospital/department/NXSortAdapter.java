/*
 * List adapter for department rows that are already ordered by sort letter; each row shows its
 * department name. getView calls getPositionForSection to find the first row sharing this row's
 * leading letter, and shows the letter header only when that row is the current one. The list is
 * kept as passed, so changes to it appear after notifyDataSetChanged.
 */
package com.alteza.medicalcare.hospital.department;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.hospital.department.view.ContactSortModel;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 按首字母分组的科室列表，每组第一行显示组字母
 */
public class NXSortAdapter extends BaseAdapter {

    private List<ContactSortModel> list;
    private LayoutInflater inflater;

    public NXSortAdapter(Context context, List<ContactSortModel> list) {
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the row root's XML layout params are not applied.
            convertView = inflater.inflate(R.layout.nx_item_sort, null);
            holder = new ViewHolder();
            // xUtils fills the holder's @ViewInject fields once per new row; recycled rows take
            // the holder back from the tag.
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each model's sort letters must be non-null and non-empty, since charAt(0) is read below.
        ContactSortModel model = list.get(position);
        // The letter shows on the first row of its section only.
        if (position == getPositionForSection(model.getSortLetters().charAt(0))) {
            // With letters A, A, B, positions 0 and 2 get a header and position 1 does not.
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(model.getSortLetters());
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }
        holder.tvDeptName.setText(model.getDeptInfo().getDeptName());
        return convertView;
    }

    /**
     * @param section 分组字母
     * @return 该组第一行的位置，没有该组时为-1
     */
    public int getPositionForSection(int section) {
        // Scans linearly from the top, so the first match is the section start only while rows of
        // one letter sit together; with letters A, B, A, the third row would get no header.
        for (int i = 0; i < list.size(); i++) {
            // Compares the character as an int, so a section is a letter's char value, such as
            // 'B'.
            if (list.get(i).getSortLetters().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    private static class ViewHolder {
        @ViewInject(R.id.tv_letter)
        TextView tvLetter;
        @ViewInject(R.id.tv_dept_name)
        TextView tvDeptName;
    }
}
