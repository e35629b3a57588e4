/*
 * Shows a hospital's departments as a list grouped by the first letter of each name's pinyin, with
 * a side index bar for jumping between letters. On creation it reads the hospital id from the
 * intent, wires the list and index listeners, then requests the departments on an IO thread and
 * handles the reply on the main thread. A successful reply is turned into sort models by
 * filledData, which also fills and shows the index bar. The models are then sorted and bound to
 * the list. Tapping a row opens the doctor schedule screen with that department and the hospital
 * id.
 */
package com.alteza.medicalcare.hospital.department;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseActivity;
import com.alteza.medicalcare.hospital.department.view.ContactSortModel;
import com.alteza.medicalcare.hospital.department.view.PinyinComparator;
import com.alteza.medicalcare.hospital.department.view.PinyinUtils;
import com.alteza.medicalcare.hospital.department.view.SideBar;
import com.alteza.medicalcare.hospital.schedule.NXDoctorScheduleActivity;
import com.neusoft.niox.hghdc.api.tf.resp.DeptInfo;
import com.neusoft.niox.hghdc.api.tf.resp.GetDeptResp;
import com.telralor.core.net.models.NKCGetDeptReq;
import com.telralor.core.ui.NKCAutoScaleLinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 科室列表界面
 */
@ContentView(R.layout.nx_activity_dept_list)
public class NXDeptListActivity extends NXBaseActivity {

    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.ll_previous)
    private NKCAutoScaleLinearLayout llPrevious;
    @ViewInject(R.id.sb_sidebar)
    private SideBar sideBar;
    @ViewInject(R.id.lv_dept)
    private ListView lvDept;
    /**
     * Holds the rows in the order the adapter shows them, so a list position indexes this list
     * directly; it stays null until the first successful reply.
     */
    private List<ContactSortModel> mSortList;
    NXSortAdapter adapter;
    private String hospId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMobClickPage(R.string.dept_list);
        x.view().inject(this);
        init();
    }

    private void init() {
        // The id may be null or empty; the request then goes out without a hospital id, and the
        // schedule screen is passed the same value.
        hospId = getIntent().getStringExtra("hosp_id");
        initEvents();
        callGetDept();
        tvTitle.setText(R.string.dept_list);
        llPrevious.setOnClickListener(this);
        // The index bar stays hidden until filledData has letters to show, and it is made visible
        // only when at least one letter was collected.
        sideBar.setVisibility(View.GONE);
        setNoDataBackgroundView(lvDept, getString(R.string.nx_log_empty));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_previous:
                finish();
                break;
            default:
                break;
        }
    }

    private void initEvents() {

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                if (adapter != null) {
                    // Only the first character of the touched index entry is used; -1 means no row
                    // starts with it, so the list is not moved.
                    int position = adapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        lvDept.setSelection(position);
                    }
                }
            }
        });

        lvDept.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mSortList != null) {
                    // The position can index mSortList directly because mSortList is sorted before
                    // the adapter is built on it, so row positions match list indexes.
                    ContactSortModel model = mSortList.get(position);
                    Intent intent = new Intent(NXDeptListActivity.this, NXDoctorScheduleActivity.class);
                    intent.putExtra("dept_info", model.getDeptInfo());
                    intent.putExtra("hosp_id", hospId);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * 为ListView填充数据
     */
    private List<ContactSortModel> filledData(List<DeptInfo> date) {
        List<ContactSortModel> mSortList = new ArrayList<ContactSortModel>();
        ArrayList<String> indexString = new ArrayList<String>();
        for (int i = 0; i < date.size(); i++) {
            ContactSortModel sortModel = new ContactSortModel();
            DeptInfo dto = date.get(i);

            // Entries with no name are dropped, so the result can be shorter than the input and
            // adds no index letter for them.
            if (dto == null || TextUtils.isEmpty(dto.getDeptName())) continue;

            sortModel.setDeptInfo(dto);

            // 汉字转换成拼音
            String pinyin = PinyinUtils.getPingYin(dto.getDeptName());
            // Only the first pinyin character decides the group; for example, a name whose pinyin
            // starts with "n" lands under "N", while anything that is not A–Z after upper-casing
            // goes under "#".
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
                if (!indexString.contains(sortString)) {
                    indexString.add(sortString);
                }
            } else {
                sortModel.setSortLetters("#");
                if (!indexString.contains("#")) {
                    indexString.add("#");
                }
            }
            mSortList.add(sortModel);
        }
        //将不是否拼音的在最后或者最前显示。
        Collections.sort(indexString, new Comparator<String>() {
            @Override
            public int compare(String lsh, String rsh) {
                // This comparator puts "#" after every letter and "@" before them, and orders
                // other entries alphabetically; for example, the collected ["#", "K", "E"] becomes
                // ["E", "K", "#"].
                if (lsh.equals("@") || rsh.equals("#")) {
                    return -1;
                } else if (lsh.equals("#") || rsh.equals("@")) {
                    return 1;
                } else {
                    return lsh.compareTo(rsh);
                }
            }
        });
        sideBar.setIndexText(indexString);
        if (indexString.size() == 0) {
            sideBar.setVisibility(View.GONE);
        } else {
            sideBar.setVisibility(View.VISIBLE);
        }
        return mSortList;
    }

    /*
     * 科室
     */
    private void callGetDept() {
        final NKCGetDeptReq req = new NKCGetDeptReq();
        if (!TextUtils.isEmpty(hospId)) {
            req.setHospId(hospId);
        }
        showWaitingDialog();
        // The request runs through fetchDataViaSsl on an IO thread, and results are delivered on
        // the main thread, so the list and index bar can be updated directly.
        Observable.create(new Observable.OnSubscribe<GetDeptResp>() {
            @Override
            public void call(Subscriber<? super GetDeptResp> subscriber) {
                if (subscriber.isUnsubscribed()) {
                    return;
                } else {
                    GetDeptResp resp = fetchDataViaSsl(req);
                    subscriber.onNext(resp);
                    subscriber.onCompleted();
                }
            }
        })
                .compose(this.<GetDeptResp>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetDeptResp>() {
                    @Override
                    public void onCompleted() {
                        hideWaitingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideWaitingDialog();
                    }

                    @Override
                    public void onNext(GetDeptResp deptResp) {
                        showWaitingDialog();
                        // A missing reply, a missing header or a non-zero status leaves the
                        // current list as it is.
                        if (deptResp == null || deptResp.getHeader() == null || deptResp.getHeader().getStatus() != 0) {
                            return;
                        }
                        if (deptResp != null && deptResp.getDeptInfos() != null) {
                            mSortList = filledData(deptResp.getDeptInfos());
                            Collections.sort(mSortList, new PinyinComparator());
                            adapter = new NXSortAdapter(NXDeptListActivity.this, mSortList);
                            lvDept.setAdapter(adapter);
                        }
                    }
                });

    }
}
