/*
 * Drives a filter popup with five single-choice property options plus reset, confirm and dismiss
 * controls, all handled by one click listener. The option views are injected from the layout
 * handed to the superclass. One field tracks which option is marked selected, so this class keeps
 * exactly one option highlighted. Choosing an option stores a "conditionProperty" condition on the
 * superclass, and confirm dismisses the popup and then calls onConfirmation.
 */
package com.alteza.medicalcare.main.homepage.aged.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.main.homepage.aged.base.NXFilterPopWin;

import org.xutils.view.annotation.ViewInject;

public class NXFilterPropertyPopWin extends NXFilterPopWin
{
    @ViewInject(R.id.tv_property_all)
    private TextView tvPropertyAll;
    @ViewInject(R.id.tv_public)
    private TextView tvPublic;
    @ViewInject(R.id.tv_public_founded)
    private TextView tvPublicFounded;
    @ViewInject(R.id.tv_public_built)
    private TextView tvPublicBuilt;
    @ViewInject(R.id.tv_private)
    private TextView tvPrivate;
    @ViewInject(R.id.tv_reset)
    private TextView tvReset;
    @ViewInject(R.id.tv_confirm)
    private TextView tvConfirm;
    @ViewInject(R.id.vw_dismiss)
    private View     vwDismiss;
    
    /**
     * Points at the currently selected option view; onClick reads it without a null check, and
     * initSelection sets it during construction.
     */
    private View     mCurrentProperty = null;
    
    public NXFilterPropertyPopWin(Context context)
    {
        super(context, R.layout.nx_filter_property);
        
        // Runs after the superclass constructor has received the layout, because init works
        // directly on the injected views.
        init();
    }
    
    private void init()
    {
        initSelection();
        
        tvPropertyAll.setOnClickListener(this);
        tvPublic.setOnClickListener(this);
        tvPublicFounded.setOnClickListener(this);
        tvPublicBuilt.setOnClickListener(this);
        tvPrivate.setOnClickListener(this);
        tvReset.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        vwDismiss.setOnClickListener(this);
    }
    
    /**
     * Marks the "all" option as selected without clearing any earlier selection, so any caller
     * other than the constructor must deselect the old view first, as the reset branch does.
     */
    private void initSelection()
    {
        mCurrentProperty = tvPropertyAll;
        mCurrentProperty.setSelected(true);
    }
    
    @Override
    public int getOrder()
    {
        return 27;
    }
    
    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        // A tap on the option that is already selected is ignored. Only option views are ever
        // stored in mCurrentProperty, so this check never blocks a reset, confirm or dismiss
        // click.
        if (mCurrentProperty.getId() == id)
        {
            return;
        }
        
        switch (id)
        {
        case R.id.tv_property_all:
            mCurrentProperty.setSelected(false);
            mCurrentProperty = tvPropertyAll;
            mCurrentProperty.setSelected(true);
            
            // "All" stores a null value, while every other option stores a localized string read
            // from resources.
            setCondition("conditionProperty", null);
            break;
        case R.id.tv_public:
            mCurrentProperty.setSelected(false);
            mCurrentProperty = tvPublic;
            mCurrentProperty.setSelected(true);
            
            setCondition("conditionProperty", getContentView().getContext().getString(R.string.nx_public));
            break;
        case R.id.tv_public_founded:
            mCurrentProperty.setSelected(false);
            mCurrentProperty = tvPublicFounded;
            mCurrentProperty.setSelected(true);
            
            setCondition("conditionProperty", getContentView().getContext().getString(R.string.nx_public_founded_private));
            break;
        case R.id.tv_public_built:
            mCurrentProperty.setSelected(false);
            mCurrentProperty = tvPublicBuilt;
            mCurrentProperty.setSelected(true);
            
            setCondition("conditionProperty", getContentView().getContext().getString(R.string.nx_public_built_private));
            break;
        case R.id.tv_private:
            mCurrentProperty.setSelected(false);
            mCurrentProperty = tvPrivate;
            mCurrentProperty.setSelected(true);
            
            setCondition("conditionProperty", getContentView().getContext().getString(R.string.nx_private));
            break;
        case R.id.tv_reset:
            // The old option is deselected before initSelection runs; without this step both views
            // would show as selected after a reset.
            mCurrentProperty.setSelected(false);
            initSelection();
            
            resetCondition();
            break;
        case R.id.tv_confirm:
            // The popup closes first and the confirmation is reported afterwards.
            dismiss();
            onConfirmation();
            break;
        case R.id.vw_dismiss:
            // A tap outside the panel closes the popup without confirming, and the chosen option
            // and condition stay as they were.
            dismiss();
            break;
        default:
            break;
        }
    }
}
