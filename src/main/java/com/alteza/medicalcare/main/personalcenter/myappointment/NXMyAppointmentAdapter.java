/*
 * Binds appointment records to list rows. Each row shows hospital, department, an optional doctor,
 * the fee, a status icon chosen from the status code, an evaluate marker for visited but unrated
 * records, the reformatted visit date and the time point. Clicking a row opens the visiting form
 * for a result, passing the record and an origin flag of "0". The list passed in is kept by
 * reference, not copied, so the caller can append to it and notify the adapter.
 */
package com.alteza.medicalcare.main.personalcenter.myappointment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.hospital.appointment.NXVisitingFormActivity;
import com.neusoft.niox.hghdc.api.tf.resp.MedInfoDto;
import com.telralor.core.ui.NKCAutoScaleLinearLayout;
import com.telralor.core.ui.NKCAutoScaleRelativeLayout;

import java.text.SimpleDateFormat;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NXMyAppointmentAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<MedInfoDto> medInfoDtos;

    /**
     * Extra keys under which a row click passes the clicked record and its origin flag.
     */
    public static final String MEDINFODTO = "medInfoDto";
    public static final String FROM = "from";

    public NXMyAppointmentAdapter(Context context, List<MedInfoDto> medInfoDtos) {
        this.context = context;
        this.medInfoDtos = medInfoDtos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated without a parent view; the row's widgets are then bound to holder fields by
        // annotation injection.
        View appointment_item_view = LayoutInflater.from(context).inflate(R.layout.nx_item_my_appointment,null);

        AppointmentHolder holder = new AppointmentHolder(appointment_item_view);

        // Fills the holder's @ViewInject fields from the item view; those fields stay null until
        // this runs.
        x.view().inject(holder,appointment_item_view);

        return holder;
    }

    /**
     *  获取数据 ,展示数据
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppointmentHolder appointmentHolder = (AppointmentHolder)holder;

        // The position indexes the shared list directly; a null entry skips all binding for the
        // row.
        MedInfoDto dto = medInfoDtos.get(position);

        if (dto != null) {
            // 设置医院名称
            setText(dto.getHospName(), appointmentHolder.tvHospName);

            // 设置科室名称
            setText(dto.getDeptName(),appointmentHolder.tvDeptName);

            // 设置医生
            if(!TextUtils.isEmpty(dto.getDoctorName())) {
                // The doctor row is shown only when a name exists and is hidden entirely
                // otherwise.
                setText(dto.getDoctorName(),appointmentHolder.tvDoctor);
                appointmentHolder.llDoctor.setVisibility(View.VISIBLE);
            } else {
                appointmentHolder.llDoctor.setVisibility(View.GONE);
            }

            // 设置金额
            setText(dto.getFee(),appointmentHolder.tvFee);

            // 设置就诊状态
            String regStatus = dto.getRegStatus();
            // Clearing first means a status outside "1" to "5" shows no icon instead of one left
            // from a recycled row.
            appointmentHolder.ivRegStatus.setImageBitmap(null);
            if("1".equals(regStatus))//挂号
            {
                appointmentHolder.ivRegStatus.setImageResource(R.drawable.appoint_success);
            }
            else if("2".equals(regStatus))//已就诊
            {
                appointmentHolder.ivRegStatus.setImageResource(R.drawable.visit_done);
            }
            else if("3".equals(regStatus))//退号
            {
                appointmentHolder.ivRegStatus.setImageResource(R.drawable.back_number);
            }
            else if("4".equals(regStatus))//停诊
            {
                appointmentHolder.ivRegStatus.setImageResource(R.drawable.stop_visit);
            }
            else if("5".equals(regStatus))//未就诊
            {
                appointmentHolder.ivRegStatus.setImageResource(R.drawable.un_visit);
            }

            // 是否评价
            if ("2".equals(regStatus) && TextUtils.isEmpty(dto.getEvaluate())) {
                appointmentHolder.rlEvaluate.setVisibility(View.VISIBLE);
            }  else {
                appointmentHolder.rlEvaluate.setVisibility(View.GONE);
            }

            // 设置时间
            SimpleDateFormat dateFormatStart;
            String time;
            try {

                // Converts an eight-digit year-month-day string to the dashed year-month-day form.
                // A null date skips the block, and a parse failure is caught so binding goes on.
                if (dto.getMedDate() != null) {
                    dateFormatStart = new SimpleDateFormat("yyyyMMdd");
                    SimpleDateFormat dateFormatEnd = new SimpleDateFormat("yyyy-MM-dd");
                    time = dateFormatEnd.format(dateFormatStart.parse(dto.getMedDate()));
                    if (!TextUtils.isEmpty(time)) {
                        appointmentHolder.tvTime.setText(time);
                    } else {
                        appointmentHolder.tvTime.setText("");
                    }
                }
            }catch (Exception e) {
            }

            // 设置时间点
            setText(dto.getMedTime(), appointmentHolder.tvPoint);

            // 设置点击事件
            appointmentHolder.llMyAppointment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,NXVisitingFormActivity.class);
                    // dto is captured per bind, so each row's listener sends its own record.
                    intent.putExtra(MEDINFODTO,dto);
                    // The context must be an Activity for the cast below; the result comes back to
                    // that activity's onActivityResult with request code 0.
                    intent.putExtra(FROM,"0");
                    ((Activity)context).startActivityForResult(intent,0);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return medInfoDtos == null ? 0 : medInfoDtos.size();
    }

    /**
     * Holds the views of one row; its fields are filled by injection in onCreateViewHolder.
     */
    class AppointmentHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.tv_hosp_name)
        public TextView tvHospName;

        @ViewInject(R.id.tv_dept_name)
        public TextView tvDeptName;

        @ViewInject(R.id.ll_doctor)
        public NKCAutoScaleLinearLayout llDoctor;

        @ViewInject(R.id.tv_doctor_name)
        public TextView tvDoctor;

        @ViewInject(R.id.iv_reg_status)
        public ImageView ivRegStatus;

        @ViewInject(R.id.rl_evaluate)
        public NKCAutoScaleRelativeLayout rlEvaluate;

        @ViewInject(R.id.tv_fee)
        public TextView tvFee;

        @ViewInject(R.id.tv_time)
        public TextView tvTime;

        @ViewInject(R.id.tv_point)
        public TextView tvPoint;

        @ViewInject(R.id.ll_my_appointment)
        public NKCAutoScaleRelativeLayout llMyAppointment;

        public AppointmentHolder(View itemView) {
            super(itemView);
        }
    }

    /*set text 如果是空的话置为""*/
    private void setText(String string,TextView textview)
    {
        // Null or empty input shows a blank, which overwrites any text left from a recycled row.
        if (TextUtils.isEmpty(string))
        {

            textview.setText("");
        }
        else
        {
            textview.setText(string);
        }
    }
}
