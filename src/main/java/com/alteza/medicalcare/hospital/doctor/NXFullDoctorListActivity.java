/*
 * Shows a filterable, paged list of general practitioners, with a two-level organization picker
 * that slides open above the list. callOrganizationsApi loads the organization tree behind a local
 * "全部" entry, and the picker cannot open until that succeeds. Picking a child organization stores
 * its code and refreshes the list. The doctor list is driven by RA: its refresh and load-more
 * requests both go through callApi, which keeps pageNumber in step and rolls it back on failure.
 * Tapping a doctor opens NXSignDoctorActivity with that doctor's fields.
 */
package com.alteza.medicalcare.hospital.doctor;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseActivity;
import com.alteza.medicalcare.main.myaccount.adapter.LA;
import com.alteza.medicalcare.main.myaccount.adapter.LAI;
import com.alteza.medicalcare.main.myaccount.adapter.VH;
import com.alteza.medicalcare.ui.NRecycleView;
import com.alteza.medicalcare.utility.RA;
import com.joooonho.SelectableRoundedImageView;
import com.neusoft.niox.hghdc.api.tf.resp.GetGpsResp;
import com.neusoft.niox.hghdc.api.tf.resp.GetOrganizationsResp;
import com.neusoft.niox.hghdc.api.tf.resp.GpDto;
import com.neusoft.niox.hghdc.api.tf.resp.OrganizationDto;
import com.telralor.core.net.models.NKCGetGpsReq;
import com.telralor.core.net.models.NKCGetOrganizationsReq;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@ContentView(R.layout.nx_activity_doctor_full_list)
public class NXFullDoctorListActivity extends NXBaseActivity {

    @ViewInject(R.id.tv_title)
    private TextView tittle;

    @ViewInject(R.id.lv2)
    private ListView lv2;

    @ViewInject(R.id.lv3)
    private ListView lv3;

    @ViewInject(R.id.rv)
    private NRecycleView rv;

    @ViewInject(R.id.top)
    private View top;

    @ViewInject(R.id.empty)
    private View empty;

    /**
     * Picker colours: color43be74 is the text of the selected row, colorf5 the background of
     * unselected parent rows, and color3 the normal text.
     */
    private int color3 = Color.parseColor("#333333");
    private int color43be74 = Color.parseColor("#43be74");
    private int colorf5 = Color.parseColor("#f5f5f5");

    private LA<OrganizationDto> orgAdapter;

    private LA<OrganizationDto> subOrgAdapter;

    private List<OrganizationDto> orgList;

    private List<OrganizationDto> subOrgList;

    /**
     * Parent row highlighted in lv2 while the picker is open; it can move away from the committed
     * pick while the user browses.
     */
    private int selectedOrgIndex = 0;

    /**
     * Parent of the last child actually picked; rightClick copies it back into selectedOrgIndex
     * when the picker reopens, so browsing without picking is discarded.
     */
    private int pendingOrgIndex = 0;

    /**
     * Child row highlighted in lv3, meaningful only while selectedOrgIndex equals pendingOrgIndex.
     */
    private int selectedSubIndex = 0;

    /**
     * Child index of the last real pick, restored into selectedSubIndex when the picker reopens.
     */
    private int pendingSubIndex = 0;

    private int count = 0;

    /**
     * Whether the picker panel (top) is visible; rightClick is the only place that flips it.
     */
    private boolean isShow = false;

    /**
     * Organization code of the picked child; while null or empty, callApi sends no organization
     * filter.
     */
    private String code = null;

    /**
     * Last page requested from the server; load-more asks for the next one.
     */
    private int pageNumber = 1;

    /**
     * pageNumber as it was before the latest refresh, so a failed refresh can restore it.
     */
    private int pageNumberBeforeRefresh = 1;

    private RA<GpDto> doctorAdapter;

    private List<GpDto> doctorList;

    /**
     * Stays true until the organization tree has loaded successfully; while true, rightClick
     * refuses to open the picker.
     */
    private boolean loadingData = true;

    /**
     * True after the organization request failed; the next attempt to open the panel asks again.
     */
    private boolean orgLoadFailed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMobClickPage(R.string.nx_full_doctor_page_list);
        // Views must be injected before init, because init uses every injected view.
        x.view().inject(this);
        init();
    }

    private void init() {
        tittle.setText(R.string.nx_activity_general_practitioner);
        orgList = new ArrayList<>();
        // Local "全部" entry that always sits at index 0, ahead of the server organizations appended
        // by callOrganizationsApi.
        OrganizationDto dto = new OrganizationDto();
        dto.setOrganization("全部");
        orgList.add(dto);
        subOrgList = new ArrayList<>();
        initList();

        // Parent list adapter: the row at selectedOrgIndex gets a white background and green text,
        // and the others grey. Rows only repaint on notifyDataSetChanged, so every change of
        // selectedOrgIndex is followed by one.
        orgAdapter = new LA<>(new LAI<OrganizationDto>() {
            @Override
            public View getView(VH itemViewHolder, List<OrganizationDto> data, OrganizationDto item, Context context,
                                int position, View convertView, LayoutInflater in, ViewGroup viewGroup) {
                TextView v1 = (TextView) itemViewHolder.get(R.id.value);
                v1.setText(item.getOrganization());
                if (position == selectedOrgIndex) {
                    convertView.setBackgroundColor(Color.WHITE);
                    v1.setTextColor(color43be74);
                } else {
                    convertView.setBackgroundColor(colorf5);
                    v1.setTextColor(color3);
                }
                return convertView;
            }
        }, orgList, this, R.layout.nx_item_doctor_full_item);

        lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the highlighted parent again does nothing. Otherwise lv3 is refilled
                // with that parent's children, or left empty when it has none. This only changes
                // what is browsed: code and the doctor list stay as they are until a child is
                // tapped.
                if (selectedOrgIndex != position) {
                    selectedOrgIndex = position;
                    subOrgList.clear();
                    if (orgList.get(position).getOrganizationDtos() != null) {
                        subOrgList.addAll(orgList.get(position).getOrganizationDtos());
                    }
                    orgAdapter.notifyDataSetChanged();
                    subOrgAdapter.notifyDataSetChanged();
                }
            }
        });
        lv2.setAdapter(orgAdapter);

        subOrgAdapter = new LA<>(new LAI<OrganizationDto>() {
            @Override
            public View getView(VH itemViewHolder, List<OrganizationDto> data, OrganizationDto item, Context context,
                                int position, View convertView, LayoutInflater in, ViewGroup viewGroup) {
                TextView v1 = (TextView) itemViewHolder.get(R.id.value);
                v1.setText(item.getOrganization());
                // The committed child is only highlighted while browsing its own parent. Example:
                // child 2 of parent 3 is picked, then parent 1 is browsed; row 2 of parent 1 stays
                // uncoloured because pendingOrgIndex is 3 and selectedOrgIndex is 1.
                if (pendingOrgIndex == selectedOrgIndex && position == selectedSubIndex) {
                    v1.setTextColor(color43be74);
                } else {
                    v1.setTextColor(color3);
                }
                return convertView;
            }
        }, subOrgList, this, R.layout.nx_item_doctor_full_item2);

        lv3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Commits the pick. code is set before the refresh, so the new request carries the
                // new filter. rightClick here closes the picker, because isShow is true at this
                // point.
                selectedSubIndex = position;
                pendingSubIndex = position;
                pendingOrgIndex = selectedOrgIndex;
                code = subOrgList.get(position).getOrganizationCode();
                subOrgAdapter.notifyDataSetChanged();
                rightClick();
                doctorAdapter.refresh();
            }
        });
        lv3.setAdapter(subOrgAdapter);

        List<Integer> layouts = new ArrayList<>();
        layouts.add(R.layout.nx_item_doctor_full);
        doctorAdapter = new RA<>(new RA.RAI<GpDto>() {
            @Override
            public void onBindViewHolder(VH itemViewHolder, GpDto
                    item, List dataList, int position, RA.ViewHolder viewHolder) {
                TextView name = (TextView) itemViewHolder.get(R.id.value);
                name.setText(item.getDocName());
                TextView level = (TextView) itemViewHolder.get(R.id.value2);
                // A missing level name shows as an empty string rather than null.
                level.setText(TextUtils.isEmpty(item.getDocLevelName()) ? "" : item.getDocLevelName());
                TextView department = (TextView) itemViewHolder.get(R.id.value3);
                department.setText(item.getOrganization());
                TextView description = (TextView) itemViewHolder.get(R.id.value4);
                String s = item.getRemark() == null ? "" : item.getRemark();
                description.setText(s);
                SelectableRoundedImageView photo = (SelectableRoundedImageView) itemViewHolder.get(R.id.image);
                // Cancels a pending load and resets the placeholder first because rows are reused
                // and could otherwise show the previous doctor's photo.
                Glide.clear(photo);
                photo.setImageResource(R.drawable.doctor_test);
                if (!TextUtils.isEmpty(item.getPic())) {
                    Glide.with(NXFullDoctorListActivity.this).load(item.getPic()).fallback(R.drawable.doctor_test)
                            .error(R.drawable.doctor_test).into(photo);
                }
            }
        }, this, doctorList, layouts);

        // RA asks for data through these two callbacks; callApi gets exactly one non-null
        // receiver, and isRefresh says which one.
        doctorAdapter.setDataController(new RA.DataController<GpDto>() {
            @Override
            public void onRefresh(RA.RefreshDataReceiver<GpDto> lessListRefreshDataReceiver) {
                callApi(lessListRefreshDataReceiver, null, true);
            }

            @Override
            public void onLoadMore(RA.LoadMoreDataReceiver<GpDto> lessListLoadMoreDataReceiver) {
                callApi(null, lessListLoadMoreDataReceiver, false);
            }
        });

        doctorAdapter.setOnItemClickListener(new RA.OnItemClickListener<GpDto>() {
            @Override
            public void onItemClickListener(GpDto item, int position, List<GpDto> subList, VH itemViewHolder,
                                            View itemView, RA.ViewHolder viewHolder) {
                // The code argument is null, so the detail screen shows the passed intro and
                // remark instead of fetching them.
                NXSignDoctorActivity.start(NXFullDoctorListActivity.this,item.getPic(),item.getDocName(),item.getOrganization()
                        ,item.getRemark(),item.getIntro(),null);
            }
        });

        // Registers RA's tip text for each of its numeric state keys.
        doctorAdapter.setLoadMoreTips(0, getString(R.string.n_tip_load_more_normal));
        doctorAdapter.setLoadMoreTips(3, getString(R.string.n_tip_load_more_loading));
        doctorAdapter.setLoadMoreTips(5, getString(R.string.n_tip_load_more_load_failed));
        doctorAdapter.setLoadMoreTips(4, getString(R.string.n_tip_load_more_load_all));
        doctorAdapter.setLoadMoreTips(1, getString(R.string.n_tip_refresh_refreshing));
        doctorAdapter.setLoadMoreTips(2, getString(R.string.n_tip_refresh_refresh_failed));
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(llm);
        rv.setAdapter(doctorAdapter);
        // The first refresh runs with code still null, so it lists all doctors, while the
        // organization tree loads at the same time.
        doctorAdapter.refresh();
        callOrganizationsApi();
    }

    private void initList() {

    }

    @Event({R.id.ll_previous, R.id.right_layout})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.ll_previous:
                finish();
                break;
            case R.id.right_layout:
                rightClick();
                break;
        }
    }

    private void rightClick() {
        // The panel cannot open before callOrganizationsApi has filled orgList, but it can always be
        // closed.
        if (!isShow && loadingData) {
            if (orgLoadFailed) {
                orgLoadFailed = false;
                callOrganizationsApi();
            }
            Toast.makeText(this, "数据加载中，请稍候...", Toast.LENGTH_SHORT).show();
            return;
        }
        // Reopening restores the committed parent and child and rebuilds lv3 from that parent,
        // undoing any unfinished browsing.
        if (!isShow) {
            selectedOrgIndex = pendingOrgIndex;
            selectedSubIndex = pendingSubIndex;
            subOrgList.clear();
            if (orgList.get(selectedOrgIndex).getOrganizationDtos() != null) {
                subOrgList.addAll(orgList.get(selectedOrgIndex).getOrganizationDtos());
            }
            orgAdapter.notifyDataSetChanged();
            subOrgAdapter.notifyDataSetChanged();
        }
        isShow = !isShow;
        top.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Loads one page of doctors. A refresh asks for page 1, and a load-more asks for pageNumber +
     * 1. Page numbers change before the request and are rolled back if the request fails or the
     * response is not status 0.
     */
    private void callApi(RA.RefreshDataReceiver<GpDto> lessListRefreshDataReceiver,
                         RA.LoadMoreDataReceiver<GpDto> lessListLoadMoreDataReceiver, boolean isRefresh) {
        final NKCGetGpsReq req = new NKCGetGpsReq();
        // A refresh always restarts at page 1 but remembers the old page for rollBackPageNumber.
        if (isRefresh) {
            pageNumberBeforeRefresh = pageNumber;
            pageNumber = 1;
            req.setPageindex("1");
            showWaitingDialog();
        } else {
            // Pre-increment: with pageNumber 2, the request asks for page "3" and pageNumber is
            // already 3 while the request runs.
            req.setPageindex("" + ++pageNumber);
        }
        Log.e("Imquning", "PageNumber   " + pageNumber);
        if (!TextUtils.isEmpty(code)) req.setOrganizationCode(code);
        // fetchDataViaSsl runs on an io thread, and the observer callbacks run on the main thread,
        // where views can be touched.
        rx.Observable.unsafeCreate(new rx.Observable.OnSubscribe<GetGpsResp>() {
            @Override
            public void call(Subscriber<? super GetGpsResp> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    try {
                        subscriber.onNext(fetchDataViaSsl(req));
                    } catch (Exception e) {
                        // Any fetch exception arrives as onError with its throwable;
                        // onError closes the dialog and undoes the page number change.
                        subscriber.onError(e);
                    } finally {
                        subscriber.onCompleted();
                    }
                }
            }
        }).compose(bindToLifecycle()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.Observer<GetGpsResp>() {
            @Override
            public void onCompleted() {
                hideWaitingDialog();
            }

            @Override
            public void onError(Throwable e) {
                hideWaitingDialog();
                rollBackPageNumber(isRefresh);
            }

            @Override
            public void onNext(GetGpsResp resp) {
                // Only a header status of 0 counts as success; anything else, including a null
                // response or header, undoes the page change.
                if (resp != null && resp.getHeader() != null && resp.getHeader().getStatus() == 0) {
                    if (isRefresh) {
                        // A null doctor list is passed on as an empty list, so the receiver never
                        // gets null.
                        lessListRefreshDataReceiver.receiveRefreshData(resp.getGpDtos() == null ? new ArrayList<GpDto>() : resp.getGpDtos());
                        // After a refresh the list jumps back to the top, and the empty view shows
                        // when the page has no doctors.
                        rv.getLayoutManager().scrollToPosition(0);
                        if (resp.getGpDtos() == null || resp.getGpDtos().size() == 0) {
                            empty.setVisibility(View.VISIBLE);
                        } else {
                            empty.setVisibility(View.GONE);
                        }
                    } else {
                        lessListLoadMoreDataReceiver.receiveLoadMoreData(resp.getGpDtos() == null ? new ArrayList<GpDto>() : resp.getGpDtos());
                    }
                    // Each page is counted as 20 doctors. Example: totalNum 45 on page 2 gives 40
                    // < 45, so there are more; on page 3 it gives 60 >= 45, so there are no more.
                    if (pageNumber * 20 >= resp.getTotalNum()) {
                        if (isRefresh) lessListRefreshDataReceiver.noMore();
                        else lessListLoadMoreDataReceiver.noMore();
                    } else {
                        if (isRefresh) lessListRefreshDataReceiver.hasMore();
                        else lessListLoadMoreDataReceiver.hasMore();
                    }
                    Log.e("Imquning", "Total   " + resp.getTotalNum());
                } else {
                    rollBackPageNumber(isRefresh);

                }
            }
        });
    }

    /**
     * Undoes the page number change of a request that failed.
     */
    private void rollBackPageNumber(boolean isRefresh) {
        // Example: a load-more that failed for page 3 brings pageNumber back to 2, and a failed
        // refresh restores the saved page.
        if (isRefresh) pageNumber = pageNumberBeforeRefresh;
        else pageNumber--;
        // Clamps both counters so the next request never asks for page 0 or less.
        if (pageNumber < 1 || pageNumberBeforeRefresh < 1) {
            pageNumber = 1;
            pageNumberBeforeRefresh = 1;
        }
    }

    /**
     * Fetches the organization tree once. Success appends it to orgList and ends the loading block.
     */
    private void callOrganizationsApi() {
        final NKCGetOrganizationsReq req = new NKCGetOrganizationsReq();
        rx.Observable.unsafeCreate(new rx.Observable.OnSubscribe<GetOrganizationsResp>() {
            @Override
            public void call(Subscriber<? super GetOrganizationsResp> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    try {
                        subscriber.onNext(fetchDataViaSsl(req));
                    } catch (Exception e) {
                        subscriber.onError(e);
                    } finally {
                        subscriber.onCompleted();
                    }
                }
            }
        }).compose(bindToLifecycle()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.Observer<GetOrganizationsResp>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Lets the next tap on right_layout retry the request (see rightClick).
                orgLoadFailed = true;
            }

            @Override
            public void onNext(GetOrganizationsResp resp) {
                if (resp != null && resp.getHeader() != null && resp.getHeader().getStatus() == 0) {
                    List<OrganizationDto> l = resp.getOrganizationDtos();
                    // Server organizations are appended after the local "全部" entry, which stays at
                    // index 0.
                    if (l != null) orgList.addAll(l);
                    // The i < 1 bound makes this run only for index 0. It gives the local entry a
                    // "全部" child with the same organization code, at the front of its child list,
                    // creating that list if it is missing.
                    for (int i = 0; i < orgList.size() && i < 1; i++) {
                        OrganizationDto d = orgList.get(i);
                        OrganizationDto d2 = new OrganizationDto();
                        d2.setOrganizationCode(d.getOrganizationCode());
                        d2.setOrganization("全部");
                        List<OrganizationDto> l2 = d.getOrganizationDtos();
                        if (l2 == null) {
                            l2 = new ArrayList<>();
                            d.setOrganizationDtos(l2);
                        }
                        l2.add(0, d2);
                    }
                    orgAdapter.notifyDataSetChanged();
                    // orgList.get(0) has a non-null child list here, because the loop above creates
                    // one if it is missing.
                    subOrgList.addAll(orgList.get(0).getOrganizationDtos());
                    subOrgAdapter.notifyDataSetChanged();
                    // Success unblocks the picker; a failed or non-zero response leaves
                    // loadingData true.
                    loadingData = false;
                }
            }
        });
    }
}
