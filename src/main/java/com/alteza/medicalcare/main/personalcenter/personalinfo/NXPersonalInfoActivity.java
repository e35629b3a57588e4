/*
 * Shows the signed-in user's profile and sends edits to other screens. With a cached token, the
 * profile is fetched on a background thread and fills the rows; otherwise login() is called, and a
 * LOGIN_SUCCEEDED result triggers the same fetch. The phone, name and paper-number rows open
 * NXModifyInfoActivity for a result. onActivityResult shows the returned value masked, writes it
 * to NKCCache, and locks the name and paper rows once they are filled. The paper type is picked
 * through NXPopWin and kept in paperType, which must be set before the paper-number editor can
 * open.
 */
package com.alteza.medicalcare.main.personalcenter.personalinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseActivity;
import com.alteza.medicalcare.main.personalcenter.personalinfo.modification.NXModifyInfoActivity;
import com.alteza.medicalcare.ui.NXPopWin;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.neusoft.niox.hghdc.api.tf.resp.GetUserInfoResp;
import com.telralor.core.database.NKCCache;
import com.telralor.core.net.models.NKCGetUserInfoReq;
import com.telralor.core.ui.NKCAutoScaleLinearLayout;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@ContentView(R.layout.nx_activity_personal_info)
public class NXPersonalInfoActivity extends NXBaseActivity implements NXPopWin.OnOptionClickListener {

    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.ll_previous)
    private NKCAutoScaleLinearLayout llPrevious;
    @ViewInject(R.id.tv_user_name)
    private TextView tvUserName;
    @ViewInject(R.id.ll_phone_no)
    private NKCAutoScaleLinearLayout llPhoneNo;
    @ViewInject(R.id.tv_phone_no)
    private TextView tvPhoneNo;
    @ViewInject(R.id.ll_name)
    private NKCAutoScaleLinearLayout llName;
    @ViewInject(R.id.vw_name_next)
    private View vwNameNext;
    @ViewInject(R.id.tv_name)
    private TextView tvName;
    @ViewInject(R.id.ll_paper_name)
    private NKCAutoScaleLinearLayout llPaperName;
    @ViewInject(R.id.vw_paper_name_next)
    private View vwPaperNameNext;
    @ViewInject(R.id.tv_paper_name)
    private TextView tvPaperName;
    @ViewInject(R.id.ll_paper_no)
    private NKCAutoScaleLinearLayout llPaperNo;
    @ViewInject(R.id.vw_paper_no_next)
    private View vwPaperNoNext;
    @ViewInject(R.id.tv_paper_no)
    private TextView tvPaperNo;

    /**
     * "01", "03" or null. It is set by the profile response or the pop-up choice, sent to the
     * paper-number editor, and used to cache and mask that editor's result.
     */
    private String paperType;
    /**
     * The unmasked phone number from the profile response, forwarded to the name and paper-number
     * editors.
     */
    private String phoneNo;
    private NXPopWin mPopWin;
    /**
     * Labels last given to mPopWin; onOptionClick indexes into this array, so it is filled just
     * before the pop-up is shown.
     */
    private String[] options;

    /**
     * Request codes used to tell the edit results apart in onActivityResult. Each value must
     * differ from the others and from REQUEST_LOGIN.
     */
    private static final int REQUEST_PHONE_NO = 9;
    private static final int REQUEST_NAME = 3;
    private static final int REQUEST_PAPER_NO = 27;

    public NXPersonalInfoActivity() {
        paperType = null;
        phoneNo = null;
        mPopWin = null;
        options = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the @ViewInject fields; init() uses them, so it has to come after this.
        x.view().inject(this);

        init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The three edit cases act on any result code as long as data is present; an editor that
        // returns no intent changes nothing.
        switch (requestCode) {
            case REQUEST_PHONE_NO:
                if (null != data) {
                    String phone = data.getStringExtra("phoneNo");
                    if (!TextUtils.isEmpty(phone)) {
                        // Masks with the first 3 characters and everything from index 7, as the
                        // dialog does, then caches the full number.
                        tvPhoneNo.setText(getString(R.string.nx_phone_no_mask_xxx, phone.substring(0, 3),
                            phone.substring(7)));
                        NKCCache.putPhoneNo(phone);
                    } else {
                        tvPhoneNo.setText("");
                    }
                }
                break;
            case REQUEST_NAME:
                if (null != data) {
                    String name = data.getStringExtra("name");
                    if (!TextUtils.isEmpty(name)) {
                        tvName.setText(name);

                        NKCCache.putName(name);
                        // A saved name locks the row and hides its arrow, so from this page the
                        // name can be set only once.
                        llName.setClickable(false);
                        vwNameNext.setVisibility(View.INVISIBLE);
                    } else {
                        tvName.setText("");
                    }
                }
                break;
            case REQUEST_PAPER_NO:
                if (null != data) {
                    String paper = data.getStringExtra("paperNo");
                    if (!TextUtils.isEmpty(paper)) {
                        // The type that is cached and used for masking is this activity's current
                        // paperType, chosen before the editor opened.
                        NKCCache.putPaperType(paperType);
                        if ("01".equals(paperType)) {
                            NKCCache.putPaperName(getString(R.string.nx_identity));
                            // An 18-character number passes its first 6 and last 4 characters to
                            // the mask. Any other length takes the 15-character mask, with the
                            // first 6 and everything from index 11.
                            if (18 == paper.length()) {
                                tvPaperNo.setText(getString(R.string.nx_paper_no_mask_xxx, paper.substring(0, 6),
                                    paper.substring(14)));
                            } else {
                                tvPaperNo.setText(getString(R.string.nx_paper_no_mask_15_xxx, paper.substring(0, 6),
                                    paper.substring(11)));
                            }
                        } else {
                            // Every type other than "01" is cached and masked as a passport. With
                            // length n ≥ 7, the first n-6 and last 2 characters are kept, so
                            // "E12345678" gives "E12" and "78"; shorter numbers are shown as they
                            // are.
                            NKCCache.putPaperName(getString(R.string.nx_passport));

                            int mPaperNolength = paper.length();
                            if (mPaperNolength >= 7) {
                                tvPaperNo.setText(//
                                    getString(//
                                        R.string.nx_passport_no_mask_xxx,//
                                        paper.substring(0, mPaperNolength - 6),//
                                        paper.substring(mPaperNolength - 2)));
                            } else {
                                tvPaperNo.setText(paper);
                            }
                        }
                        NKCCache.putPaperNumber(paper);
                        // Once a number is saved, both paper rows are locked and their arrows
                        // hidden.
                        llPaperName.setClickable(false);
                        llPaperNo.setClickable(false);
                        vwPaperNameNext.setVisibility(View.INVISIBLE);
                        vwPaperNoNext.setVisibility(View.INVISIBLE);
                    } else {
                        tvPaperNo.setText("");
                    }
                }
                break;
            // REQUEST_LOGIN uses the result code as a signal: LOGIN_SUCCEEDED means reload the
            // profile, and any other code closes the page.
            case REQUEST_LOGIN:
                // reload the user info on LOGIN_SUCCEEDED, otherwise close
                if (LOGIN_SUCCEEDED == resultCode) {
                    callGetUserInfoApi();
                } else {
                    finish();
                }
                break;
        }
    }

    private void init() {
        // The same string resource goes to setMobClickPage and becomes the page title.
        setMobClickPage(R.string.nx_activity_personal_info);

        tvTitle.setText(R.string.nx_activity_personal_info);
        llPrevious.setOnClickListener(this);
        llPhoneNo.setOnClickListener(this);
        llName.setOnClickListener(this);
        llPaperName.setOnClickListener(this);
        llPaperNo.setOnClickListener(this);

        // The pop-up reports the chosen position back through onOptionClick.
        mPopWin = new NXPopWin(this);
        mPopWin.setOnOptionClckListener(this);

        // With a cached token the profile is fetched straight away. Otherwise login() is called,
        // and the REQUEST_LOGIN branch of onActivityResult then fetches on LOGIN_SUCCEEDED or
        // closes the page.
        if (!TextUtils.isEmpty(NKCCache.getToken())) {
            callGetUserInfoApi();
        } else {
            login();
        }
    }

    /**
     * Builds the request from the cached user id, shows the waiting dialog, runs fetchDataViaSsl
     * off the main thread and fills the rows from the response. onNext and onError hide the
     * waiting dialog. A response with no header, or with a status other than 0, leaves every row
     * as it was.
     */
    private void callGetUserInfoApi() {
        final NKCGetUserInfoReq req = new NKCGetUserInfoReq();
        req.setUserId(NKCCache.getUserId());

        showWaitingDialog();

        // @formatter:off
        Observable.unsafeCreate(new Observable.OnSubscribe<GetUserInfoResp>() {

            @Override
            public void call(Subscriber<? super GetUserInfoResp> subscriber) {
                // Skips the network call if the subscriber had already unsubscribed before the io
                // thread started.
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                try {
                    subscriber.onNext(fetchDataViaSsl(req));
                    subscriber.onCompleted();

                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }) //
            .compose(bindToLifecycle()) //
            .subscribeOn(Schedulers.io()) //
            .observeOn(AndroidSchedulers.mainThread()) //
            .subscribe(new Subscriber<GetUserInfoResp>() {

                @Override
                public void onCompleted() {
                    System.out.println();
                }

                @Override
                public void onError(Throwable t) {
                    hideWaitingDialog();
                }

                @Override
                public void onNext(GetUserInfoResp resp) {
                    hideWaitingDialog();
                    if (null != resp) {
                        RespHeader header = resp.getHeader();
                        if (null != header) {
                            int status = header.getStatus();
                            if (0 == status) {
                                String userName = resp.getUserName();
                                if (!TextUtils.isEmpty(userName)) {
                                    tvUserName.setText(userName);
                                } else {
                                    tvUserName.setText("");
                                }

                                // Kept unmasked in the field for the editors; only the view shows
                                // the mask. If the number is too short, substring throws and the
                                // phone row is left blank.
                                phoneNo = resp.getPhoneNo();
                                if (!TextUtils.isEmpty(phoneNo)) {
                                    try {
                                        tvPhoneNo.setText(getString(R.string.nx_phone_no_mask_xxx, phoneNo.substring(0, 3),
                                            phoneNo.substring(7)));
                                    } catch (StringIndexOutOfBoundsException e) {
                                        tvPhoneNo.setText("");
                                    }
                                } else {
                                    tvPhoneNo.setText("");
                                }

                                // A name from the server locks the row and hides its arrow; an
                                // empty one unlocks the row so the user can fill it in.
                                String name = resp.getName();
                                if (!TextUtils.isEmpty(name)) {
                                    llName.setClickable(false);
                                    vwNameNext.setVisibility(View.INVISIBLE);
                                    tvName.setText(name);
                                } else {
                                    llName.setClickable(true);
                                    vwNameNext.setVisibility(View.VISIBLE);
                                    tvName.setText("");
                                }

                                // For any value other than "01" or "03" the type label is left
                                // empty, and the ll_paper_no row then refuses to open until a type
                                // is picked.
                                paperType = resp.getPaperType();
                                if ("01".equals(paperType)) {
                                    tvPaperName.setText(R.string.nx_identity);
                                } else if ("03".equals(paperType)) {
                                    tvPaperName.setText(R.string.nx_passport);
                                } else {
                                    tvPaperName.setText("");
                                }

                                // A known paper number locks both paper rows, with the same
                                // masking as onActivityResult. If substring throws, the paper
                                // number text stays as it was.
                                String paperNo = resp.getPaperNo();
                                if (!TextUtils.isEmpty(paperNo)) {
                                    llPaperName.setClickable(false);
                                    llPaperNo.setClickable(false);
                                    vwPaperNameNext.setVisibility(View.INVISIBLE);
                                    vwPaperNoNext.setVisibility(View.INVISIBLE);
                                    try {
                                        if ("01".equals(paperType)) {
                                            if (18 == paperNo.length()) {
                                                tvPaperNo.setText(getString(R.string.nx_paper_no_mask_xxx,//
                                                    paperNo.substring(0, 6),//
                                                    paperNo.substring(14)));
                                            } else {
                                                tvPaperNo.setText(getString(R.string.nx_paper_no_mask_15_xxx,//
                                                    paperNo.substring(0, 6),//
                                                    paperNo.substring(11)));
                                            }
                                        } else {
                                            int mPaperNoLenght = paperNo.length();
                                            if (mPaperNoLenght >= 7) {
                                                tvPaperNo.setText(getString(R.string.nx_passport_no_mask_xxx,//
                                                    paperNo.substring(0, mPaperNoLenght - 6),//
                                                    paperNo.substring(mPaperNoLenght - 2)));
                                            } else {
                                                tvPaperNo.setText(paperNo);
                                            }
                                        }
                                    } catch (StringIndexOutOfBoundsException e) {
                                        System.out.println();
                                    }
                                } else {
                                    llPaperName.setClickable(true);
                                    llPaperNo.setClickable(true);
                                    vwPaperNameNext.setVisibility(View.VISIBLE);
                                    vwPaperNoNext.setVisibility(View.VISIBLE);
                                    tvPaperNo.setText("");
                                }
                            }
                        }
                    }
                }
            });
        // @formatter:on
    }

    @Override
    public void onBackPressed() {
        // BACK_PERSON_INFO tells the caller the user left this page on purpose. The back button and
        // the back arrow both send it.
        setResult(BACK_PERSON_INFO);
        finish();
    }

    @Override
    public void onClick(View v) {
        // The base class handling runs first for every click.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_previous:
                setResult(BACK_PERSON_INFO);
                finish();
                break;
            case R.id.ll_phone_no:
                // Each editor is told what to edit through the "actionCode" extra, and its result
                // comes back under the matching request code.
                Intent iPhone = new Intent(this, NXModifyInfoActivity.class)//
                    .putExtra("actionCode", 25);
                startActivityForResult(iPhone, REQUEST_PHONE_NO);
                break;
            case R.id.ll_name:
                // The phone number is passed along with the name and paper-number edits.
                Intent iName = new Intent(this, NXModifyInfoActivity.class)//
                    .putExtra("actionCode", 5)//
                    .putExtra("phoneNo", phoneNo);
                startActivityForResult(iName, REQUEST_NAME);
                break;
            case R.id.ll_paper_name:
                // Stores the array so onOptionClick can map the tapped position to a label; the
                // pop-up is anchored to the title view at the bottom.
                mPopWin.setOptions(options = getResources().getStringArray(R.array.nx_paper_names));
                mPopWin.showAtLocation(tvTitle, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.ll_paper_no:
                // Shows a toast and stops until the type is "01" or "03", since both the editor
                // and the masking of its result depend on it.
                if (!"01".equals(paperType) && !"03".equals(paperType)) {
                    Toast.makeText(this, R.string.nx_paper_type_empty, Toast.LENGTH_SHORT).show();
                    return;
                }

                Intent iPaperNo = new Intent(this, NXModifyInfoActivity.class)//
                    .putExtra("actionCode", 125)//
                    .putExtra("paperType", paperType)//
                    .putExtra("phoneNo", phoneNo);
                startActivityForResult(iPaperNo, REQUEST_PAPER_NO);
                break;
        }
    }

    /**
     * Position 0 selects "01" and position 1 selects "03", so this code relies on that order in
     * nx_paper_names. Any other position clears paperType, which blocks the paper-number editor.
     * Nothing is cached here; the type reaches NKCCache only when a paper number is saved.
     */
    @Override
    public void onOptionClick(int position) {
        tvPaperName.setText(options[position]);
        switch (position) {
            case 0:
                paperType = "01";
                break;
            case 1:
                paperType = "03";
                break;
            default:
                paperType = null;
        }
    }
}
