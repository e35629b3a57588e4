/*
 * Binds each doctor entry from a my-doctor response to a list row and forwards taps on a row's
 * record area to a listener. Rows are inflated once and their views are found through a holder
 * stored as the view tag, so recycled rows reuse them, and each bind then sets the row's views
 * from the entry at that position. Sign type codes become string resource ids, and start and end
 * times are reformatted from yyyyMMdd to yyyy-MM-dd. The owning activity must call
 * setSignRecordListener, because each row's click handler calls that listener with the row's
 * entry.
 */
package com.alteza.medicalcare.main.homepage.generalpractitioner;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.utility.NXImageUtility;
import com.neusoft.niox.hghdc.api.tf.resp.MyDocDto;
import com.telralor.core.ui.NKCAutoScaleRelativeLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NXGeneralPractitionerAdapter extends BaseAdapter {
    Context context;
    List<MyDocDto> dto;
    /**
     * Holder of the row most recently bound; it is reassigned on every getView call, so it points
     * at the current row only during that call.
     */
    viewHolder holder ;
    LayoutInflater inflater;
    /**
     * Read at click time, not at bind time, so it may be set after the adapter is attached to the
     * list.
     */
    private SignRecordListener signRecordListener = null ;

    public NXGeneralPractitionerAdapter(Context context, List<MyDocDto> dto) {
        this.context = context;
        this.dto = dto;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Size and lookups go straight to the list passed to the constructor, so the adapter sees
        // whatever that list holds when the ListView asks.
        return dto.size();
    }

    @Override
    public Object getItem(int position) {
        return dto.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids stay stable only while the list order does not
        // change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView =inflater.inflate(R.layout.nx_item_general_practitioner,null);
            holder = new viewHolder();
            // Injection fills the holder's @ViewInject fields from this row, and the tag lets
            // later calls with a recycled view skip the lookup.
            x.view().inject(holder,convertView);
            convertView.setTag(holder);
        } else {
            holder = (viewHolder) convertView.getTag();
        }
        // The sign icon shows only when the status is exactly "1"; an empty, null or other value
        // hides it, and every branch sets the visibility, so a recycled row never keeps an old
        // state.
        if(!TextUtils.isEmpty(dto.get(position).getSignStatus())){
            if("1".equals(dto.get(position).getSignStatus())){
                holder.ivSign.setVisibility(View.VISIBLE);
            }else{
                holder.ivSign.setVisibility(View.GONE);
            }
        }else{
            holder.ivSign.setVisibility(View.GONE);
        }
        // A non-empty header URL is loaded through NXImageUtility; otherwise the bundled
        // doctor_test drawable is set directly.
        if(!TextUtils.isEmpty(dto.get(position).getHeaderUrl())){
            NXImageUtility.glideToLoadImage(context,dto.get(position).getHeaderUrl(),holder.ivDocHead);
        }else {
            holder.ivDocHead.setImageDrawable(context.getDrawable(R.drawable.doctor_test));
        }
        // Empty name, organization, sign type or year clear the text, so a recycled row never
        // shows the previous doctor's value.
        if(!TextUtils.isEmpty(dto.get(position).getDocName())){
            holder.tvDocName.setText(dto.get(position).getDocName());
        }else{
            holder.tvDocName.setText("");
        }
        if(!TextUtils.isEmpty(dto.get(position).getOrganization())){
            holder.tvDocJobPlace.setText(dto.get(position).getOrganization());
        }else{
            holder.tvDocJobPlace.setText("");
        }
        if(!TextUtils.isEmpty(dto.get(position).getSignType())){
            // getTime returns a string resource id, so this call uses the setText(int) overload,
            // which looks up the resource text.
            holder.tvSignType.setText(getTime(dto.get(position).getSignType()));
        }else{
            holder.tvSignType.setText("");
        }
        if(!TextUtils.isEmpty(dto.get(position).getSignAnnual())){
            holder.tvSignYear.setText(dto.get(position).getSignAnnual());
        }else{
            holder.tvSignYear.setText("");
        }
        // Parses the stored yyyyMMdd value and prints it as yyyy-MM-dd; if parsing throws, the raw
        // value is shown instead. An empty value leaves this text view untouched.
        if(!TextUtils.isEmpty(dto.get(position).getStartTime())){
            SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd",Locale.getDefault());
            SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());
            String t = dto.get(position).getStartTime();
            try {
                t = time.format(s.parse(t));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder.tvSignTime.setText(t);
        }
        // Same conversion for the end time, with fresh formatters built on each bind.
        if(!TextUtils.isEmpty(dto.get(position).getEndTime())){
            SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd",Locale.getDefault());
            SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());
            String t = dto.get(position).getEndTime();
            try {
                t = time.format(s.parse(t));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder.tvSignEndTime.setText(t);
        }
        // Captures the entry for this position rather than the holder, so the handler reports the
        // right entry even after the holder field has moved on to another row.
        final MyDocDto docDto = dto.get(position);
        holder.rlCheckSignRecord.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                signRecordListener.onSignRecord(docDto); // 回调给Activity
            }
        });
        return convertView;
    }
    /**
     * Maps a sign type code to its display string id. The codes 32 and 34 to 39 each have their
     * own resource, while null or any other code, 33 included, keeps the nx_sign_type_qita
     * default; for example, "35" gives R.string.nx_sign_type_35.
     */
    private int getTime(String start) {
        int  time = R.string.nx_sign_type_qita ;
        if(start != null){
            switch (start) {
                case "32":
                    time = R.string.nx_sign_type_32;
                    break;
                case "34":
                    time = R.string.nx_sign_type_34;
                    break;
                case "35":
                    time = R.string.nx_sign_type_35;
                    break;
                case "36":
                    time = R.string.nx_sign_type_36;
                    break;
                case "37":
                    time = R.string.nx_sign_type_37;
                    break;
                case "38":
                    time = R.string.nx_sign_type_38;
                    break;
                case "39":
                    time = R.string.nx_sign_type_39;
                    break;
            }
        }

        return time;
    }

    /**
     * Holds the injected views of one row; each instance lives as that row's tag.
     */
    class viewHolder{
        @ViewInject(R.id.iv_doc_head)
        ImageView ivDocHead ;
        @ViewInject(R.id.iv_sign)
        ImageView ivSign ;
        @ViewInject(R.id.tv_doc_name)
        TextView tvDocName ;
        @ViewInject(R.id.tv_doc_job_place)
        TextView tvDocJobPlace ;
        @ViewInject(R.id.tv_sign_type)
        TextView tvSignType ;
        @ViewInject(R.id.tv_sign_year)
        TextView tvSignYear ;
        @ViewInject(R.id.tv_sign_time)
        TextView tvSignTime ;
        @ViewInject(R.id.tv_sign_end_time)
        TextView tvSignEndTime;
        @ViewInject(R.id.rl_check_sign_record)
        NKCAutoScaleRelativeLayout rlCheckSignRecord ;
    }
    //定义回调接口
    public interface SignRecordListener{
        /**
         * Called with the entry whose record area was tapped; in this document,
         * NXGeneralPractitionerActivity implements it to open the service records.
         */
        public void onSignRecord(MyDocDto dto);
    }

    //提供外面调用的设置监听器的方法
    public void setSignRecordListener(SignRecordListener signRecordListener){
        this.signRecordListener = signRecordListener;
    }
}
