/*
 * Shows the signed general-practitioner home screen: the user's own contracted doctor, if any,
 * above a list of up to ten popular doctors. onCreate injects the views and builds the list
 * adapter once, reading the user's paper type, name and number from NKCCache. Each onResume resets
 * the panels to the no-doctor state and starts two background requests. getHotDocs refills the
 * shared list and refreshes the adapter. callMyDocApi is skipped when NXMyAccountUtil.check
 * returns true; otherwise it stores the first returned MyDocDto in dto through updateUI and
 * switches the has/no panels, and jump() and the detail click later read that dto and the paper
 * fields.
 */
package com.alteza.medicalcare.hospital.doctor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseActivity;
import com.alteza.medicalcare.main.homepage.generalpractitioner.NXServiceRecordActivity;
import com.alteza.medicalcare.main.myaccount.NXMyAccountUtil;
import com.alteza.medicalcare.main.myaccount.NXWebViewActivity;
import com.alteza.medicalcare.main.myaccount.adapter.LA;
import com.alteza.medicalcare.main.myaccount.adapter.LAI;
import com.alteza.medicalcare.main.myaccount.adapter.VH;
import com.alteza.medicalcare.ui.ListViewInScrollView;
import com.joooonho.SelectableRoundedImageView;
import com.neusoft.niox.hghdc.api.tf.resp.GetHotDocsResp;
import com.neusoft.niox.hghdc.api.tf.resp.HotDocsDto;
import com.neusoft.niox.hghdc.api.tf.resp.MyDocDto;
import com.neusoft.niox.hghdc.api.tf.resp.MyDocResp;
import com.telralor.core.database.NKCCache;
import com.telralor.core.net.models.NKCGetHotDocsReq;
import com.telralor.core.net.models.NKCMyDocReq;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 签约全科首页
 */
@ContentView(R.layout.nx_activity_doctor_full)
public class NXFullDoctorActivity extends NXBaseActivity {

    /**
     * Intent extra keys that jump() writes when opening NXServiceRecordActivity; they are public
     * so other classes can refer to the same names.
     */
    public static final String PAPER_TYPE = "PaperType";
    public static final String PAPER_NAME = "PaperName";
    public static final String PAPER_NUMBER = "PaperNumber";
    public static final String START_TIME = "StartTime";
    public static final String END_TIME = "EndTime";
    public static final String DOC_CODE = "DocCode";
    public static final String DOC_NAME = "DocName";
    public static final String SER_ID = "SerId";
    public static final String ORGANIZATION_CODE = "OrganizationCode";
    public static final String ORGANIZATION = "Organization";

    @ViewInject(R.id.image)
    private SelectableRoundedImageView image;

    @ViewInject(R.id.name)
    private TextView name;

    @ViewInject(R.id.department)
    private TextView department;

    @ViewInject(R.id.service)
    private View service;

    @ViewInject(R.id.description)
    private TextView description;

    @ViewInject(R.id.list)
    private ListViewInScrollView lv;

    /**
     * Backing rows for la and lv; getHotDocs clears and refills this same instance, so item-click
     * positions index directly into it.
     */
    private List<HotDocsDto> list;

    private LA<HotDocsDto> la;

    @ViewInject(R.id.tv_title)
    private TextView tittle;

    @ViewInject(R.id.tv_text_button)
    private TextView right;

    @ViewInject(R.id.value)
    private TextView value;

    @ViewInject(R.id.value2)
    private TextView value2;

    @ViewInject(R.id.value3)
    private TextView value3;

    @ViewInject(R.id.has)
    private View has;

    @ViewInject(R.id.no)
    private View no;

    @ViewInject(R.id.sign)
    private View sign;

    /**
     * Identity fields read from NKCCache in init(), sent with the my-doctor request and passed on
     * by jump(); the empty defaults hold only until init runs.
     */
    private String paperType = "";

    private String paperName = "";

    private String paperNumber = "";

    /**
     * The contracted doctor shown in the top panel; only updateUI sets it, so it stays null until
     * a my-doctor response with at least one entry arrives, and jump() and the detail click do
     * nothing while it is null.
     */
    private MyDocDto dto;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMobClickPage(R.string.nx_full_doctor_page);
        // Injection must run before init(), which dereferences the injected title, text button and
        // list views.
        x.view().inject(this);

        init();
    }

    private void init() {
        tittle.setText(R.string.nx_activity_general_practitioner);
        right.setText(R.string.nx_introduce2);
        right.setTextColor(Color.parseColor("#43be74"));

        paperType = NKCCache.getPaperType();
        paperName = NKCCache.getPaperName();
        paperNumber = NKCCache.getPaperNumber();

        list = new ArrayList<>();

        // Each row binds one HotDocsDto: the doctor name, organization and introduction text, plus
        // a picture.
        la = new LA<HotDocsDto>(new LAI<HotDocsDto>() {
            @Override
            public View getView(VH holder, List<HotDocsDto> lists, HotDocsDto vo, Context mContext, int position, View view, LayoutInflater inflater, ViewGroup parent) {

                TextView name = holder.get(R.id.value);
                name.setText(vo.getDocName());

                TextView department = holder.get(R.id.value2);

                TextView organization = holder.get(R.id.value3);
                organization.setText(vo.getOrganization());

                TextView desc = holder.get(R.id.value4);
                String intro = vo.getIntroduction();
                // A null or empty introduction shows as blank text.
                intro = TextUtils.isEmpty(intro) ? "" : intro;
                desc.setText(intro);

                SelectableRoundedImageView imageView = holder.get(R.id.image);
                // The default drawable is set first so a row whose doctor has no picture URL shows
                // it rather than an image the view held before; Glide also falls back to it when
                // the URL is null or fails to load.
                imageView.setImageResource(R.drawable.doctor_test);
                if (!TextUtils.isEmpty(vo.getPic())) {
                    Glide.with(NXFullDoctorActivity.this).load(vo.getPic())
                            .fallback(R.drawable.doctor_test)
                            .error(R.drawable.doctor_test).into(imageView);
                }

                return view;
            }
        }, list, this, R.layout.nx_item_doctor_full);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the sign screen with this doctor's data, passing an empty string in the
                // remark position and the doctor code last, whereas the detail click passes null
                // for the code.
                HotDocsDto dto = list.get(position);
                NXSignDoctorActivity.start(NXFullDoctorActivity.this, dto.getPic(), dto.getDocName(), dto.getOrganization(), "", dto.getIntroduction(), dto.getDocCode());
            }
        });
        lv.setAdapter(la);

    }

    /**
     * Requests the popular doctors for the current calendar year, sent as a decimal string, and
     * keeps at most the first ten in list.
     */
    private void getHotDocs() {
        final NKCGetHotDocsReq req = new NKCGetHotDocsReq();
        Calendar calender = Calendar.getInstance();
        req.setYear(calender.get(Calendar.YEAR) + "");

        // The request runs on an io thread and the result is delivered on the main thread, because
        // onNext touches list and the adapter; the chain is composed with bindToLifecycle from the
        // base activity.
        Observable.create(new Observable.OnSubscribe<GetHotDocsResp>() {
            @Override
            public void call(Subscriber<? super GetHotDocsResp> subscriber) {
                // If the subscriber has already unsubscribed, no request is made and onError is
                // raised instead.
                if (!subscriber.isUnsubscribed()) {
                    GetHotDocsResp resp = fetchDataViaSsl(req);
                    subscriber.onNext(resp);
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(null);
                    subscriber.onCompleted();
                }
            }
        }).compose(this.<GetHotDocsResp>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<GetHotDocsResp>() {
                    // Both completion and error close the waiting dialog, so it is hidden
                    // whichever way the stream ends.
                    @Override
                    public void onCompleted() {
                        hideWaitingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideWaitingDialog();
                    }

                    @Override
                    public void onNext(GetHotDocsResp resp) {
                        // Only a response whose header status is 0 replaces the list; a null
                        // response, a missing header or any other status leaves the rows from an
                        // earlier load.
                        if (resp != null && resp.getHeader() != null && resp.getHeader().getStatus() == 0) {
                            list.clear();
                            List<HotDocsDto> dto = resp.getHotDocsDtos();
                            if (dto != null && dto.size() > 0) {
                                for (int i = 0; i < dto.size(); i++) {
                                    // Entries beyond index 9 are skipped: with 15 doctors
                                    // returned, indices 0 to 9 are added and 10 to 14 are dropped.
                                    if (i < 10) {
                                        HotDocsDto hdto = dto.get(i);
                                        list.add(hdto);
                                    }
                                }
                            }
                            // The adapter is notified even when the response held no doctors, so
                            // an empty result clears the visible rows.
                            la.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Runs on every return to this screen, so both requests are repeated each time.
     */
    @Override
    public void onResume() {
        super.onResume();

        // The panels are reset to the no-doctor state before the requests; callMyDocApi switches
        // them once its response arrives.
        no.setVisibility(View.VISIBLE);
        has.setVisibility(View.GONE);
        getHotDocs();
        // When check returns true, no my-doctor request is made and the screen stays in the
        // no-doctor state set above.
        boolean check = NXMyAccountUtil.check(this, this);
        if (!check) {
            callMyDocApi();
        }
    }

    /**
     * xUtils binds this handler to the listed view ids: the text button opens the sign-up page in
     * a web view, the back area finishes, see-more opens the full doctor list, and service and
     * detail act on the stored dto.
     */
    @Event({R.id.tv_text_button, R.id.ll_previous, R.id.see_more, R.id.service, R.id.detail})
    private void click(View v) {
        switch (v.getId()) {
            case R.id.tv_text_button:
                Intent intent = new Intent(this, NXWebViewActivity.class);
                intent.putExtra("url", getString(R.string.nx_sign_up_url));
                startActivity(intent);
                break;
            case R.id.ll_previous:
                finish();
                break;
            case R.id.see_more:
                startActivity(new Intent(this, NXFullDoctorListActivity.class));
                break;
            case R.id.service:
                jump();
                break;
            case R.id.detail:
                // Uses the MyDocDto header URL, remark and intro in the positions the item click
                // fills from HotDocsDto, with null for the doctor code; nothing opens until dto is
                // set.
                if (dto != null) {
                    NXSignDoctorActivity.start(this, dto.getHeaderUrl(), dto.getDocName(), dto.getOrganization(), dto.getRemark(), dto.getIntro(),null);
                }
                break;
        }
    }

    /**
     * Looks up the user's contracted doctor by the cached paper type, name and number, shows the
     * waiting dialog, and on success fills the top panel from the first returned entry.
     */
    private void callMyDocApi() {
        final NKCMyDocReq req = new NKCMyDocReq();
        req.setPaperType(paperType);
        req.setPaperName(paperName);
        req.setPaperNumber(paperNumber);

        showWaitingDialog();
        Observable.create(new Observable.OnSubscribe<MyDocResp>() {
            @Override
            public void call(Subscriber<? super MyDocResp> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    MyDocResp resp = fetchDataViaSsl(req);
                    subscriber.onNext(resp);
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(null);
                    subscriber.onCompleted();
                }
            }
        }).compose(this.<MyDocResp>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyDocResp>() {
                    @Override
                    public void onCompleted() {
                        hideWaitingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideWaitingDialog();
                    }

                    @Override
                    public void onNext(MyDocResp resp) {
                        // Status 0 with at least one doctor shows the has panel and the service
                        // entry; status 0 with none shows the no panel; any other outcome only
                        // hides the service entry, leaving the panels as onResume reset them.
                        if (resp != null && resp.getHeader() != null && resp.getHeader().getStatus() == 0) {
                            List<MyDocDto> dto = resp.getMyDocDtos();
                            if (dto != null && dto.size() > 0) {
                                updateUI(dto.get(0));
                                has.setVisibility(View.VISIBLE);
                                service.setVisibility(View.VISIBLE);
                                no.setVisibility(View.GONE);
                            } else {
                                has.setVisibility(View.GONE);
                                service.setVisibility(View.GONE);
                                no.setVisibility(View.VISIBLE);
                            }
                        } else {
                            service.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Caches dto for jump() and the detail click, then fills the top panel and the sign-type,
     * annual and period rows.
     */
    private void updateUI(MyDocDto dto) {
        this.dto = dto;
        name.setText(dto.getDocName());
        department.setText(dto.getOrganization());
        description.setText(dto.getRemark());
        showImage(image, dto.getHeaderUrl());

        // getType returns a string resource id, so setText shows the label resource chosen for the
        // code.
        value.setText(getType(dto.getSignType()));
        value2.setText(dto.getSignAnnual());

        String startTime = getTime(dto.getStartTime());
        String endTime = getTime(dto.getEndTime());

        // Both ends go through getTime, so start 12345678 and end 87654321 display as
        // 1234-56-78~8765-43-21, and an empty end gives 1234-56-78~.
        value3.setText(startTime + "~" + endTime);

        // The sign marker is visible only when signStatus is exactly "1"; null, empty or any other
        // value hides it.
        if (!TextUtils.isEmpty(dto.getSignStatus())) {
            if ("1".equals(dto.getSignStatus())) {
                sign.setVisibility(View.VISIBLE);
            } else {
                sign.setVisibility(View.GONE);
            }
        } else {
            sign.setVisibility(View.GONE);
        }
    }

    /**
     * Reformats an eight-character value by inserting a hyphen before index 4 and before index 6,
     * so 12345678 becomes 1234-56-78; null or empty gives an empty string, and any other length is
     * returned unchanged.
     */
    private String getTime(String time) {
        String endTime = "";
        if (TextUtils.isEmpty(time)) {
            endTime = "";
        } else if (time.length() == 8) {
            StringBuffer bf = new StringBuffer();
            char[] c = time.toCharArray();
            for (int i = 0; i < c.length; i++) {
                if (i == 4 || i == 6) {
                    bf.append('-');
                }
                bf.append(c[i]);
            }
            endTime = bf.toString();
        } else {
            endTime = time;
        }
        return endTime;
    }


    /**
     * Loads the header URL straight into the view with no placeholder or fallback, unlike the list
     * rows.
     */
    private void showImage(ImageView headImageView, String addRess) {
        Glide.with(this).load(addRess).into(headImageView);
    }

    /**
     * Maps a sign-type code to a string resource id: codes 32 and 34 to 39 each have their own
     * label, and null or any other code, 33 included, maps to nx_sign_type_qita.
     */
    private int getType(String type) {
        int name = 0;
        if (type != null) {
            switch (type) {
                case "32":
                    name = R.string.nx_sign_type_32;
                    break;
                case "34":
                    name = R.string.nx_sign_type_34;
                    break;
                case "35":
                    name = R.string.nx_sign_type_35;
                    break;
                case "36":
                    name = R.string.nx_sign_type_36;
                    break;
                case "37":
                    name = R.string.nx_sign_type_37;
                    break;
                case "38":
                    name = R.string.nx_sign_type_38;
                    break;
                case "39":
                    name = R.string.nx_sign_type_39;
                    break;
                default:
                    name = R.string.nx_sign_type_qita;
            }
        } else {
            name = R.string.nx_sign_type_qita;
        }
        return name;
    }

    /**
     * Opens the service record screen with the cached paper fields and the contracted doctor's
     * period, codes, names and service id; does nothing until callMyDocApi has set dto.
     */
    private void jump() {
        if (dto != null) {
            Intent intent = new Intent(this, NXServiceRecordActivity.class);
            intent.putExtra(PAPER_TYPE, paperType);
            intent.putExtra(PAPER_NAME, paperName);
            intent.putExtra(PAPER_NUMBER, paperNumber);
            intent.putExtra(START_TIME, dto.getStartTime());
            intent.putExtra(END_TIME, dto.getEndTime());
            intent.putExtra(DOC_CODE, dto.getDocCode());
            intent.putExtra(DOC_NAME, dto.getDocName());
            intent.putExtra(SER_ID, dto.getSerId());
            intent.putExtra(ORGANIZATION_CODE, dto.getOrganizationCode());
            intent.putExtra(ORGANIZATION, dto.getOrganization());
            startActivity(intent);
        }
    }


}
