/*
 * Lists elderly-care facilities of one of two kinds, lets the user narrow the list with three
 * drop-down filter panels, and lets them phone a facility. A tab index ("0" or "1") and three
 * committed filter values feed callGetPensionInfoApi, which fetches on an IO thread and hands the
 * whole result to the ra adapter in one refresh; load-more always reports no more data. Each
 * filter panel keeps a pending choice (vTemp*, index*Temp) that becomes the committed one (v*,
 * index*) only on confirm, which then triggers a refresh. doTabView closes the previously opened
 * panel before opening another. A row's call button puts its numbers into a popup, and
 * onPhoneClick cleans the chosen number and dials it if CALL_PHONE is granted, or else requests
 * that permission.
 */
package com.alteza.medicalcare.main.homepage.aged2;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseActivity;
import com.alteza.medicalcare.main.homepage.aged.NXSearchForInstituteActivity;
import com.alteza.medicalcare.main.homepage.aged.listeners.NXPhoneClickListener;
import com.alteza.medicalcare.main.homepage.aged.views.NXPhonePopWin;
import com.alteza.medicalcare.main.myaccount.adapter.VH;
import com.alteza.medicalcare.ui.NRecycleView;
import com.alteza.medicalcare.utility.RA;
import com.neusoft.niox.hghdc.api.tf.resp.GetPensionInfoResp;
import com.neusoft.niox.hghdc.api.tf.resp.PensionInfoDto;
import com.telralor.core.net.models.NKCGetPensionInfoReq;
import com.telralor.core.ui.NKCAutoScaleLinearLayout;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 养老机构
 */

@ContentView(R.layout.nx_activity_aged_caring2)
public class NXAgedCaringActivity2 extends NXBaseActivity implements NXPhoneClickListener {
    private RA<PensionInfoDto> ra;
    @ViewInject(R.id.ll_previous)
    private NKCAutoScaleLinearLayout llPrevious;
    @ViewInject(R.id.tv_institute)
    private TextView tvInstitute;
    @ViewInject(R.id.tv_caring_center)
    private TextView tvCaringCenter;

    /**
     * Facility type sent as agedType and as the search "type" extra: "0" for the institute tab,
     * "1" for the caring-center tab. initPage sets it to "0".
     */
    private String index;
    @ViewInject(R.id.ll_search)
    private NKCAutoScaleLinearLayout llSearch;
    @ViewInject(R.id.ll_district)
    private NKCAutoScaleLinearLayout llDistrict;
    @ViewInject(R.id.ll_property)
    private NKCAutoScaleLinearLayout llProperty;
    @ViewInject(R.id.ll_bed_left)
    private NKCAutoScaleLinearLayout llBedLeft;
    @ViewInject(R.id.tvOne)
    private TextView tvOne;
    @ViewInject(R.id.tvTwo)
    private TextView tvTwo;
    @ViewInject(R.id.tvThree)
    private TextView tvThree;
    @ViewInject(R.id.one)
    private View one;
    @ViewInject(R.id.two)
    private View two;
    @ViewInject(R.id.three)
    private View three;

    @ViewInject(R.id.value101)
    private View value101;
    @ViewInject(R.id.value201)
    private View value201;
    @ViewInject(R.id.value301)
    private View value301;
    /**
     * Committed option view for each filter panel (district, property, bed count). Reopening a
     * panel moves the highlight back to this view, and confirm copies the pending view into it.
     */
    private View v;
    private View v2;
    private View v3;

    /**
     * Pending option view for each panel, highlighted while the panel is open and not yet
     * confirmed. Reset points it at the panel's default option (value101/201/301), and onItemClick
     * points it at the tapped option.
     */
    private View vTemp;
    private View vTemp2;
    private View vTemp3;

    /**
     * The panel last opened by doTabView and its header. doTabView hides and deselects these
     * before opening another panel, so they must not be null, which initPage ensures before any
     * click.
     */
    private View indexView;
    private View indexView2;

    /**
     * Committed filter values go into the request only when they are not null. The *Temp twins
     * hold the pending pick from onItemClick and are copied over only on confirm. Reset sets the
     * pending value to null, which means no filter.
     */
    private String indexOne;
    private String indexOneTemp;
    private String indexTwo;
    private String indexTwoTemp;
    private String indexThree;
    private String indexThreeTemp;

    @ViewInject(R.id.rv)
    private NRecycleView rv;
    @ViewInject(R.id.empty)
    private View empty;

    private List<PensionInfoDto> rl;
    private NXPhonePopWin mPhonePopWin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);

        init();

        // Triggers the first load for the default tab with no filters. ra exists only after init()
        // has run initPage(), so this must come after it.
        ra.refresh();
    }

    private void init() {
        setMobClickPage(R.string.nx_activity_aged_caring);
        mPhonePopWin = new NXPhonePopWin(this, this);
        llPrevious.setOnClickListener(this);
        tvInstitute.setOnClickListener(this);
        tvCaringCenter.setOnClickListener(this);
        llSearch.setOnClickListener(this);
        llDistrict.setOnClickListener(this);
        llProperty.setOnClickListener(this);
        llBedLeft.setOnClickListener(this);

        // The reset and confirm buttons of each panel, and d/d2/d3, all route to onClick. d/d2/d3
        // close their panel without touching its pending choice.
        findViewById(R.id.reset11).setOnClickListener(this);
        findViewById(R.id.confirm12).setOnClickListener(this);

        findViewById(R.id.reset21).setOnClickListener(this);
        findViewById(R.id.confirm22).setOnClickListener(this);

        findViewById(R.id.reset31).setOnClickListener(this);
        findViewById(R.id.confirm32).setOnClickListener(this);

        findViewById(R.id.d).setOnClickListener(this);
        findViewById(R.id.d2).setOnClickListener(this);
        findViewById(R.id.d3).setOnClickListener(this);

        initPage();
    }

    private void initPage() {
        tvInstitute.setSelected(true);
        tvCaringCenter.setSelected(false);

        index = "0";

        // Seeds doTabView's "previous panel" so that the first open has a non-null panel to hide
        // and a header to deselect.
        indexView = one;
        indexView2 = llDistrict;

        // Committed and pending views both start at each panel's default option. This matches the
        // null filter values, and it is the same view that reset selects.
        v = findViewById(R.id.value101);
        vTemp = v;
        v.setSelected(true);

        v2 = findViewById(R.id.value201);
        vTemp2 = v2;
        v2.setSelected(true);

        v3 = findViewById(R.id.value301);
        vTemp3 = v3;
        v3.setSelected(true);

        List<Integer> layouts = new ArrayList<>();
        layouts.add(R.layout.nx_item_institute2);

        ra = new RA<>(new RA.RAI<PensionInfoDto>() {
            @Override
            public void onBindViewHolder(VH vh, final PensionInfoDto pension, List list, int position, RA.ViewHolder holder) {
                // Empty text is written explicitly because a holder can be rebound to another
                // facility. Leaving the view untouched would show the previous row's value.
                TextView tvBedLeft = (TextView) vh.get(R.id.tv_bed_left);
                String bed = pension.getAgedBeds();
                if (!TextUtils.isEmpty(bed)) {
                    tvBedLeft.setText(bed);
                } else {
                    tvBedLeft.setText("");
                }

                TextView tvName = (TextView) vh.get(R.id.tv_name);
                String name = pension.getAgedName();
                if (!TextUtils.isEmpty(name)) {
                    tvName.setText(name);
                } else {
                    tvName.setText("");
                }

                TextView tvAddress = (TextView) vh.get(R.id.tv_address);
                String address = pension.getAgedAddress();
                if (!TextUtils.isEmpty(address)) {
                    tvAddress.setText(address);
                } else {
                    tvAddress.setText("");
                }

                // Distance is never shown in this list.
                vh.get(R.id.tv_distance).setVisibility(View.GONE);

                View v = vh.get(R.id.call);
                View line = vh.get(R.id.line);
                // The listener captures this row's pension, so a rebind replaces it with the new
                // row's data. A tel of "111/222" becomes two entries in the popup. A null or empty
                // tel does nothing.
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String agedTel = pension.getAgedTel();
                        if (!TextUtils.isEmpty(agedTel)) {
                            String[] phones = agedTel.split("/");
                            listPhones(phones);
                        }

                    }
                });

                // The call button and its divider line hide together when there is no number,
                // which matches the click guard above.
                if (TextUtils.isEmpty(pension.getAgedTel())) {
                    v.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                } else {
                    v.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                }

            }
        }, this, rl, layouts);
        ra.setDataController(new RA.DataController<PensionInfoDto>() {
            @Override
            public void onRefresh(RA.RefreshDataReceiver<PensionInfoDto> refreshDataReceiver) {
                // Every refresh goes through callGetPensionInfoApi with the current index and
                // committed filters. That includes the one from onCreate, a tab switch and a
                // filter confirm.
                callGetPensionInfoApi(refreshDataReceiver);
            }

            @Override
            public void onLoadMore(RA.LoadMoreDataReceiver<PensionInfoDto> loadMoreDataReceiver) {
                // No paging: the refresh response already holds all results, so load-more delivers
                // nothing and reports the end at once.
                loadMoreDataReceiver.receiveLoadMoreData(null);
                loadMoreDataReceiver.noMore();
            }
        });
        ra.setLoadMoreTips(0, getString(R.string.n_tip_load_more_normal));
        ra.setLoadMoreTips(3, getString(R.string.n_tip_load_more_loading));
        ra.setLoadMoreTips(5, getString(R.string.n_tip_load_more_load_failed));
        ra.setLoadMoreTips(4, getString(R.string.n_tip_load_more_load_all));
        ra.setLoadMoreTips(1, getString(R.string.n_tip_refresh_refreshing));
        ra.setLoadMoreTips(2, getString(R.string.n_tip_refresh_refresh_failed));
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(llm);
        rv.setAdapter(ra);
        ra.notifyDataSetChanged();
    }


    private void startSearching() {
        Intent intent = new Intent(NXAgedCaringActivity2.this, NXSearchForInstituteActivity.class);
        // The search screen receives the current tab's type under the "type" extra.
        intent.putExtra("type", index);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        // The base class sees the click first; the cases below handle only this screen's ids.
        super.onClick(view);
        int id = view.getId();
        switch (id) {
            case R.id.ll_previous:
                finish();
                break;
            case R.id.ll_search:
                startSearching();
                break;
            case R.id.tv_caring_center:
                // Tapping the tab that is already active is ignored, which avoids a repeat
                // refresh. index is set before ra.refresh() because the request reads it. The
                // committed filters carry over to the other tab.
                if (!"1".equals(index)) {
                    tvCaringCenter.setSelected(true);
                    tvInstitute.setSelected(false);
                    index = "1";
                    ra.refresh();
                }
                break;
            case R.id.tv_institute:
                if (!"0".equals(index)) {
                    tvInstitute.setSelected(true);
                    tvCaringCenter.setSelected(false);
                    index = "0";
                    ra.refresh();
                }
                break;
            case R.id.ll_district:
                // Toggles the district panel, then drops any unconfirmed pick by moving the
                // highlight back to the committed option v. This runs when the panel closes as
                // well as when it opens.
                doTabView(one, llDistrict);
                if (vTemp != null) {
                    vTemp.setSelected(false);
                }
                vTemp = v;
                if (vTemp != null) {
                    vTemp.setSelected(true);
                }
                break;
            // Reset changes only the pending state: the highlight moves to value101 and the
            // pending value becomes null. Nothing is sent until confirm.
            case R.id.reset11:
                if (vTemp != null) {
                    vTemp.setSelected(false);
                }

                if (value101 != null) {
                    value101.setSelected(true);
                }
                vTemp = value101;
                indexOneTemp = null;
                break;
            case R.id.confirm12:
                // The panel is showing when its confirm button is tapped, so doTabView closes it
                // here. The code then copies pending to committed and refreshes.
                doTabView(one, llDistrict);
                v = vTemp;
                indexOne = indexOneTemp;
                // A null or empty value shows the panel's heading instead. For example, with
                // indexOne null, s is "全部" and tvOne reads "区域".
                String s = TextUtils.isEmpty(indexOne)?"全部":indexOne;
                tvOne.setText("全部".equals(s) ? "区域" : s);
                ra.refresh();
                break;

            case R.id.ll_property:
                // Same open-and-discard sequence as the district panel, applied to the property
                // panel and its v2/vTemp2 pair.
                doTabView(two, llProperty);
                if (vTemp2 != null) {
                    vTemp2.setSelected(false);
                }
                vTemp2 = v2;
                if (vTemp2 != null) {
                    vTemp2.setSelected(true);
                }
                break;
            case R.id.reset21:
                if (vTemp2 != null) {
                    vTemp2.setSelected(false);
                }

                if (value201 != null) {
                    value201.setSelected(true);
                }
                vTemp2 = value201;
                indexTwoTemp = null;
                break;
            case R.id.confirm22:
                doTabView(two, llProperty);
                v2 = vTemp2;
                indexTwo = indexTwoTemp;
                s = TextUtils.isEmpty(indexTwo)?"全部":indexTwo;
                tvTwo.setText("全部".equals(s) ? "机构性质" : s);
                ra.refresh();
                break;

            case R.id.ll_bed_left:
                doTabView(three, llBedLeft);

                if (vTemp3 != null) {
                    vTemp3.setSelected(false);
                }
                vTemp3 = v3;
                if (vTemp3 != null) {
                    vTemp3.setSelected(true);
                }
                break;
            case R.id.reset31:
                if (vTemp3 != null) {
                    vTemp3.setSelected(false);
                }

                if (value301 != null) {
                    value301.setSelected(true);
                }
                vTemp3 = value301;
                indexThreeTemp = null;
                break;
            case R.id.confirm32:
                doTabView(three, llBedLeft);
                v3 = vTemp3;
                indexThree = indexThreeTemp;
                // Bed-count values are codes, so the label comes from getS. For example,
                // indexThree "2" shows "50个以上", while an unknown code gives "全部" and so the
                // heading "床位数".
                s = TextUtils.isEmpty(indexThree)?"全部":getS(indexThree);
                tvThree.setText("全部".equals(s) ? "床位数" : s);
                ra.refresh();
                break;
            case R.id.d:
                // Closes the district panel only if it is showing. Its pending pick stays until
                // ll_district reopens the panel, which discards it.
                if (one.isShown()) {
                    one.setVisibility(View.GONE);
                    llDistrict.setSelected(false);
                }
                break;
            case R.id.d2:
                if (two.isShown()) {
                    two.setVisibility(View.GONE);
                    llProperty.setSelected(false);
                }
                break;
            case R.id.d3:
                if (three.isShown()) {
                    three.setVisibility(View.GONE);
                    llBedLeft.setSelected(false);
                }
                break;
        }
    }

    /**
     * Opens panel v with header v2, or closes the panel if it is already showing. Opening first
     * hides the previously opened panel and deselects its header. For example, with district open,
     * tapping property hides one, deselects llDistrict and shows two. isShown also needs every
     * ancestor to be visible.
     */
    private void doTabView(View v, View v2) {
        if (v.isShown()) {
            v.setVisibility(View.GONE);
            v2.setSelected(false);
        } else {
            indexView.setVisibility(View.GONE);
            indexView2.setSelected(false);
            indexView = v;
            indexView2 = v2;
            v.setVisibility(View.VISIBLE);
            v2.setSelected(true);
        }
    }


    /**
     * Builds the request from index and the committed filters, leaving unset any filter whose
     * value is null. It then shows the waiting dialog and runs fetchDataViaSsl on an IO thread.
     * Results come back on the main thread, and the subscription is bound to the activity
     * lifecycle.
     */
    private void callGetPensionInfoApi(final RA.RefreshDataReceiver<PensionInfoDto> refreshDataReceiver) {
        final NKCGetPensionInfoReq req = new NKCGetPensionInfoReq();
        req.setAgedType(index);
        if (indexOne != null) {
            req.setAgedArea(indexOne);
        }
        if (indexTwo != null) {
            req.setAgedNature(indexTwo);
        }
        if (indexThree != null) {
            req.setScBeds(indexThree);
        }

        showWaitingDialog();
        Observable.unsafeCreate(new Observable.OnSubscribe<GetPensionInfoResp>() {
            @Override
            public void call(Subscriber<? super GetPensionInfoResp> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    // onCompleted runs in finally, so it fires after onError too. The subscriber
                    // hides the waiting dialog in onCompleted on success and in onError on failure.
                    try {
                        subscriber.onNext(fetchDataViaSsl(req));
                    } catch (Exception e) {
                        subscriber.onError(e);
                    } finally {
                        // onCompleted also follows onError here, where it is not delivered, so
                        // onError closes the dialog itself.
                        subscriber.onCompleted();
                    }
                }
            }
        })
                .compose(this.<GetPensionInfoResp>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetPensionInfoResp>() {
                    @Override
                    public void onCompleted() {
                        hideWaitingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideWaitingDialog();
                        // A failed call passes null to the adapter as the refresh data. The empty
                        // view keeps its current state.
                        refreshDataReceiver.receiveRefreshData(null);
                    }

                    @Override
                    public void onNext(GetPensionInfoResp getPensionInfoResp) {
                        if (getPensionInfoResp != null) {
                            // Scrolls to the top so a new tab's or filter's results start at the
                            // first row.
                            rv.getLayoutManager().scrollToPosition(0);
                            List<PensionInfoDto> l = getPensionInfoResp.getPensionInfoDtos();
                            refreshDataReceiver.receiveRefreshData(l);
                            // The response holds the full list, so the adapter is told there is
                            // nothing more to load.
                            refreshDataReceiver.noMore();
                            // The empty view appears for both a null list and an empty one.
                            if (l == null || l.size() == 0) {
                                empty.setVisibility(View.VISIBLE);
                            } else {
                                empty.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    /**
     * Records a pending choice for a tapped filter option. Helper.click maps the view id to an
     * Item: its type (1, 2 or 3) names the panel, and its value becomes that panel's pending
     * filter. The previous pending view is deselected first, which keeps one highlighted option
     * per panel. Committed values change only on confirm.
     */
    public void onItemClick(View v) {
        Helper.Item item = Helper.click(v.getId());
        if (item.getType() == 1) {
            if (vTemp != null) {
                vTemp.setSelected(false);
            }
            vTemp = v;
            indexOneTemp = item.getValue();
        } else if (item.getType() == 2) {
            if (vTemp2 != null) {
                vTemp2.setSelected(false);
            }
            vTemp2 = v;
            indexTwoTemp = item.getValue();
        } else if (item.getType() == 3) {
            if (vTemp3 != null) {
                vTemp3.setSelected(false);
            }
            vTemp3 = v;
            indexThreeTemp = item.getValue();
        }
        v.setSelected(true);
    }

    /**
     * Maps bed-count codes "0" to "3" to their labels. null and any other code give "全部", which
     * onClick turns into the "床位数" heading.
     */
    private String getS(String string) {
        String s;
        if (string == null) {
            s = "全部";
        } else {
            switch (string) {
                case "0":
                    s = "0-10个";
                    break;
                case "1":
                    s = "10个以上";
                    break;
                case "2":
                    s = "50个以上";
                    break;
                case "3":
                    s = "100个以上";
                    break;
                default:
                    s = "全部";
                    break;
            }
        }
        return s;
    }

    @Override
    public void onDataPrepared() {
        // Shows the phone popup at the bottom of the window; llPrevious only supplies the window
        // to attach it to.
        mPhonePopWin.showAtLocation(llPrevious, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onPhoneClick(String phone) {
        // Keeps only digits and hyphens. At least eight digits, a hyphen and more digits keep the
        // tail after a comma, so "01012345678-123" becomes "01012345678,123". Any other form loses
        // its hyphens, so "0571-8888888" becomes "05718888888".
        String s = phone.replaceAll(" ", "").replaceAll("[^0-9-]", "");
        if (s.matches("[0-9]{8,}-[0-9]+")) {
            s = s.replace("-", ",");
        } else {
            s = s.replace("-", "");
        }

        // With CALL_PHONE granted, the number fills the nx_tel_header format string and
        // ACTION_CALL dials it directly. Otherwise this tap only requests the permission and
        // places no call; the request is bound to the activity lifecycle.
        int checkPermission = ActivityCompat.checkSelfPermission(NXAgedCaringActivity2.this, Manifest.permission.CALL_PHONE);
        if (checkPermission == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(getString(R.string.nx_tel_header, s)));
            startActivity(intent);
        } else {
            // 弹窗需要用户手动开启权限
            RxPermissions.getInstance(this)
                    .request(Manifest.permission.CALL_PHONE)
                    .compose(this.<Boolean>bindToLifecycle())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            System.out.println();
                        }
                    });
        }
    }

    private void listPhones(String[] phones) {
        // phones comes from splitting a facility's tel on "/" in the row's call listener.
        mPhonePopWin.displayPhones(phones);
    }
}
