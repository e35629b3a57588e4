/*
 * Location filter pop-up with a distance list and a district list. init hides the header and
 * category switcher and shows only the district list. Three pointers hold the highlighted
 * category, distance and district. A choice moves the matching highlight and may store a
 * conditionDistance or conditionDistrict value through the base class. Confirm dismisses the
 * pop-up and calls onConfirmation, reset restores the three defaults and clears the conditions,
 * and the dismiss area just closes. getOrder depends on which category is highlighted.
 */
package com.alteza.medicalcare.main.homepage.aged.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.main.homepage.aged.base.NXFilterPopWin;
import com.telralor.core.ui.NKCAutoScaleLinearLayout;

import org.xutils.view.annotation.ViewInject;

public class NXFilterDistrictPopWin extends NXFilterPopWin{

    @ViewInject(R.id.vw_dismiss)
    private View vwDismiss;
    @ViewInject(R.id.tv_header)
    private TextView tvHeader;
    @ViewInject(R.id.ll_switcher)
    private NKCAutoScaleLinearLayout llSwitcher;
    @ViewInject(R.id.tv_category_distance)
    private TextView tvCategoryDistance;
    @ViewInject(R.id.tv_category_district)
    private TextView tvCategoryDistrict;
    @ViewInject(R.id.ll_distance)
    private NKCAutoScaleLinearLayout llDistance;
    @ViewInject(R.id.tv_distance_all)
    private TextView tvDistanceAll;
    @ViewInject(R.id.tv_distance_500m)
    private TextView tvDistance500m;
    @ViewInject(R.id.tv_distance_1km)
    private TextView tvDistance1km;
    @ViewInject(R.id.tv_distance_2km)
    private TextView tvDistance2km;
    @ViewInject(R.id.tv_distance_5km)
    private TextView tvDistance5km;
    @ViewInject(R.id.ll_district)
    private NKCAutoScaleLinearLayout llDistrict;
    @ViewInject(R.id.tv_district_all)
    private TextView tvDistrictAll;
    @ViewInject(R.id.tv_district_xiacheng)
    private TextView tvDistrictXiaCheng;
    @ViewInject(R.id.tv_district_jianggan)
    private TextView tvDistrictJiangGan;
    @ViewInject(R.id.tv_district_gongshu)
    private TextView tvDistrictGongShu;
    @ViewInject(R.id.tv_district_xihu)
    private TextView tvDistrictXiHu;
    @ViewInject(R.id.tv_district_binjiang)
    private TextView tvDistrictBinJiang;
    @ViewInject(R.id.tv_district_xiaoshan)
    private TextView tvDistrictXiaoShan;
    @ViewInject(R.id.tv_district_yuhang)
    private TextView tvDistrictYuHang;
    @ViewInject(R.id.tv_reset)
    private TextView tvReset;
    @ViewInject(R.id.tv_confirm)
    private TextView tvConfirm;

    /**
     * Each pointer holds the highlighted view of its group. initSelection sets all three before
     * any click, so onClick can read them without null checks.
     */
    private View mCurrentCategory = null;
    private View mCurrentDistance = null;
    private View mCurrentDistrict = null;

    public NXFilterDistrictPopWin(Context context) {
        super(context, R.layout.nx_filter_district);
        init();
    }

    @Override
    public int getOrder() {
        // Returns 3 while the distance category is highlighted and 9 otherwise. That highlight
        // moves only through the two category cases in onClick.
        return tvCategoryDistance.isSelected() ? 3 : 9;
    }

    private void init(){
        // The selection comes first, so the pointers are set before any listener can fire.
        initSelection();
        // The header and switcher are hidden and only the district list is shown, which matches
        // the district category that initSelection highlights.
        tvHeader.setVisibility(View.GONE);
        llSwitcher.setVisibility(View.GONE);
        llDistance.setVisibility(View.GONE);
        llDistrict.setVisibility(View.VISIBLE);
        tvCategoryDistance.setOnClickListener(this);
        tvCategoryDistrict.setOnClickListener(this);
        tvDistanceAll.setOnClickListener(this);
        tvDistance500m.setOnClickListener(this);
        tvDistance1km.setOnClickListener(this);
        tvDistance2km.setOnClickListener(this);
        tvDistance5km.setOnClickListener(this);
        tvDistrictAll.setOnClickListener(this);
        tvDistrictXiaCheng.setOnClickListener(this);
        tvDistrictJiangGan.setOnClickListener(this);
        tvDistrictGongShu.setOnClickListener(this);
        tvDistrictXiHu.setOnClickListener(this);
        tvDistrictBinJiang.setOnClickListener(this);
        tvDistrictXiaoShan.setOnClickListener(this);
        tvDistrictYuHang.setOnClickListener(this);
        tvReset.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        vwDismiss.setOnClickListener(this);
    }

    private void initSelection(){
        // Defaults: the district category, all distances and all districts.
        mCurrentCategory = tvCategoryDistrict;
        mCurrentDistance = tvDistanceAll;
        mCurrentDistrict = tvDistrictAll;
        mCurrentCategory.setSelected(true);
        mCurrentDistance.setSelected(true);
        mCurrentDistrict.setSelected(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A tap on any highlighted view is ignored, whichever group it belongs to. Confirm, reset
        // and dismiss are never highlighted, so their taps always get through.
        if (mCurrentCategory.getId() == id || mCurrentDistance.getId() == id || mCurrentDistrict.getId() == id)
            return;
        switch (id) {
        case R.id.tv_confirm:
            // As in the bed filter, dismiss runs before onConfirmation.
            dismiss();
            onConfirmation();
            break;
        case R.id.tv_reset:
            // All three old highlights are cleared before initSelection selects the defaults.
            // Without this, an earlier non-default choice would stay highlighted next to its
            // default.
            mCurrentCategory.setSelected(false);
            mCurrentDistance.setSelected(false);
            mCurrentDistrict.setSelected(false);
            initSelection();
            // Reset does not change which of llDistance and llDistrict is visible.
            resetCondition();
            break;
        case R.id.vw_dismiss:
            dismiss();
            break;
        case R.id.tv_category_distance:
            // Switching category swaps which list is visible and moves the category highlight. It
            // stores no condition.
            llDistance.setVisibility(View.VISIBLE);
            llDistrict.setVisibility(View.GONE);
            mCurrentCategory.setSelected(false);
            mCurrentCategory = tvCategoryDistance;
            mCurrentCategory.setSelected(true);
            break;
        case R.id.tv_category_district:
            llDistance.setVisibility(View.GONE);
            llDistrict.setVisibility(View.VISIBLE);
            mCurrentCategory.setSelected(false);
            mCurrentCategory = tvCategoryDistrict;
            mCurrentCategory.setSelected(true);
            break;
        case R.id.tv_distance_500m:
            // Distance options move only the distance highlight and leave the district highlight
            // as it is.
            mCurrentDistance.setSelected(false);
            mCurrentDistance = tvDistance500m;
            mCurrentDistance.setSelected(true);
            setCondition("conditionDistance",null);
            break;
        case R.id.tv_distance_1km:
            mCurrentDistance.setSelected(false);
            mCurrentDistance = tvDistance1km;
            mCurrentDistance.setSelected(true);
            setCondition("conditionDistance",null);
            break;
        case R.id.tv_distance_2km:
            mCurrentDistance.setSelected(false);
            mCurrentDistance = tvDistance2km;
            mCurrentDistance.setSelected(true);
            setCondition("conditionDistance",null);
            break;
        case R.id.tv_distance_5km:
            mCurrentDistance.setSelected(false);
            mCurrentDistance = tvDistance5km;
            mCurrentDistance.setSelected(true);
            setCondition("conditionDistance",null);
            break;
        case R.id.tv_distance_all:
            mCurrentDistance.setSelected(false);
            mCurrentDistance = tvDistanceAll;
            mCurrentDistance.setSelected(true);
            setCondition("conditionDistance",null);
            break;
        case R.id.tv_district_all:
            // The all option stores null under conditionDistrict. Each named district below stores
            // its localized name from string resources, read through the content view's context.
            mCurrentDistrict.setSelected(false);
            mCurrentDistrict = tvDistrictAll;
            mCurrentDistrict.setSelected(true);
            setCondition("conditionDistrict",null);
            break;
        case R.id.tv_district_xiacheng:
            mCurrentDistrict.setSelected(false);
            mCurrentDistrict = tvDistrictXiaCheng;
            mCurrentDistrict.setSelected(true);
            setCondition("conditionDistrict",getContentView().getContext().getString(R.string.nx_district_xiacheng));
            break;
        case R.id.tv_district_jianggan:
            mCurrentDistrict.setSelected(false);
            mCurrentDistrict = tvDistrictJiangGan;
            mCurrentDistrict.setSelected(true);
            setCondition("conditionDistrict",getContentView().getContext().getString(R.string.nx_district_jianggan));
            break;
        case R.id.tv_district_gongshu:
            mCurrentDistrict.setSelected(false);
            mCurrentDistrict = tvDistrictGongShu;
            mCurrentDistrict.setSelected(true);
            setCondition("conditionDistrict",getContentView().getContext().getString(R.string.nx_district_gongshu));
            break;
        case R.id.tv_district_xihu:
            mCurrentDistrict.setSelected(false);
            mCurrentDistrict = tvDistrictXiHu;
            mCurrentDistrict.setSelected(true);
            setCondition("conditionDistrict",getContentView().getContext().getString(R.string.nx_district_xihu));
            break;
        case R.id.tv_district_binjiang:
            mCurrentDistrict.setSelected(false);
            mCurrentDistrict = tvDistrictBinJiang;
            mCurrentDistrict.setSelected(true);
            setCondition("conditionDistrict",getContentView().getContext().getString(R.string.nx_district_binjiang));
            break;
        case R.id.tv_district_xiaoshan:
            mCurrentDistrict.setSelected(false);
            mCurrentDistrict = tvDistrictXiaoShan;
            mCurrentDistrict.setSelected(true);
            setCondition("conditionDistrict",getContentView().getContext().getString(R.string.nx_district_xiaoshan));
            break;
        case R.id.tv_district_yuhang:
            mCurrentDistrict.setSelected(false);
            mCurrentDistrict = tvDistrictYuHang;
            mCurrentDistrict.setSelected(true);
            setCondition("conditionDistrict",getContentView().getContext().getString(R.string.nx_district_yuhang));
        default:
        }
    }
}
