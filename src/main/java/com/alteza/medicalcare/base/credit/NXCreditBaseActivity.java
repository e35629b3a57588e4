/*
 * Keeps the personal-info dialog and NKCCache in step, and submits the dialog's fields as a user
 * update. showPersonalInfoDialog fills the dialog from the cache, and onSucceeding writes the
 * dialog's values back to the cache. callUpdateUserApi checks the fields in a fixed order and
 * stops at the first failure with a toast; if all checks pass, it sends the request off the main
 * thread. All three methods share the dialog field, so onCreate must have run before any of them
 * is called.
 */
package com.alteza.medicalcare.base.credit;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseActivity;
import com.alteza.medicalcare.main.personalcenter.personalinfo.NXBindCitizenCardDialog;
import com.alteza.medicalcare.utility.NXIdentityUtility;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.neusoft.niox.hghdc.api.tf.resp.UpdateUserResp;
import com.telralor.core.database.NKCCache;
import com.telralor.core.net.models.NKCUpdateUserReq;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NXCreditBaseActivity extends NXBaseActivity {

    /**
     * Created once in onCreate and reused by every method below; it holds the values the user is
     * editing.
     */
    private NXBindCitizenCardDialog cDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cDialog = new NXBindCitizenCardDialog(this, this);
    }

    @Override
    public void showPersonalInfoDialog(boolean required, int type) {
        // Each showing reloads every field from the cache, so edits left unsaved in an earlier
        // showing are replaced by the cached values.
        cDialog.setPhoneNo(NKCCache.getPhoneNo());
        cDialog.setName(NKCCache.getName());
        cDialog.setPaperType(NKCCache.getPaperType());
        cDialog.setPaperName(NKCCache.getPaperName());
        cDialog.setPaperNo(NKCCache.getPaperNumber());
        cDialog.setCardNo(NKCCache.getMedNumber());
        cDialog.appear(required, type);
    }

    @Override
    public void onSucceeding() {
        super.onSucceeding();
        // Runs after the superclass handler and copies each dialog field as it stands, empty
        // strings included, so the cache then mirrors the dialog.
        NKCCache.putPhoneNo(cDialog.getPhoneNo());
        NKCCache.putName(cDialog.getName());
        NKCCache.putPaperType(cDialog.getPaperType());
        NKCCache.putPaperName(cDialog.getPaperName());
        NKCCache.putPaperNumber(cDialog.getPaperNo());
        NKCCache.putMedNumber(cDialog.getCardNo());
    }

    @Override
    public void callUpdateUserApi() {
        final NKCUpdateUserReq req = new NKCUpdateUserReq();
        req.setUserId(NKCCache.getUserId());
        String phoneNo = cDialog.getPhoneNo();
        String name = cDialog.getName();
        String paperType = cDialog.getPaperType();
        String paperName = cDialog.getPaperName();
        String paperNo = cDialog.getPaperNo();
        String cardNo = cDialog.getCardNo();
        // Phone is left out of this test, so a dialog holding only a phone number, or nothing at
        // all, is dismissed with no request and no message.
        if (TextUtils.isEmpty(name) &&
                    TextUtils.isEmpty(paperType) &&
                    TextUtils.isEmpty(paperName) &&
                    TextUtils.isEmpty(paperNo) &&
                    TextUtils.isEmpty(cardNo)) {
            if (null != cDialog) {
                cDialog.cancel();
            }
            return;
        }
        // The card number is checked against the paper fields and its format only when one was
        // entered; a missing card number is reported last, after the phone, name and paper checks.
        if (!TextUtils.isEmpty(cardNo)) {
            if (TextUtils.isEmpty(paperName) || TextUtils.isEmpty(paperType)) {
                Toast.makeText(this, R.string.nx_paper_type_empty, Toast.LENGTH_SHORT).show();
                return;
            } else if (TextUtils.isEmpty(paperNo)) {
                Toast.makeText(this, R.string.nx_input_paper_no, Toast.LENGTH_SHORT).show();
                return;
            } else if (!cardNo.matches("[A-Za-z][0-9]{7}[A-Za-z0-9]")) {
                Toast.makeText(this, R.string.nx_invalid_card_no, Toast.LENGTH_SHORT).show();
                return;
            } else {
                // Card code and card name are set only on this branch, that is, only when a
                // well-formed card number is present.
                req.setMedCardCode("1");
                req.setMedCardName(getString(R.string.nx_citizen_card));
            }
        }
        // Paper number and paper type/name must be given together; these checks apply even when
        // there is no card number.
        if (!TextUtils.isEmpty(paperNo) && (TextUtils.isEmpty(paperType) || TextUtils.isEmpty(paperName))) {
            Toast.makeText(this, R.string.nx_paper_type_empty, Toast.LENGTH_SHORT).show();
            return;
        } else if (!TextUtils.isEmpty(paperType) && !TextUtils.isEmpty(paperName) && TextUtils.isEmpty(paperNo)) {
            Toast.makeText(this, R.string.nx_input_paper_no, Toast.LENGTH_SHORT).show();
            return;
        } else if ("01".equals(paperType) && !TextUtils.isEmpty(paperNo) && !NXIdentityUtility.verifyIdentity(paperNo)) {
            Toast.makeText(this, R.string.nx_identity_invalid, Toast.LENGTH_SHORT).show();
            return;
        }
        // Phone must be 11 digits starting 13, 14, 15, 16, 17, 18 or 19, for example
        // "13812345678". This runs before the emptiness check below, so a blank phone gets the
        // invalid-number toast.
        if (!phoneNo.matches("(13|14|15|16|17|18|19)[0-9]{9}")) {
            Toast.makeText(this, R.string.nx_invalid_phone_no, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(phoneNo)) {
            Toast.makeText(this, R.string.nx_empty_phone_no, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, R.string.nx_name_required, Toast.LENGTH_SHORT).show();
            return;
        }
        // The pair checks above have passed by now, so this catches what is left: all three paper
        // fields empty, or a number-less entry with only one of type and name.
        if (TextUtils.isEmpty(paperType) || TextUtils.isEmpty(paperName) || TextUtils.isEmpty(paperNo)) {
            if (TextUtils.isEmpty(paperType) || TextUtils.isEmpty(paperName)) {
                Toast.makeText(this, R.string.nx_paper_type_empty, Toast.LENGTH_SHORT).show();
                return;
            } else if (TextUtils.isEmpty(paperNo)) {
                Toast.makeText(this, R.string.nx_input_paper_no, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (TextUtils.isEmpty(cardNo)) {
            Toast.makeText(this, R.string.nx_card_no_required, Toast.LENGTH_SHORT).show();
            return;
        }
        // Every field is known to be valid here; the request is filled only after all checks, so a
        // failed check sends nothing.
        req.setMedCardNo(cardNo);
        req.setPaperNo(paperNo);
        req.setPaperName(paperName);
        req.setPaperType(paperType);
        req.setName(name);
        req.setPhoneNo(phoneNo);

        // Loading starts before subscribing and stops in both onError and onNext, so the dialog
        // does not keep spinning after either outcome.
        cDialog.startLoading();
        // fetchDataViaSsl runs on an io thread and its result is delivered on the main thread; any
        // exception it throws becomes onError.
        Observable.create(new Observable.OnSubscribe<UpdateUserResp>() {
            @Override
            public void call(Subscriber<? super UpdateUserResp> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    try {
                        subscriber.onNext(fetchDataViaSsl(req));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                }
            }
        }).compose(NXCreditBaseActivity.this.<UpdateUserResp>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UpdateUserResp>() {

                    @Override
                    public void onCompleted() {
                        System.out.println();
                    }

                    @Override
                    public void onError(Throwable e) {
                        cDialog.stopLoading();
                    }

                    @Override
                    public void onNext(UpdateUserResp updateUserResp) {
                        cDialog.stopLoading();
                        // Only a response whose header status is 0 closes the dialog and shows the
                        // saved toast; a null response or any other status leaves the dialog open
                        // with no message.
                        if (null != updateUserResp) {
                            RespHeader header = updateUserResp.getHeader();
                            if (null != header) {
                                int status = header.getStatus();
                                if (status == 0) {
                                    cDialog.disappear();
                                    Toast.makeText(NXCreditBaseActivity.this, R.string.nx_succeed_saving, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                });
    }
}
