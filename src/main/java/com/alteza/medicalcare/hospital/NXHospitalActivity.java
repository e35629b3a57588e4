/*
 * Shows the hospital list used for appointment booking: it loads hospitals from the backend, lets
 * the user search by name, and offers a filter panel that switches between the city hospital and
 * service centre types, the latter narrowed to one of eight districts. The chosen filter lives in
 * selectHosp and selectCommunity, is partly mirrored into private SharedPreferences, and is only
 * sent when Confirm calls callGetHospApi with IsAll false. Each request runs fetchDataViaSsl on an
 * IO thread, and the result installs a fresh NXHospAdapter on the main thread. A non-cancelable
 * notice dialog is shown each time the activity is created.
 */
package com.alteza.medicalcare.hospital;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseActivity;
import com.alteza.medicalcare.ui.NKCRecyclerView;
import com.alteza.medicalcare.ui.NXClearEditText;
import com.neusoft.niox.hghdc.api.tf.resp.GetHospResp;
import com.telralor.core.net.models.NKCGetHospReq;
import com.telralor.core.ui.NKCAutoScaleLinearLayout;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@ContentView(R.layout.nx_activity_hospital)
public class NXHospitalActivity extends NXBaseActivity {


    @ViewInject(R.id.cv_search_hosp)
    private NXClearEditText cvSearchHosp;
    @ViewInject(R.id.ll_previous)
    private NKCAutoScaleLinearLayout llPrevious;

    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.rv_hospital)
    private NKCRecyclerView rvHospital;

    @ViewInject(R.id.ll_select)
    private NKCAutoScaleLinearLayout llSelect;
    @ViewInject(R.id.tv_cancel)
    private TextView tvCancel;
    @ViewInject(R.id.ll_filter_hosp)
    private NKCAutoScaleLinearLayout llFilterHosp;
    @ViewInject(R.id.tv_city_hosp)
    private TextView tvCityHosp;
    @ViewInject(R.id.tv_service_center)
    private TextView tvServiceCenter;
    @ViewInject(R.id.tv_community)
    private TextView tvCommunity;
    @ViewInject(R.id.ll_community1)
    private NKCAutoScaleLinearLayout llCommunity1;
    @ViewInject(R.id.tv_community_shangcheng)
    private TextView tvShangcheng;
    @ViewInject(R.id.tv_community_xiacheng)
    private TextView tvXiacheng;
    @ViewInject(R.id.tv_community_jianggan)
    private TextView tvJianggan;
    @ViewInject(R.id.tv_community_gongshu)
    private TextView tvGongshu;
    @ViewInject(R.id.ll_community2)
    private NKCAutoScaleLinearLayout llCommunity2;
    @ViewInject(R.id.tv_community_xihu)
    private TextView tvXihu;
    @ViewInject(R.id.tv_community_binjiang)
    private TextView tvBinjiang;
    @ViewInject(R.id.tv_community_xiaoshan)
    private TextView tvXiaoshan;
    @ViewInject(R.id.tv_community_yuhang)
    private TextView tvYuhang;
    @ViewInject(R.id.tv_resetting)
    private TextView tvResetting;
    @ViewInject(R.id.tv_confirm)
    private TextView tvConfirm;
    /**
     * Sent as the hospital type code when the filter is confirmed; "1" is also what reset and
     * deselecting either type button fall back to.
     */
    private String selectHosp = "1";// 1 全部，3 城市医院，5 社区医院


    private AlertDialog dialog;
    /**
     * Preference key recording which type button was chosen, "1" for tvCityHosp and "2" for
     * tvServiceCenter; these values differ from the codes kept in selectHosp.
     */
    private String HOSP_TYPE = "hospType";
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * The eight district views, indexed so that community[i] pairs with communityCode[i] and with
     * the index saved under the "community" preference.
     */
    TextView[] community;
    private static final String TAG = "NXHospitalActivity";
    /**
     * District code sent with a filtered request; null sends no district.
     */
    private String selectCommunity;
    /**
     * Order must match the community array, since setViewSelect picks an entry by the same index.
     */
    String[] communityCode = {"3301020000000000000000", "3301030000000000000000", "3301040000000000000000", "3301050000000000000000", "3301060000000000000000",
            "3301080000000000000000", "3301090000000000000000", "3301100000000000000000"};


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMobClickPage(R.string.nx_appointment_register);
        x.view().inject(this);
        // Filled only after inject, because before it the view fields are still null.
        community = new TextView[8];
        community[0] = tvShangcheng;
        community[1] = tvXiacheng;
        community[2] = tvJianggan;
        community[3] = tvGongshu;
        community[4] = tvXihu;
        community[5] = tvBinjiang;
        community[6] = tvXiaoshan;
        community[7] = tvYuhang;
        // One editor is kept for the activity's lifetime; every change is written with commit(),
        // which saves synchronously.
        sharedPreferences = getSharedPreferences("NXHospitalActivity", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        llPrevious.setOnClickListener(this);
        llSelect.setOnClickListener(this);
        tvBinjiang.setOnClickListener(this);
        tvCityHosp.setOnClickListener(this);
        tvGongshu.setOnClickListener(this);
        tvServiceCenter.setOnClickListener(this);
        tvShangcheng.setOnClickListener(this);
        tvJianggan.setOnClickListener(this);
        tvXiacheng.setOnClickListener(this);
        tvXiaoshan.setOnClickListener(this);
        tvXihu.setOnClickListener(this);
        tvYuhang.setOnClickListener(this);
        tvResetting.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        // District rows start hidden and are shown only while the service centre type is selected.
        tvCommunity.setVisibility(View.GONE);
        llCommunity1.setVisibility(View.GONE);
        llCommunity2.setVisibility(View.GONE);
        sharedPreferences.getString(HOSP_TYPE, "");
        String hoospType = "";
        if ("1".equals(hoospType)) {
            selectHosp = "3";
            tvCityHosp.setSelected(true);
            selectCommunity = null;
        } else if ("2".equals(hoospType)) {
            tvServiceCenter.setSelected(true);
            selectHosp = "5";
            tvCommunity.setVisibility(View.VISIBLE);
            llCommunity1.setVisibility(View.VISIBLE);
            llCommunity2.setVisibility(View.VISIBLE);
            String communityInt = sharedPreferences.getString("community", "");
            if (!TextUtils.isEmpty(communityInt)) {
                try {
                    int index = Integer.parseInt(communityInt);
                    setViewSelect(community[index]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        // Creates the dialog field that the tv_i_know case in onClick later dismisses.
        noticeDialog();
        init();
        setNoDataBackgroundView(rvHospital, getString(R.string.nx_log_empty));
    }

    private void init() {
        // The first load ignores the filter fields and requests type code "1".
        callGetHospApi(null, true);
        tvTitle.setText(R.string.nx_appointment_register);
        rvHospital.setLayoutManager(new LinearLayoutManager(this));
        tvCancel.setOnClickListener(this);
        cvSearchHosp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The cancel button is visible only while the search box contains text.
                if (charSequence.length() > 0) {
                    tvCancel.setVisibility(View.VISIBLE);
                } else {
                    tvCancel.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        cvSearchHosp.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean isHandle = false;
                // Accepts either the IME search action or a hardware Enter; keyEvent is null for
                // IME actions, hence the null check, and && binds tighter than || so the test
                // reads SEARCH or (non-null event and Enter).
                if (actionId == EditorInfo.IME_ACTION_SEARCH || keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    // An empty query is still consumed below but sends no request and leaves the
                    // keyboard open.
                    if (!TextUtils.isEmpty(textView.getText().toString())) {
                        callGetHospApi(textView.getText().toString(), false);
                        //强制隐藏软键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                    }
                    // Returning true marks search and Enter as handled; any other action returns
                    // false and gets default handling.
                    isHandle = true;
                }
                return isHandle;
            }
        });
        cvSearchHosp.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Hides the keyboard whenever the box loses focus, including when ll_select calls
                // clearFocus.
                if (!b) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        });
        cvSearchHosp.setOnCancelListener(new NXClearEditText.OnCancelListening() {
            @Override
            public void CancelListening(boolean isCancel) {
                // When NXClearEditText reports isCancel as true, the unfiltered list is reloaded.
                if (isCancel) {
                    callGetHospApi(null, true);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_previous:
                finish();
                break;
            case R.id.tv_cancel:
                // Clearing the text and reloading all hospitals drops the results of an earlier
                // name search.
                cvSearchHosp.setText("");
                callGetHospApi(null, true);
                break;
            case R.id.ll_select:
                // Opening or closing the panel removes focus, which hides the keyboard through the
                // focus listener, and empties the search box.
                cvSearchHosp.clearFocus();
                cvSearchHosp.setText("");
                if (llFilterHosp.isShown()) {
                    llFilterHosp.setVisibility(View.GONE);
                } else {
                    llFilterHosp.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_city_hosp:
                // First tap selects city hospitals, sending code "3" with no district and saving
                // "1"; a second tap goes back to code "1" and removes the saved type. Both paths
                // then clear the service centre button, hide the district rows and deselect every
                // district view.
                if (!tvCityHosp.isSelected()) {
                    selectHosp = "3";
                    selectCommunity = null;
                    editor.putString(HOSP_TYPE, "1");
                    editor.commit();
                } else {
                    selectHosp = "1";
                    editor.remove(HOSP_TYPE);
                    editor.commit();
                }
                // The flip reads the state the branch above tested, so it must stay after that
                // branch.
                tvCityHosp.setSelected(!tvCityHosp.isSelected());
                tvServiceCenter.setSelected(false);
                tvCommunity.setVisibility(View.GONE);
                llCommunity1.setVisibility(View.GONE);
                llCommunity2.setVisibility(View.GONE);
                reSetSelect();
                break;
            case R.id.tv_service_center:
                // A second tap on the service centre hides the districts and returns to code "1"
                // with no district; a first tap sends code "5", saves "2" and shows the district
                // rows.
                if (tvServiceCenter.isSelected()) {
                    tvCommunity.setVisibility(View.GONE);
                    llCommunity1.setVisibility(View.GONE);
                    llCommunity2.setVisibility(View.GONE);
                    selectHosp = "1";
                    editor.remove(HOSP_TYPE);
                    editor.commit();
                    selectCommunity = null;
                    reSetSelect();
                } else {
                    selectHosp = "5";
                    editor.putString(HOSP_TYPE, "2");
                    editor.commit();
                    tvCommunity.setVisibility(View.VISIBLE);
                    llCommunity1.setVisibility(View.VISIBLE);
                    llCommunity2.setVisibility(View.VISIBLE);

                }
                // tvCityHosp is cleared so at most one type button is selected at a time.
                tvServiceCenter.setSelected(!tvServiceCenter.isSelected());
                tvCityHosp.setSelected(false);
                break;
            // Each district button goes through setViewSelect, which toggles it and clears the
            // other seven.
            case R.id.tv_community_shangcheng:
                setViewSelect(tvShangcheng);
                break;
            case R.id.tv_community_xiacheng:
                setViewSelect(tvXiacheng);
                break;
            case R.id.tv_community_jianggan:
                setViewSelect(tvJianggan);
                break;
            case R.id.tv_community_gongshu:
                setViewSelect(tvGongshu);
                break;
            case R.id.tv_community_xihu:
                setViewSelect(tvXihu);
                break;
            case R.id.tv_community_binjiang:
                setViewSelect(tvBinjiang);
                break;
            case R.id.tv_community_xiaoshan:
                setViewSelect(tvXiaoshan);
                break;
            case R.id.tv_community_yuhang:
                setViewSelect(tvYuhang);
                break;
            case R.id.tv_resetting:
                // Returns the panel and saved type to the "1" state but sends no request; the list
                // changes only on Confirm.
                reSetSelect();
                selectCommunity = null;
                selectHosp = "1";
                editor.remove(HOSP_TYPE);
                editor.commit();
                tvCityHosp.setSelected(false);
                tvServiceCenter.setSelected(false);
                tvCommunity.setVisibility(View.GONE);
                llCommunity1.setVisibility(View.GONE);
                llCommunity2.setVisibility(View.GONE);
                break;
            case R.id.tv_confirm:
                // IsAll false makes the request carry the filter fields, e.g. service centre plus
                // the first district sends type "5" with communityCode[0].
                callGetHospApi(null, false);
                llFilterHosp.setVisibility(View.GONE);

                break;
            // Button inside the notice dialog, whose listener noticeDialog sets to this activity.
            case R.id.tv_i_know:
                dialog.dismiss();
                break;
        }
    }

    /**
     * Walks all eight views, matching by id: the tapped one toggles and the others are cleared, so
     * at most one district stays selected. On select, the code at the same index becomes
     * selectCommunity and the index is saved as text, e.g. tvXihu at index 4 saves "4" and uses
     * communityCode[4]; on deselect both are cleared.
     */
    private void setViewSelect(TextView viewSelect) {
        for (int i = 0; i < community.length; i++) {
            if (viewSelect.getId() == community[i].getId()) {
                viewSelect.setSelected(!viewSelect.isSelected());
                if (viewSelect.isSelected()) {
                    selectCommunity = communityCode[i];
                    editor.putString("community", i + "");
                    editor.commit();
                } else {
                    selectCommunity = null;
                    editor.remove("community");
                    editor.commit();
                }
            } else {
                community[i].setSelected(false);
            }
        }
    }

    /**
     * Only clears the selected state of the views; selectCommunity and the saved "community" value
     * are left to the callers.
     */
    private void reSetSelect() {
        tvShangcheng.setSelected(false);
        tvXiacheng.setSelected(false);
        tvJianggan.setSelected(false);
        tvGongshu.setSelected(false);
        tvXihu.setSelected(false);
        tvBinjiang.setSelected(false);
        tvXiaoshan.setSelected(false);
        tvYuhang.setSelected(false);

    }

    /**
     * Back always finishes the activity, even while the filter panel is open.
     */
    @Override
    public void onBackPressed() {
        finish();
    }


    /**
     * Builds the request in priority order: a non-empty name searches by name with type "1";
     * otherwise IsAll asks for type "1"; otherwise the current filter fields are sent. For example
     * callGetHospApi("", false) takes the filter branch, because TextUtils.isEmpty treats "" the
     * same as null.
     */
    private void callGetHospApi(final String hospName, final boolean IsAll) {
        showWaitingDialog();
        final NKCGetHospReq req = new NKCGetHospReq();
        if (!TextUtils.isEmpty(hospName)) {
            req.setHospName(hospName);
            req.setHospTypeCode("1");
        } else if (IsAll) {
            req.setHospTypeCode("1");
        } else {
            req.setDistrictCode(selectCommunity);
            req.setHospTypeCode(selectHosp);
        }

        // The network call sits inside the subscription so that subscribeOn(Schedulers.io()) keeps
        // it off the main thread; any exception it throws is passed to onError.
        Observable.create(new Observable.OnSubscribe<GetHospResp>() {
            @Override
            public void call(Subscriber<? super GetHospResp> subscriber) {
                // Skips the request entirely if the subscriber has already unsubscribed.
                if (!subscriber.isUnsubscribed()) {
                    try {
                        subscriber.onNext(fetchDataViaSsl(req));
                        subscriber.onCompleted();
                    } catch (Exception e) {

                        subscriber.onError(e);
                    }
                }
            }
        }).compose(this.<GetHospResp>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetHospResp>() {

                    // Both terminal callbacks only hide the waiting dialog, so a failed request
                    // leaves the previous adapter and rows on screen.
                    @Override
                    public void onCompleted() {
                        hideWaitingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideWaitingDialog();
                    }

                    @Override
                    public void onNext(GetHospResp getHospResp) {
                        showWaitingDialog();
                        // Only a present header with status 0 installs the returned hospitals; any
                        // other status or a missing header installs an adapter with a null list,
                        // which shows zero rows.
                        if (getHospResp != null && getHospResp.getHeader() != null) {
                            if (getHospResp.getHeader().getStatus() == 0) {
                                // Every response installs a new adapter instead of updating the
                                // existing one.
                                NXHospAdapter adapter = new NXHospAdapter(NXHospitalActivity.this, getHospResp.getHosps());
                                rvHospital.setAdapter(adapter);
                            } else {
                                NXHospAdapter adapter = new NXHospAdapter(NXHospitalActivity.this, null);
                                rvHospital.setAdapter(adapter);
                            }
                        } else {
                            NXHospAdapter adapter = new NXHospAdapter(NXHospitalActivity.this, null);
                            rvHospital.setAdapter(adapter);
                        }
                    }
                });


    }

    // -----------弹出提示框----------

    private void noticeDialog() {
        // The notice layout is inflated without a parent because the dialog supplies the window,
        // and the notice text passes through ToDBC before it is shown.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.nx_item_dilog_notice, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_i_know);

        TextView tvNotice = (TextView) view.findViewById(R.id.tv_notice);
        tvNotice.setText(ToDBC(getString(R.string.nx_appointment_notice)));


        // The activity is the listener, so the dismiss happens in the tv_i_know case of onClick.
        textView.setOnClickListener(this);
        NoUnderlineSpan sn = new NoUnderlineSpan();
        Spannable s = new SpannableString(tvNotice.getText());
        s.setSpan(sn, 0, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setView(view);
        dialog = builder.create();
        // Not cancelable, so back presses and outside touches do not close it; only tv_i_know
        // does.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Converts full-width characters to their half-width ASCII forms, one char at a time. 12288,
     * the ideographic space, becomes 32; anything from 65281 to 65374 is shifted down by 65248, so
     * 65281 becomes 33 ('!') and 65313 becomes 65 ('A'). Every other character, including Chinese
     * text, is kept, and input must not be null.
     */
    public static String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }
}
