/*
 * Lists aged-care institutes under two tabs, each sortable by district, property or beds left,
 * with one NXInstituteFragment for each tab and order pair. mTabIndex and mOrderIndex are
 * formatted into a fragment tag. findPage hides the current fragment and shows the one stored
 * under the new tag, creating and adding it if none exists. As each fragment's OnDataListener, the
 * activity answers getCategory with the tab, takes order changes through setOrder, and sorts lists
 * given to onDataFetched with the current mSorter. The selected header's filter popup is wired to
 * the current fragment as its event listener.
 */
package com.alteza.medicalcare.main.homepage.aged;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseActivity;
import com.alteza.medicalcare.main.homepage.aged.base.NXFilterPopWin;
import com.alteza.medicalcare.main.homepage.aged.pages.NXInstituteFragment;
import com.alteza.medicalcare.main.homepage.aged.views.NXFilterBedPopWin;
import com.alteza.medicalcare.main.homepage.aged.views.NXFilterDistrictPopWin;
import com.alteza.medicalcare.main.homepage.aged.views.NXFilterPropertyPopWin;
import com.neusoft.niox.hghdc.api.tf.resp.PensionInfoDto;
import com.telralor.core.ui.NKCAutoScaleLinearLayout;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.nx_activity_aged_caring)
public class NXAgedCaringActivity extends NXBaseActivity implements NXInstituteFragment.OnDataListener {
    /*******Variable*******/
    private View mCurrentTab = null;
    private View mCurrentOrder = null;
    private NXInstituteFragment mCurrentPage = null;
    /**
     * Each sort-header click sets mFilter to that header's popup; the three popups are built once
     * in init and reused.
     */
    private NXFilterPopWin mFilter = null;
    private NXFilterDistrictPopWin mFilterDistrict = null;
    private NXFilterPropertyPopWin mFilterProperty = null;
    private NXFilterBedPopWin mFilterBed = null;
    /**
     * Both are -1 until init runs; together they form the tag of the visible page.
     */
    private int mTabIndex = -1, mOrderIndex = -1;
    private Comparator<PensionInfoDto> mSorter = null;
    /**
     * Each comparator puts null fields first and compares the rest with String.compareTo; this one
     * orders by getAgedName.
     */
    private Comparator<PensionInfoDto> mDistanceSorter = new Comparator<PensionInfoDto>() {
        @Override
        public int compare(PensionInfoDto o1, PensionInfoDto o2) {
            String d1 = o1.getAgedName(), d2 = o2.getAgedName();
            return d1 == null && d2 == null ? 0 :
                    d1 == null ? -1 :
                    d2 == null ? 1 : d1.compareTo(d2);}
    };
    private Comparator<PensionInfoDto> mDistrictSorter = new Comparator<PensionInfoDto>() {
        @Override
        public int compare(PensionInfoDto o1, PensionInfoDto o2) {
            String d1 = o1.getAgedArea(), d2 = o2.getAgedArea();
            return d1 == null && d2 == null ? 0 :
                    d1 == null ? -1 :
                    d2 == null ? 1 : d1.compareTo(d2);}
    };
    private Comparator<PensionInfoDto> mPropertySorter = new Comparator<PensionInfoDto>() {
        @Override
        public int compare(PensionInfoDto o1, PensionInfoDto o2) {
            String p1 = o1.getAgedType(), p2 = o2.getAgedType();
            return p1 == null && p2 == null ? 0 :
                    p1 == null ? -1 :
                    p2 == null ? 1 : p1.compareTo(p2);}
    };
    /**
     * Bed counts compare as text, so "10" sorts before "9" because '1' precedes '9'.
     */
    private Comparator<PensionInfoDto> mBedSorter = new Comparator<PensionInfoDto>() {
        @Override
        public int compare(PensionInfoDto o1, PensionInfoDto o2) {
            String p1 = o1.getAgedBeds(), p2 = o2.getAgedBeds();
            return p1 == null && p2 == null ? 0 :
                    p1 == null ? -1 :
                    p2 == null ? 1 : p1.compareTo(p2);}
    };
    /**
     * Tab codes that go into the page tag; getCategory maps them to "0" or "1".
     */
    private static final int TAB_INSTITUTES = 5;
    private static final int TAB_CARING_CENTERS = 25;
    /********View********/
    @ViewInject(R.id.tv_institute)
    private TextView tvInstitute;
    @ViewInject(R.id.tv_caring_center)
    private TextView tvCaringCenter;
    @ViewInject(R.id.ll_district)
    private NKCAutoScaleLinearLayout llDistrict;
    @ViewInject(R.id.ll_property)
    private NKCAutoScaleLinearLayout llProperty;
    @ViewInject(R.id.ll_bed_left)
    private NKCAutoScaleLinearLayout llBedLeft;
    @ViewInject(R.id.ll_previous)
    private NKCAutoScaleLinearLayout llPrevious;
    @ViewInject(R.id.ll_search)
    private NKCAutoScaleLinearLayout llSearch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        setMobClickPage(R.string.nx_activity_aged_caring);
        llPrevious.setOnClickListener(this);
        tvInstitute.setOnClickListener(this);
        tvCaringCenter.setOnClickListener(this);
        llSearch.setOnClickListener(this);
        llDistrict.setOnClickListener(this);
        llProperty.setOnClickListener(this);
        llBedLeft.setOnClickListener(this);
        // The popups are built before mFilter is chosen. mTabIndex and mOrderIndex are set before
        // initPage because initPage formats them into its tag.
        mFilterDistrict = new NXFilterDistrictPopWin(this);
        mFilterProperty = new NXFilterPropertyPopWin(this);
        mFilterBed = new NXFilterBedPopWin(this);
        mCurrentTab = tvInstitute;
        mCurrentOrder = llDistrict;
        mFilter = mFilterDistrict;
        mSorter = mDistrictSorter;
        mCurrentTab.setSelected(true);
        mCurrentOrder.setSelected(true);
        mTabIndex = TAB_INSTITUTES;
        // The starting order index is whatever the district popup reports.
        mOrderIndex = mFilter.getOrder();
        initPage();
    }

    /**
     * 搜索已有页面
     */
    private void findPage() {
        // For example, tab 5 with order 9 formats nx_page_tag with 5 and 9, so each tab and order
        // pair keeps its own fragment and list.
        String tag = getString(R.string.nx_page_tag, mTabIndex, mOrderIndex);
        FragmentManager manager = getFragmentManager();
        // hide is queued on the old mCurrentPage before the field is reassigned, so mCurrentPage
        // must already be non-null; initPage sets it first.
        FragmentTransaction transaction = manager.beginTransaction().hide(mCurrentPage);
        if(manager.findFragmentByTag(tag) instanceof NXInstituteFragment) {
            mCurrentPage = (NXInstituteFragment) manager.findFragmentByTag(tag);
        } else {
            mCurrentPage = new NXInstituteFragment();
        }
        // The listener wiring is repeated for reused fragments too, so a restored fragment reports
        // to this activity and receives the current popup's events.
        mCurrentPage.setOnDataListener(this);
        mFilter.setOnEventListener(mCurrentPage);
        if(!mCurrentPage.isAdded()) {
            transaction = transaction.add(R.id.fl_content, mCurrentPage, tag);
        } else {
            transaction = transaction.show(mCurrentPage);
        }
        // commit only schedules the transaction, which runs later on the main thread; the int it
        // returns is printed.
        System.out.println(transaction.commit());
    }

    /**
     * 创建默认养老机构页面
     */
    private void initPage() {
        // Sets up the first page directly, reusing one restored under its tag, because there is
        // no current page yet to hide, which findPage requires.
        String tag = getString(R.string.nx_page_tag, mTabIndex, mOrderIndex);
        Fragment restored = getFragmentManager().findFragmentByTag(tag);
        mCurrentPage = restored instanceof NXInstituteFragment
                ? (NXInstituteFragment) restored : new NXInstituteFragment();
        mCurrentPage.setOnDataListener(this);
        mFilter.setOnEventListener(mCurrentPage);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if(!mCurrentPage.isAdded()) {
            transaction = transaction.add(R.id.fl_content, mCurrentPage, tag);
        } else {
            transaction = transaction.show(mCurrentPage);
        }
        System.out.println(transaction.commit());
    }

    /**
     * 跳转至搜索页面
     */
    private void startSearching() {
        Intent intent = new Intent(this, NXSearchForInstituteActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        final int id = v.getId();
        // Clicking the tab already selected does nothing; because mCurrentTab is only ever a tab
        // view, sort headers and the other buttons still pass.
        if(mCurrentTab.getId() == id) {
            return;
        }
        switch (id) {
        case R.id.tv_institute:
            mCurrentTab.setSelected(false);
            mCurrentTab = tvInstitute;
            mCurrentTab.setSelected(true);
            mTabIndex = TAB_INSTITUTES;
            findPage();
            break;
        case R.id.tv_caring_center:
            mCurrentTab.setSelected(false);
            mCurrentTab = tvCaringCenter;
            mCurrentTab.setSelected(true);
            mTabIndex = TAB_CARING_CENTERS;
            findPage();
            break;
        case R.id.ll_district:
            // A second click on the selected header opens its popup 10 px below it instead of
            // switching. mFilter is that header's popup here because the two always change
            // together.
            if(llDistrict.isSelected()) {
                mFilter.showAsDropDown(llDistrict, 0, 10);
                break;
            }
            // Switching headers takes mOrderIndex from the new popup and swaps the sorter, then
            // findPage shows the fragment for this tab and order.
            mCurrentOrder.setSelected(false);
            mCurrentOrder = llDistrict;
            mCurrentOrder.setSelected(true);
            mFilter = mFilterDistrict;
            mSorter = mDistrictSorter;
            mOrderIndex = mFilter.getOrder();
            findPage();
            break;
        case R.id.ll_property:
            if(llProperty.isSelected()) {
                mFilter.showAsDropDown(llProperty, 0, 10);
                break;
            }
            mCurrentOrder.setSelected(false);
            mCurrentOrder = llProperty;
            mCurrentOrder.setSelected(true);
            mFilter = mFilterProperty;
            mSorter = mPropertySorter;
            mOrderIndex = mFilter.getOrder();
            findPage();
            break;
        case R.id.ll_bed_left:
            if(llBedLeft.isSelected()) {
                mFilter.showAsDropDown(llBedLeft, 0, 10);
                break;
            }
            mCurrentOrder.setSelected(false);
            mCurrentOrder = llBedLeft;
            mCurrentOrder.setSelected(true);
            mFilter = mFilterBed;
            mSorter = mBedSorter;
            mOrderIndex = mFilter.getOrder();
            findPage();
            break;
        case R.id.ll_previous:
            finish();
            break;
        case R.id.ll_search:
            startSearching();
            break;
        }
    }

    @Override
    public String getCategory() {
        // Any tab code other than TAB_INSTITUTES, which here can only be TAB_CARING_CENTERS, maps
        // to "1".
        return TAB_INSTITUTES == mTabIndex ? "0" : "1";
    }

    @Override
    public void setOrder(int order) {
        // An order outside the four codes still changes mOrderIndex and the page tag but keeps the
        // previous sorter.
        mOrderIndex = order;
        // Order codes: 3 distance, 9 district, 27 property, 81 beds left
        if(3 == order) {
            mSorter = mDistanceSorter;
        } else if (9 == order) {
            mSorter = mDistrictSorter;
        } else if (27 == order) {
            mSorter = mPropertySorter;
        } else if (81 == order) {
            mSorter = mBedSorter;
        }
        // If the order is unchanged, the tag is the same, so findPage hides and re-shows the same
        // fragment.
        findPage();
    }

    @Override
    public void onDataFetched(List<PensionInfoDto> list) {
        // Sorts the caller's list in place and returns nothing, so the caller sees the new order
        // only through that same list object, which must be modifiable.
        Collections.sort(list, mSorter);
    }
}
