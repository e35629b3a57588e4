/*
 * Runs the screen for moving money from the user's medical insurance account to a family member.
 * On creation it fills the name, ID and relation fields from the cache, showing name and ID
 * masked, and requests a picture code. The next handler checks the inputs and asks for
 * confirmation. checkCode then sends the picture code with the target's details, and on success
 * caches the target and opens the follow-up code screen. The EventBus registration made in
 * onCreate is removed in onDestroy, and a MoveEvent with code 998 closes the screen.
 */
package com.alteza.medicalcare.main.myaccount;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseActivity;
import com.alteza.medicalcare.main.myaccount.adapter.LA;
import com.alteza.medicalcare.main.myaccount.adapter.LAI;
import com.alteza.medicalcare.main.myaccount.adapter.VH;
import com.alteza.medicalcare.utility.NXIdentityUtility;
import com.neusoft.niox.hghdc.api.tf.resp.GetFraternityCodeResp;
import com.neusoft.niox.hghdc.api.tf.resp.GetVerifyPicResp;
import com.telralor.core.database.NKCCache;
import com.telralor.core.net.models.NKCGetFraternityCodeReq;
import com.telralor.core.net.models.NKCGetVerifyPicReq;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 医保账户金额转移给家属
 */
@ContentView(R.layout.nx_activity_medical_insurance_ataxia_move)
public class NXMedicalInsuranceAtaxiaMoveActivity extends NXBaseActivity {

    @ViewInject(R.id.tv_title)
    private TextView title;
    @ViewInject(R.id.value)
    private EditText name;
    @ViewInject(R.id.value2)
    private EditText idenNo;
    @ViewInject(R.id.value3)
    private EditText relation;
    @ViewInject(R.id.value4)
    private EditText count;
    @ViewInject(R.id.value5)
    private EditText code;
    @ViewInject(R.id.iv_code)
    private ImageView imageCodeView;
    @ViewInject(R.id.iv_code_text)
    private TextView imageCodeText;
    @ViewInject(R.id.tip)
    private TextView moveTip;

    /**
     * Relation labels, in the order spouse, parents, children by their string names; an index into
     * this list is what is cached, shown and sent on.
     */
    private List<String> relations;
    /**
     * Raw "money" extra; it is parsed each time it is used and is never stored as a number.
     */
    private String moveMoneyAll;

    /**
     * These flags make the clearing in the text watchers run only on the first edit of each field.
     */
    private boolean nameChanged = false;
    private boolean idenChanged = false;

    private NXMyAccountDialog mDialog = null;

    /**
     * The extras written here are read back later: "money" in initData and next, "sNo" as the
     * serial number, "iden" as the user's own ID, and "phone", which is only forwarded to the next
     * screen.
     */
    public static void start(Context context, String moveMoneyAll, String sNo, String identityNo,
            String phone) {
        Intent starter = new Intent(context, NXMedicalInsuranceAtaxiaMoveActivity.class);
        starter.putExtra("money", moveMoneyAll);
        starter.putExtra("sNo", sNo);
        starter.putExtra("iden", identityNo);
        starter.putExtra("phone", phone);
        context.startActivity(starter);
    }

    private String c2;
    //保存上次输入的姓名
    private String savedName;
    //保存上次输入的身份证号
    private String savedIden;
    //保存上次关系
    private int savedRelation = -1;
    /**
     * True while a picture code request is in flight.
     */
    private boolean imageLoading = false;

    /**
     * initViews must run before getHistory, because getHistory writes to the injected views and
     * indexes the relations list.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMobClickPage(R.string.nx_ataxia_move);
        EventBus.getDefault().register(this);
        initViews();
        getHistory();
        getImageCode();
        initData();
    }

    /**
     * If the balance cannot be parsed, the tip falls back to 0, shown as "0.0"; a value of "100"
     * is shown as "100.0" because the float is formatted with +"".
     */
    private void initData() {
        moveMoneyAll = getIntent().getStringExtra("money");
        float f = 0f;
        try {
            f = Float.valueOf(moveMoneyAll);
        } catch (Exception e) {
        }
        moveTip.setText(String.format(getString(R.string.nx_move_most_tip), f + ""));
    }

    /**
     * The fields show masked text, while savedName and savedIden keep the full cached values so
     * that next can still submit them until the user types over them.
     */
    private void getHistory() {
        String name = NKCCache.getMoveName();
        if (!TextUtils.isEmpty(name)) {
            savedName = name;
        }
        this.name.setText(getName(savedName));
        this.name.addTextChangedListener(new TextWatcher() {
            // On the first edit the full saved name is dropped and the masked text is wiped, so
            // the user must retype the whole name. The nested setText fires this watcher again,
            // but nameChanged is already true by then, so it does not loop.
            @Override public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
                //首次修改时清空上次保存的姓名
                if (!nameChanged) {
                    nameChanged = true;
                    savedName = "";
                    if (s.length() != 0) NXMedicalInsuranceAtaxiaMoveActivity.this.name.setText(
                            "");
                }
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override public void afterTextChanged(Editable s) {

            }
        });
        String iden = NKCCache.getMoveId();
        if (!TextUtils.isEmpty(iden)) {
            savedIden = iden;
        }
        this.idenNo.setText(getIden(savedIden));
        this.idenNo.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
                if (!idenChanged) {
                    idenChanged = true;
                    savedIden = "";
                    // The ID field is only wiped when it holds 15 or 18 characters; at other
                    // lengths only savedIden is dropped and the current text stays.
                    if (s.length() == 15 || s.length() == 18) {
                        NXMedicalInsuranceAtaxiaMoveActivity.this.idenNo.setText("");
                    }
                }
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override public void afterTextChanged(Editable s) {

            }
        });
        int relation = NKCCache.getMoveRelation();
        if (relation > -1) {
            savedRelation = relation;
        }
        // A cached relation of -1 or less leaves the field empty and savedRelation at -1, which
        // next treats as "no relation chosen".
        this.relation.setText(savedRelation > -1 ? relations.get(savedRelation) : "");
    }

    private void initViews() {
        x.view().inject(this);
        title.setText(R.string.nx_ataxia_move);
        relations = new ArrayList<>();
        relations.add(getString(R.string.nx_relationship_peiou));
        relations.add(getString(R.string.nx_relationship_fumu));
        relations.add(getString(R.string.nx_relationship_zinv));
    }

    @Event(R.id.back) private void back(View view) {
        finish();
    }

    @Event({ R.id.value }) private void valueInputClick(View view) {

    }

    @Event({ R.id.value2 }) private void value2InputClick(View view) {

    }

    @Event({ R.id.value3 }) private void value3InputClick(View view) {

    }

    @Event({ R.id.value4 }) private void value4InputClick(View view) {

    }

    /**
     * Fills the amount with the whole balance, formatted the same way as the tip, so the text "50"
     * becomes "50.0". An unparsable balance gives "0.0", which next rejects.
     */
    @Event({ R.id.all }) private void moveAll(View view) {
        float f = 0f;
        try {
            f = Float.valueOf(moveMoneyAll);
        } catch (Exception e) {
        }
        count.setText(f + "");
    }

    /**
     * The checks run in a fixed order and stop at the first failure, each showing its own toast:
     * own ID, empty name, ID format, relation, amount, then picture code. Only when all of them
     * pass is the confirmation dialog built.
     */
    @Event({ R.id.next }) private void next(View view) {
        MobclickAgent.onEvent(this, getString(R.string.nx_ataxia_move_u));
        //不能与本人身份证号相同
        String identity = TextUtils.isEmpty(savedIden) ? idenNo.getText().toString() : savedIden;
        if (identity.equals(NKCCache.getPaperNumber())) {
            Toast.makeText(this, R.string.nx_id_err2, Toast.LENGTH_SHORT).show();
            return;
        }
        //名字检查
        String name =
                TextUtils.isEmpty(savedName) ? this.name.getText().toString() : savedName;
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, R.string.nx_name_err, Toast.LENGTH_SHORT).show();
            return;
        }
        //身份证合法检查
        if (!NXIdentityUtility.verifyIdentity(identity)) {
            Toast.makeText(this, R.string.nx_id_err, Toast.LENGTH_SHORT).show();
            return;
        }
        //关系检查
        if (savedRelation == -1) {
            Toast.makeText(this, R.string.nx_relationship_err, Toast.LENGTH_SHORT).show();
            return;
        }
        //转移金额检查
        String c = count.getText().toString();
        float f;
        float ff;
        try {
            // Both values must parse; if either does not, the same amount error is shown as for an
            // out-of-range value.
            f = Float.valueOf(c);
            ff = Float.valueOf(moveMoneyAll);
        } catch (Exception e) {
            Toast.makeText(this, R.string.nx_count_err, Toast.LENGTH_SHORT).show();
            return;
        }
        // The amount must be greater than 0 and may equal the balance. With a balance of 100, the
        // input 100 passes and 100.01 fails.
        if (f <= 0 || f > ff) {
            Toast.makeText(this, R.string.nx_count_err, Toast.LENGTH_SHORT).show();
            return;
        }
        // The amount is re-formatted from the parsed float, so the input "20" is sent as "20.0".
        final String cc = f + "";
        //图形验证码检查
        final String co = code.getText().toString();
        // Only the length of the picture code is checked here; whether it is correct is decided by
        // the server in checkCode.
        if (TextUtils.isEmpty(co) || co.length() != 4) {
            Toast.makeText(this, R.string.nx_code_err, Toast.LENGTH_SHORT).show();
            return;
        }

        mDialog = new NXMyAccountDialog(this);

        mDialog.setAlertMessage(
                String.format(getString(R.string.nx_move_info), TextUtils.isEmpty(savedName) ? name : getName(savedName),
                        relations.get(savedRelation), f + "")
        );
        mDialog.getAlertMessageView().setTextColor(Color.parseColor("#666666"));
        View newView = LayoutInflater.from(this).inflate(R.layout.nx_dialog_base_tittle, null);
        TextView dialogTittle = (TextView) newView.findViewById(R.id.tv_message);
        dialogTittle.setText(R.string.nx_move_sure);
        mDialog.addView(newView);
        mDialog.setOnButtonListener(new NXMyAccountDialog.OnButtonListener() {
            @Override public void onCancellation() {

            }

            @Override public void onConfirmation() {
                // The relation is passed 1-based, as savedRelation + 1, and the picture code is
                // passed twice: once as the request's picCode and once to be forwarded to the next
                // screen.
                checkCode(TextUtils.isEmpty(savedName) ? name : savedName,
                        TextUtils.isEmpty(savedIden) ? identity : savedIden, savedRelation + 1,
                        getIntent().getStringExtra("iden"), co,
                        getIntent().getStringExtra("sNo"), cc, co);
            }
        });
        mDialog.display();

    }

    /**
     * 检查图形验证码
     */
    private void checkCode(final String n, final String i, final int r, String iden, String picCode, String serialNo, String cc, String co) {
        showWaitingDialog();
        final NKCGetFraternityCodeReq req = new NKCGetFraternityCodeReq();
        // A null serial number is sent as an empty string; sendMessgAgain is always "0" from this
        // screen.
        req.setSerialNo(serialNo == null ? "" : serialNo);
        req.setSendMessgAgain("0");
        req.setPicCode(picCode);
        req.setIdenNo(iden);
        req.setTargetName(n);
        req.setTargetIdenNo(i);
        // The blocking fetch runs on the io scheduler and results arrive on the main thread.
        // bindToLifecycle ties the subscription to the activity lifecycle.
        Observable.create(new Observable.OnSubscribe<GetFraternityCodeResp>() {
            @Override public void call(Subscriber<? super GetFraternityCodeResp> subscriber) {
                if (subscriber != null && !subscriber.isUnsubscribed()) {
                    GetFraternityCodeResp result = (GetFraternityCodeResp) fetchDataViaSsl(req);
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                }
            }
        }).compose(this.<GetFraternityCodeResp>bindToLifecycle()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<GetFraternityCodeResp>() {
            @Override public void onCompleted() {
                // The waiting dialog is hidden in onCompleted and in onError.
                hideWaitingDialog();
            }

            @Override public void onError(Throwable e) {
                hideWaitingDialog();
            }

            // Nothing happens, not even a toast, when the response is null, has no header, or has
            // a non-zero header status; only the waiting dialog is hidden.
            @Override public void onNext(GetFraternityCodeResp getFraternityCodeResp) {
                if (getFraternityCodeResp != null && getFraternityCodeResp.getHeader() != null
                        && getFraternityCodeResp.getHeader().getStatus() == 0) {
                    if (getFraternityCodeResp.getResult() == 0) {
                        // This remaps the 1-based relation before it is sent on: 1 becomes 2, 2
                        // becomes 3, and 3 becomes 1. For example, savedRelation 0 gives r 1, so
                        // "2" is sent to the next screen.
                        int rTemp = r;
                        if (rTemp == 1) {
                            rTemp = 2;
                        } else if (rTemp == 2) {
                            rTemp = 3;
                        } else if (rTemp == 3) {
                            rTemp = 1;
                        }
                        // The cache stores r - 1, which is the original list index rather than the
                        // remapped value, so getHistory can index the relations list with it
                        // directly.
                        saveMoveInfo(n, i, r - 1);
                        NXMedicalInsuranceAtaxiaMoveCodeActivity.start(NXMedicalInsuranceAtaxiaMoveActivity.this,
                                getIntent().getStringExtra("iden"), n, i, rTemp + "",
                                serialNo, cc, co, getIntent().getStringExtra("phone"));
                    } else{
                        Toast.makeText(NXMedicalInsuranceAtaxiaMoveActivity.this, R.string.nx_iamge_code_error, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * 保存
     */
    private void saveMoveInfo(String name, String id, int relation) {
        NKCCache.putMoveName(name);
        NKCCache.putMoveId(id);
        NKCCache.putMoveRelation(relation);
    }

    public void relationEditTextClick(View view) {

    }

    @Event({ R.id.relation }) private void relationArrowClick(View view) {
        showDialog();
    }

    /**
     * Shows the relations as a bottom-anchored list. Choosing a row updates both the field text
     * and savedRelation, which is the index next checks and checkCode sends. The btn view only
     * dismisses the dialog.
     */
    private void showDialog() {
        final Dialog dialog = new Dialog(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.nx_layout_action_sheet, null);
        TextView btn = (TextView) contentView.findViewById(R.id.btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // A ColorDrawable made with no color is fully transparent, so only the inflated layout is
        // visible around the sheet.
        window.setBackgroundDrawable(new ColorDrawable());

        ListView listView = (ListView) contentView.findViewById(R.id.listview);
        listView.setAdapter(new LA(new LAI<String>() {
            @Override public View getView(VH vh, List<String> items, String vo,
                    Context context, int position, View convertView, LayoutInflater inflater,
                    ViewGroup parent) {
                TextView tittle = (TextView) vh.get(R.id.tittle);
                tittle.setText(vo);
                return convertView;
            }
        }, relations, this, R.layout.nx_item_actionsheet));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                dialog.dismiss();
                NXMedicalInsuranceAtaxiaMoveActivity.this.relation.setText(relations.get(position));
                savedRelation = position;
            }
        });

        // Dismissing by tapping outside leaves savedRelation unchanged.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Tapping the picture asks for a new code. The guard in getImageCode turns a tap made while a
     * request is running into a toast.
     */
    @Event({ R.id.iv_code }) private void imageCodeClick(View view) {
        getImageCode();
    }

    private void getImageCode() {
        // This flag stops overlapping picture requests. It is cleared in onCompleted and onError.
        if (imageLoading) {
            Toast.makeText(NXMedicalInsuranceAtaxiaMoveActivity.this, R.string.nx_image_code_loading, Toast.LENGTH_SHORT).show();
            return;
        }
        imageLoading = true;
        final NKCGetVerifyPicReq req = new NKCGetVerifyPicReq();
        Observable.create(new Observable.OnSubscribe<GetVerifyPicResp>() {
            @Override public void call(Subscriber<? super GetVerifyPicResp> subscriber) {
                // If the subscriber has already unsubscribed, an error is emitted instead, so
                // onError still clears imageLoading.
                if (subscriber != null && !subscriber.isUnsubscribed()) {
                    GetVerifyPicResp result = (GetVerifyPicResp) fetchDataViaSsl(req);
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                } else if (subscriber != null) {
                    subscriber.onError(new Exception());
                    subscriber.onCompleted();
                }
            }
        }).compose(this.<GetVerifyPicResp>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetVerifyPicResp>() {
                    @Override
                    public void onCompleted() {
                        imageLoading = false;
                    }

                    @Override public void onError(Throwable e) {
                        imageLoading = false;
                        imageCodeText.setVisibility(View.VISIBLE);
                    }

                    @Override public void onNext(GetVerifyPicResp getVerifyPicResp) {
                        if (getVerifyPicResp != null && getVerifyPicResp.getHeader() != null
                                && getVerifyPicResp.getHeader().getStatus() == 0) {
                            // Glide loads the returned image data into the picture view and shows
                            // the reget drawable if loading fails. The hint text is hidden only on
                            // this success path.
                            Glide.with(NXMedicalInsuranceAtaxiaMoveActivity.this).load(getVerifyPicResp.getImgData()).error(R.drawable.reget).into(imageCodeView);
                            imageCodeText.setVisibility(View.GONE);
                        } else {
                            // A bad status shows the hint text again so the user knows to tap for
                            // a new code.
                            Toast.makeText(NXMedicalInsuranceAtaxiaMoveActivity.this, R.string.nx_image_code_err, Toast.LENGTH_SHORT).show();
                            imageCodeText.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * 名字过滤
     */
    private String getName(String name) {
        // Masks every character except the first and last with the nx_xing string, once per hidden
        // character. For example, "ABCD" becomes "A" + two marks + "D", "AB" becomes "A" + one
        // mark, and a single character is returned unchanged.
        if (name == null || name.length() == 0) {
            return "";
        }
        char[] chars = name.toCharArray();
        if (chars.length == 1) {
            return name;
        } else if (chars.length == 2) {
            return chars[0] + getString(R.string.nx_xing);
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append(chars[0]);
        for (int i = 1; i < name.length() - 1; i++) {
            buffer.append(getString(R.string.nx_xing));
        }
        buffer.append(chars[name.length() - 1]);
        return buffer.toString();
    }

    /**
     * 身份证过滤
     */
    private String getIden(String iden) {
        // A 15-character ID keeps its first 3 characters and, from index 11, its last 4. An
        // 18-character ID keeps its first 6 and, from index 14, its last 4. The nx_xing_8 string
        // goes in between in both cases. Null or any other length gives "", so the field is left
        // empty.
        return iden == null ? "" : iden.length() == 15 ?
                iden.substring(0, 3) + getString(R.string.nx_xing_8) +
                        iden.substring(11, iden.length()) : iden.length() == 18 ?
                iden.substring(0, 6) + getString(R.string.nx_xing_8) +
                        iden.substring(14, iden.length()) : "";
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onMoveEvent(MoveEvent e) {
        // Only code 998 closes this screen; any other MoveEvent is ignored.
        if (e.getCode() == 998) {
            finish();
        }
    }

    @Override public void onDestroy() {
        // Unregistering here matches the register call in onCreate, so that a destroyed activity
        // receives no more events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
