/*
 * Bed-count filter pop-up with four options, one highlighted at a time. Each choice moves the
 * highlight and stores a conditionBedNumber value through the base class. Confirm dismisses the
 * pop-up and calls onConfirmation, reset returns the highlight to the all option and clears the
 * stored conditions, and the dismiss area closes without confirming.
 */
package com.alteza.medicalcare.main.homepage.aged.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.main.homepage.aged.base.NXFilterPopWin;

import org.xutils.view.annotation.ViewInject;

public class NXFilterBedPopWin extends NXFilterPopWin{

    @ViewInject(R.id.vw_dismiss)
    private View vwDismiss;
    @ViewInject(R.id.tv_bed_all)
    private TextView tvBedAll;
    @ViewInject(R.id.tv_bed_above_10)
    private TextView tvBedAbove10;
    @ViewInject(R.id.tv_bed_above_50)
    private TextView tvBedAbove50;
    @ViewInject(R.id.tv_bed_above_100)
    private TextView tvBedAbove100;
    @ViewInject(R.id.tv_reset)
    private TextView tvReset;
    @ViewInject(R.id.tv_confirm)
    private TextView tvConfirm;

    /**
     * The currently highlighted option. It is non-null from the constructor on, because init
     * selects the all option first.
     */
    private View mCurrentBed = null;

    public NXFilterBedPopWin(Context context) {
        super(context, R.layout.nx_filter_bed_number);
        init();
    }

    @Override
    public int getOrder() {
        // A fixed value that, unlike in the district pop-up, does not depend on the selection.
        return 81;
    }

    private void init(){
        // The selection is set before the listeners are attached, so mCurrentBed is non-null when
        // the first click arrives.
        initSelection();
        tvBedAll.setOnClickListener(this);
        tvBedAbove10.setOnClickListener(this);
        tvBedAbove50.setOnClickListener(this);
        tvBedAbove100.setOnClickListener(this);
        tvReset.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        vwDismiss.setOnClickListener(this);
    }

    private void initSelection(){
        mCurrentBed = tvBedAll;
        mCurrentBed.setSelected(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Tapping the highlighted option does nothing. Confirm, reset and dismiss never match,
        // because mCurrentBed always points at a bed option.
        if (mCurrentBed.getId() == id){
            return;
        }
        switch (id) {
        case R.id.tv_confirm:
            dismiss();
            // dismiss runs before onConfirmation, so the pop-up is already closing when the
            // conditions are reported.
            onConfirmation();
            break;
        case R.id.tv_reset:
            // The old highlight is cleared first. initSelection only selects the all option, so
            // skipping this would leave two options highlighted.
            mCurrentBed.setSelected(false);
            initSelection();
            resetCondition();
            break;
        case R.id.vw_dismiss:
            dismiss();
            break;
        case R.id.tv_bed_all:
            mCurrentBed.setSelected(false);
            mCurrentBed = tvBedAll;
            mCurrentBed.setSelected(true);
            // The all option stores null under conditionBedNumber. The above-10, above-50 and
            // above-100 options store "1", "2" and "3".
            setCondition("conditionBedNumber",null);
            break;
        case R.id.tv_bed_above_10:
            mCurrentBed.setSelected(false);
            mCurrentBed = tvBedAbove10;
            mCurrentBed.setSelected(true);
            setCondition("conditionBedNumber","1");
            break;
        case R.id.tv_bed_above_50:
            mCurrentBed.setSelected(false);
            mCurrentBed = tvBedAbove50;
            mCurrentBed.setSelected(true);
            setCondition("conditionBedNumber","2");
            break;
        case R.id.tv_bed_above_100:
            mCurrentBed.setSelected(false);
            mCurrentBed = tvBedAbove100;
            mCurrentBed.setSelected(true);
            setCondition("conditionBedNumber","3");
            break;
        default:
        }
    }
}
