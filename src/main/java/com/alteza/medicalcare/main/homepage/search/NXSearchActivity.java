/*
 * Runs a keyword search for hospitals and doctors and shows up to two of each. Typing a keyword
 * and pressing the keyboard's search or Enter key hides the keyboard and sends a search request on
 * an IO thread. A successful response is stored in the resp field and drives which preview rows,
 * "more" links and empty-state view are visible. Taps on a preview row open the hospital's
 * department list or the doctor's page using the stored response. Taps on a "more" link pass the
 * last keyword to a full list screen. Every result row starts hidden, so resp is always set before
 * a row can be tapped.
 */
package com.alteza.medicalcare.main.homepage.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseActivity;
import com.alteza.medicalcare.hospital.GlideRoundTransform;
import com.alteza.medicalcare.hospital.department.NXDeptListActivity;
import com.alteza.medicalcare.hospital.doctor.NXDoctorActivity;
import com.neusoft.niox.hghdc.api.tf.resp.DoctorInfo;
import com.neusoft.niox.hghdc.api.tf.resp.HospInfo;
import com.neusoft.niox.hghdc.api.tf.resp.SearchResp;
import com.telralor.core.net.models.NKCSearchReq;
import com.telralor.core.ui.NKCAutoScaleLinearLayout;
import com.telralor.core.ui.NKCAutoScaleRelativeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@ContentView(R.layout.nx_activity_search)
public class NXSearchActivity extends NXBaseActivity {

    /**
     * Log tag named after the class; it is not read anywhere in the code shown.
     */
    public static final String TAG = "NXSearchActivity";

    @ViewInject(R.id.ll_previous)
    private View backLayout;// 返回按钮

    @ViewInject(R.id.et_search)
    private EditText etSearch;// 搜索框

    // 两个医院
    @ViewInject(R.id.ll_hospital_header)
    private NKCAutoScaleLinearLayout hospitalHeader;

    @ViewInject(R.id.hosp1)
    private NKCAutoScaleRelativeLayout hosp1;

    @ViewInject(R.id.hosp2)
    private NKCAutoScaleRelativeLayout hosp2;

    @ViewInject(R.id.tv_hosp_more)
    private TextView hospMore;

    @ViewInject(R.id.iv_hosp_img1)
    private ImageView hospImg1;

    @ViewInject(R.id.tv_hosp_name)
    private TextView hospName;

    @ViewInject(R.id.tv_hosp_type)
    private TextView hospType;

    @ViewInject(R.id.iv_hosp_img2)
    private ImageView hospImg2;

    @ViewInject(R.id.tv_hosp_name2)
    private TextView hospName2;

    @ViewInject(R.id.tv_hosp_type2)
    private TextView hospType2;

    // 两个医生
    @ViewInject(R.id.ll_doctor_header)
    private NKCAutoScaleLinearLayout doctorHeader;

    @ViewInject(R.id.doctor1)
    private NKCAutoScaleLinearLayout doctor1;

    @ViewInject(R.id.tv_doctor_more)
    private TextView doctorMore;

    @ViewInject(R.id.iv_doctor_img)
    private CircleImageView doctorImg;

    @ViewInject(R.id.tv_doctor_name)
    private TextView doctorName;

    @ViewInject(R.id.tv_positional_title)
    private TextView positionTitle;

    @ViewInject(R.id.tv_strong_point_content)
    private TextView strongPoint;

    @ViewInject(R.id.doctor2)
    private NKCAutoScaleLinearLayout doctor2;

    @ViewInject(R.id.iv_doctor_img2)
    private CircleImageView doctorImg2;

    @ViewInject(R.id.tv_doctor_name2)
    private TextView doctorName2;

    @ViewInject(R.id.tv_positional_title2)
    private TextView positionTitle2;

    @ViewInject(R.id.tv_strong_point2)
    private TextView strongPoint2;

    @ViewInject(R.id.ll_no_data)
    private NKCAutoScaleLinearLayout noData;

    /**
     * Last search response whose header status was 0. onClick reads it by index, and it is only
     * set just before refreshView makes the matching rows visible.
     */
    private SearchResp resp;
    /**
     * Text submitted from the search box. It is used to highlight matches in the result rows and
     * is passed as the "keyWord" extra to both "more" screens.
     */
    private String keyWord;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Field injection must happen before any listener is attached, or every view field below
        // would still be null.
        x.view().inject(this);
        backLayout.setOnClickListener(this);
        // Each clickable row and "more" link shares this activity as its listener and starts
        // hidden until a search result reveals it.
        if (hospMore != null) {
            hospMore.setOnClickListener(this);
            hospMore.setVisibility(View.GONE);
        }
        if (hosp1 != null) {
            hosp1.setOnClickListener(this);
            hosp1.setVisibility(View.GONE);
        }
        if (hosp2 != null) {
            hosp2.setOnClickListener(this);
            hosp2.setVisibility(View.GONE);
        }
        if (doctor1 != null) {
            doctor1.setOnClickListener(this);
            doctor1.setVisibility(View.GONE);
        }
        if (doctor2 != null) {
            doctor2.setOnClickListener(this);
            doctor2.setVisibility(View.GONE);
        }
        if (doctorMore != null) {
            doctorMore.setOnClickListener(this);
            doctorMore.setVisibility(View.GONE);
        }
        // Passes the search screen's title resource to the base class's page tracking.
        setMobClickPage(R.string.nx_search);
        init();
    }

    /**
     * 初始化数据
     */
    private void init() {
        // Hides both result sections before any search has run; the empty-state view is left as
        // the layout defines it.
        clearDoc();
        clearHosp();
        //显示键盘
        showKeyboard(this, etSearch);
        //当点击键盘右下角的搜索按钮时所执行的操作
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME action events often carry a null KeyEvent, so the Enter key check must guard
                // against null. Returning true consumes the action; any other action returns false
                // for default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    //获得输入框中的文字
                    keyWord = etSearch.getText().toString();
                    // Closes the keyboard before the request starts so the waiting dialog and
                    // results are not covered.
                    hintKbTwo();
                    //根据输入框中的文字执行的api调用
                    callSearchApi(keyWord);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Hospital and doctor rows read the first or second entry of resp. refreshView only shows
        // the second row when a list holds at least two entries, so these indexes stay in range.
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_previous: // 返回按钮
                finish();
                break;
            case R.id.hosp1: // 医院一
                intent = new Intent(this, NXDeptListActivity.class);
                intent.putExtra("hosp_id", resp.getHospInfos().get(0).getHospId());
                startActivity(intent);
                break;
            case R.id.hosp2: // 医院二
                intent = new Intent(this, NXDeptListActivity.class);
                intent.putExtra("hosp_id", resp.getHospInfos().get(1).getHospId());
                startActivity(intent);
                break;
            case R.id.doctor1: // 医生一
                intent = new Intent(this, NXDoctorActivity.class);
                // Tells the doctor screen which screen opened it; the whole DoctorInfo travels as
                // an extra rather than just an id.
                intent.putExtra("from", "NXSearchActivity");
                intent.putExtra("doctor", resp.getDoctorInfos().get(0));
                startActivity(intent);
                break;
            case R.id.doctor2: // 医生二
                intent = new Intent(this, NXDoctorActivity.class);
                intent.putExtra("from", "NXSearchActivity");
                intent.putExtra("doctor", resp.getDoctorInfos().get(1));
                startActivity(intent);
                break;
            case R.id.tv_doctor_more: // 查看更多医生
                intent = new Intent(this, NXMoreDoctorActivity.class);
                // The "more" screens get only the keyword and must run their own searches.
                intent.putExtra("keyWord", keyWord);
                startActivity(intent);
                break;
            case R.id.tv_hosp_more: // 查看更多医院
                intent = new Intent(this, NXMoreHospitalActivity.class);
                intent.putExtra("keyWord", keyWord);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    /**
     * Hides the soft keyboard from whichever view has focus. The checks skip the call when the
     * input manager is inactive or no focused view has a window token. HIDE_NOT_ALWAYS leaves a
     * keyboard that was shown explicitly open.
     */
    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Makes the field focusable by touch and requests focus. STATE_VISIBLE then asks the window to
     * show the keyboard once it has focus, so the user can type immediately.
     */
    public static void showKeyboard(Activity activity, EditText et) {
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * 搜索
     */
    private void callSearchApi(String keyWord) {
        // Each exit path below (completion, error or a value) closes this dialog again.
        showWaitingDialog();
        final NKCSearchReq req = new NKCSearchReq();
        req.setCondition(keyWord);
        // The request runs synchronously inside this subscription, on an IO thread because of
        // subscribeOn. A subscriber that has already unsubscribed gets no request at all.
        Observable.create(new Observable.OnSubscribe<SearchResp>() {
            @Override
            public void call(Subscriber<? super SearchResp> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(fetchDataViaSsl(req));
                    subscriber.onCompleted();
                }
            }
        })
                .compose(NXSearchActivity.this.<SearchResp>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SearchResp>() {
                    @Override
                    public void onCompleted() {
                        hideWaitingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only closes the dialog; the previous results and resp
                        // stay on screen unchanged.
                        hideWaitingDialog();
                    }

                    @Override
                    public void onNext(SearchResp tempResp) {
                        hideWaitingDialog();
                        // A null response, a missing header or any non-zero status is ignored, so
                        // the last good results and resp remain in place.
                        if (tempResp == null || tempResp.getHeader() == null || tempResp.getHeader().getStatus() != 0) {
                            return;
                        }
                        resp = tempResp;
                        refreshView(tempResp);
                    }
                });
    }

    /**
     * 刷新界面
     */
    private void refreshView(final SearchResp resp) {
        // The response already arrives on the main thread through observeOn. On that thread
        // runOnUiThread runs the block immediately.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 刷新医院状态
                clearHosp();
                if (resp.getHospInfos().size() == 1) {
                    hospitalHeader.setVisibility(View.VISIBLE);
                    hosp1.setVisibility(View.VISIBLE);
                    HospInfo hosp1 = resp.getHospInfos().get(0);
                    setHosp1(hosp1);
                } else if (resp.getHospInfos().size() >= 2) {
                    hospitalHeader.setVisibility(View.VISIBLE);
                    hosp1.setVisibility(View.VISIBLE);
                    HospInfo hosp1 = resp.getHospInfos().get(0);
                    setHosp1(hosp1);
                    hosp2.setVisibility(View.VISIBLE);
                    HospInfo hosp2 = resp.getHospInfos().get(1);
                    setHosp2(hosp2);
                    // The "more" link appears only when there are more hospitals than the two
                    // previews. For example, three hospitals show both rows plus the link, while
                    // exactly two show both rows and no link.
                    if (resp.getHospInfos().size() == 2) {
                        hospMore.setVisibility(View.GONE);
                    } else {
                        hospMore.setVisibility(View.VISIBLE);
                    }
                }
                // 刷新医生状态
                clearDoc();
                if (resp.getDoctorInfos().size() == 1) {
                    doctorHeader.setVisibility(View.VISIBLE);
                    doctor1.setVisibility(View.VISIBLE);
                    DoctorInfo doctor1 = resp.getDoctorInfos().get(0);
                    setDoctor1(doctor1);
                } else if (resp.getDoctorInfos().size() >= 2) {
                    doctorHeader.setVisibility(View.VISIBLE);
                    doctor1.setVisibility(View.VISIBLE);
                    doctor2.setVisibility(View.VISIBLE);
                    doctorMore.setVisibility(View.VISIBLE);
                    DoctorInfo doctor1 = resp.getDoctorInfos().get(0);
                    setDoctor1(doctor1);
                    DoctorInfo doctor2 = resp.getDoctorInfos().get(1);
                    setDoctor2(doctor2);
                    if (resp.getDoctorInfos().size() == 2) {
                        doctorMore.setVisibility(View.GONE);
                    } else {
                        doctorMore.setVisibility(View.VISIBLE);
                    }
                }
                // 全无
                if (resp.getHospInfos().size() == 0
                        && resp.getDoctorInfos().size() == 0) {
                    noData.setVisibility(View.VISIBLE);
                } else {
                    noData.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Hides the header, both preview rows and the "more" link, leaving the section fully
     * collapsed.
     */
    private void clearHosp() {
        hospitalHeader.setVisibility(View.GONE);
        hosp1.setVisibility(View.GONE);
        hosp2.setVisibility(View.GONE);
        hospMore.setVisibility(View.GONE);
    }

    private void clearDoc() {
        doctorHeader.setVisibility(View.GONE);
        doctor1.setVisibility(View.GONE);
        doctor2.setVisibility(View.GONE);
        doctorMore.setVisibility(View.GONE);
    }

    /**
     * 显示医院一的信息
     */
    private void setHosp1(HospInfo info1) {
        // An empty or null image URL skips Glide and shows the bundled hospital header drawable.
        // The same drawable also covers the wait while loading and any failed load.
        if (!TextUtils.isEmpty(info1.getHospImgUrl())) {
            Glide.with(this)
                    .load(info1.getHospImgUrl())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.hosp_header)
                    .error(R.drawable.hosp_header)
                    .transform(new GlideRoundTransform(this, 10))
                    .into(hospImg1);
        } else {
            hospImg1.setImageResource(R.drawable.hosp_header);
        }
        // Fields the response does not mark as set are blanked, so text from an earlier result
        // cannot remain in the row.
        if (info1.isSetHospName()) {
            // The current keyword goes to TextUtilTools.highlight together with the field text,
            // and the returned value is what the row displays.
            hospName.setText(TextUtilTools.highlight(info1.getHospName(), keyWord));
        } else {
            hospName.setText("");
        }

        if (info1.isSetHospTypeName()) {
            hospType.setText(TextUtilTools.highlight(info1.getHospTypeName(), keyWord));
        } else {
            hospType.setText("");
        }
    }


    /**
     * 显示医院二的信息
     */
    private void setHosp2(HospInfo info2) {
        // Same loading and blanking rules as setHosp1, applied to the second hospital row's views.
        if (!TextUtils.isEmpty(info2.getHospImgUrl())) {
            Glide.with(this)
                    .load(info2.getHospImgUrl())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.hosp_header)
                    .error(R.drawable.hosp_header)
                    .transform(new GlideRoundTransform(this, 10))
                    .into(hospImg2);
        } else {
            hospImg2.setImageResource(R.drawable.hosp_header);
        }
        if (info2.isSetHospName()) {
            hospName2.setText(TextUtilTools.highlight(info2.getHospName(), keyWord));
        } else {
            hospName2.setText("");
        }
        if (info2.isSetHospTypeName()) {
            hospType2.setText(TextUtilTools.highlight(info2.getHospTypeName(), keyWord));
        } else {
            hospType2.setText("");
        }
    }


    /**
     * 显示医生一的相关信息
     */
    private void setDoctor1(DoctorInfo info1) {
        // The doctor image is decoded as a bitmap, and the bundled doctor drawable is used for a
        // missing URL, while loading and after an error.
        if (!TextUtils.isEmpty(info1.getHeaderUrl())) {
            Glide.with(this).load(info1.getHeaderUrl())
                    .asBitmap()
                    .placeholder(R.drawable.doctor_test)
                    .error(R.drawable.doctor_test)
                    .transform(new GlideRoundTransform(this, 10))
                    .into(doctorImg);
        } else {
            doctorImg.setImageResource(R.drawable.doctor_test);
        }
        if (info1.isSetDoctorName()) {
            doctorName.setText(TextUtilTools.highlight(info1.getDoctorName(), keyWord));
        } else {
            doctorName.setText("");
        }
        // The organization text is shown in the positionTitle view. The department name below goes
        // into the strongPoint view. Each is blanked when empty or null.
        if (!TextUtils.isEmpty(info1.getOrganization())) {
            positionTitle.setText(TextUtilTools.highlight(info1.getOrganization(), keyWord));
        } else {
            positionTitle.setText("");
        }
        if (!TextUtils.isEmpty(info1.getDeptName())) {
            strongPoint.setText(TextUtilTools.highlight(info1.getDeptName(), keyWord));
        } else {
            strongPoint.setText("");
        }
    }

    /**
     * 显示医生二的相关信息
     */
    private void setDoctor2(DoctorInfo info2) {
        // Mirrors setDoctor1 for the second doctor row. Name, organization and department go into
        // the "2" views, with the same blanking rules.
        if (!TextUtils.isEmpty(info2.getHeaderUrl())) {
            Glide.with(this).load(info2.getHeaderUrl())
                    .asBitmap()
                    .placeholder(R.drawable.doctor_test)
                    .error(R.drawable.doctor_test)
                    .transform(new GlideRoundTransform(this, 10))
                    .into(doctorImg2);
        } else {
            doctorImg2.setImageResource(R.drawable.doctor_test);
        }
        if (info2.isSetDoctorName()) {
            doctorName2.setText(TextUtilTools.highlight(info2.getDoctorName(), keyWord));
        } else {
            doctorName2.setText("");
        }
        if (!TextUtils.isEmpty(info2.getOrganization())) {
            positionTitle2.setText(TextUtilTools.highlight(info2.getOrganization(), keyWord));
        } else {
            positionTitle2.setText("");
        }
        if (!TextUtils.isEmpty(info2.getDeptName())) {
            strongPoint2.setText(TextUtilTools.highlight(info2.getDeptName(), keyWord));
        } else {
            strongPoint2.setText("");
        }
    }
}
