/*
 * A modal form for binding a citizen card. It inflates its layout into an AlertDialog, and the
 * caller can prefill the phone, name, paper type, paper name, paper number and card number, then
 * show it with a bitmask that picks which rows appear. The phone, name and paper-number setters
 * lock their field once they get a non-empty value. Their getters read the field only while it is
 * still editable, and otherwise return the prefilled value. Taps are reported to
 * NXPersonalInfoDialogListener. setPaperType must come before setPaperName and setPaperNo, because
 * both branch on it.
 */
package com.alteza.medicalcare.main.personalcenter.personalinfo;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.main.personalcenter.personalinfo.interfaces.NXPersonalInfoDialogListener;
import com.telralor.core.ui.NKCAutoScaleLinearLayout;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NXBindCitizenCardDialog implements View.OnClickListener {

    @ViewInject(R.id.iv_close)
    private ImageView ivClose;
    @ViewInject(R.id.ll_phone_no)
    private NKCAutoScaleLinearLayout llPhoneNo;
    @ViewInject(R.id.vw_divider0)
    private View vwDivider0;
    @ViewInject(R.id.et_phone_no)
    private EditText etPhoneNo;
    @ViewInject(R.id.ll_name)
    private NKCAutoScaleLinearLayout llName;
    @ViewInject(R.id.vw_divider1)
    private View vwDivider1;
    @ViewInject(R.id.et_name)
    private EditText etName;
    @ViewInject(R.id.ll_paper_type)
    private NKCAutoScaleLinearLayout llPaperType;
    @ViewInject(R.id.vw_divider2)
    private View vwDivider2;
    @ViewInject(R.id.ll_paper_name)
    private NKCAutoScaleLinearLayout llPaperName;
    @ViewInject(R.id.tv_paper_name)
    private TextView tvPaperName;
    @ViewInject(R.id.ll_paper_no)
    private NKCAutoScaleLinearLayout llPaperNo;
    @ViewInject(R.id.vw_divider3)
    private View vwDivider3;
    @ViewInject(R.id.et_paper_no)
    private EditText etPaperNo;
    @ViewInject(R.id.ll_card_no)
    private NKCAutoScaleLinearLayout llCardNo;
    @ViewInject(R.id.vw_divider4)
    private View vwDivider4;
    @ViewInject(R.id.et_card_no)
    private EditText etCardNo;
    @ViewInject(R.id.tv_save)
    private TextView tvSave;
    @ViewInject(R.id.pb_saving)
    private ProgressBar pbSaving;
    @ViewInject(R.id.ll_options)
    private NKCAutoScaleLinearLayout llOptions;
    @ViewInject(R.id.tv_identity)
    private TextView tvIdentity;
    @ViewInject(R.id.tv_passport)
    private TextView tvPassport;

    private AlertDialog mDialog;

    /**
     * Values set by the caller or read back by a getter; paperType and paperName also change when
     * a paper option is tapped.
     */
    private String phoneNo;
    private String name;
    /**
     * "01" selects the nx_identity name and "03" the nx_passport name; with any other value a
     * prefilled paper number is stored but not shown.
     */
    private String paperType;
    private String paperName;
    private String paperNo;
    private String cardNo;

    private Context mContext;
    private NXPersonalInfoDialogListener mListener;

    @SuppressLint("RtlHardcoded")
    public NXBindCitizenCardDialog(Context context, NXPersonalInfoDialogListener listener) {
        mDialog = null;
        phoneNo = null;
        name = null;
        paperType = null;
        paperName = null;
        paperNo = null;
        cardNo = null;

        mContext = null;
        mListener = null;

        View contentView = LayoutInflater.from(context).inflate(R.layout.nx_dialog_bind_citizen_card, null);
        // Must run before the listener calls below; until inject runs, every view field is null.
        x.view().inject(this, contentView);
        tvSave.setVisibility(View.VISIBLE);
        pbSaving.setVisibility(View.GONE);
        llOptions.setVisibility(View.GONE);
        ivClose.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        llPaperName.setOnClickListener(this);
        tvIdentity.setOnClickListener(this);
        tvPassport.setOnClickListener(this);

        // Uses the nx_dialog style and the same content view the fields were injected from.
        mDialog = new AlertDialog.Builder(context, R.style.nx_dialog) //
            .setView(contentView) //
            .create();

        mContext = context;
        mListener = listener;
    }

    /**
     * Shows the number masked: the mask string gets the first 3 characters and everything from
     * index 7, so "13812345678" passes "138" and "5678". If the number is too short, substring
     * throws and the raw number is shown instead. A non-empty number also removes the key
     * listener, which makes the field read-only and switches getPhoneNo to the stored value.
     */
    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;

        if (!TextUtils.isEmpty(phoneNo)) {
            try {
                etPhoneNo.setText(mContext.getString(R.string.nx_phone_no_mask_xxx, phoneNo.substring(0, 3),
                    phoneNo.substring(7)));
            } catch (StringIndexOutOfBoundsException e) {
                etPhoneNo.setText(phoneNo);
            }
            etPhoneNo.setKeyListener(null);
        } else {
            etPhoneNo.setText("");
        }
    }

    /**
     * While the field still has a key listener (nothing was prefilled), the typed text is read and
     * stored. Once setPhoneNo has locked the field, the unmasked prefilled number is returned
     * instead of the masked display text.
     */
    public String getPhoneNo() {
        if (null != etPhoneNo.getKeyListener()) {
            Editable editable = etPhoneNo.getText();
            if (null == editable) {
                phoneNo = "";
            } else {
                phoneNo = editable.toString();
            }
        }
        return phoneNo;
    }

    /**
     * A non-empty name is shown and locked the same way as the phone number; an empty one clears
     * the field and leaves it editable.
     */
    public void setName(String name) {
        this.name = name;

        if (!TextUtils.isEmpty(name)) {
            etName.setText(name);
            etName.setKeyListener(null);
        } else {
            etName.setText("");
        }
    }

    /**
     * Returns the typed text while the field is editable, and the prefilled name once setName has
     * locked it.
     */
    public String getName() {
        if (null != etName.getKeyListener()) {
            Editable editable = etName.getText();
            if (null == editable) {
                name = "";
            } else {
                name = editable.toString();
            }
        }
        return name;
    }

    /**
     * Call before setPaperName and setPaperNo, which both test this value; tapping tv_identity or
     * tv_passport overwrites it.
     */
    public void setPaperType(String paperType) {
        this.paperType = paperType;
    }

    public String getPaperType() {
        return paperType;
    }

    /**
     * For types "01" and "03" the argument is ignored and replaced with the nx_identity or
     * nx_passport string. A non-empty result is shown and makes the row unclickable, so the option
     * list can't be opened. An empty one leaves the row clickable so a type can be picked.
     */
    public void setPaperName(String paperName) {
        if ("01".equals(paperType)) {
            paperName = mContext.getString(R.string.nx_identity);
        } else if ("03".equals(paperType)) {
            paperName = mContext.getString(R.string.nx_passport);
        }

        this.paperName = paperName;

        if (!TextUtils.isEmpty(paperName)) {
            tvPaperName.setText(paperName);
            llPaperName.setClickable(false);
        } else {
            tvPaperName.setText("");
            llPaperName.setClickable(true);
        }
    }

    public String getPaperName() {
        return paperName;
    }

    /**
     * Masking depends on paperType, so set it first. For "01", 15 characters pass the first 6 and
     * everything from index 12 (the last 3), 18 characters pass the first 6 and the last 4, and
     * other lengths show raw. For "03" with length n ≥ 7, the first n-6 and the last 2 are passed,
     * so "E12345678" gives "E12" and "78". Both types lock the field. For any other type the field
     * is cleared and stays editable, so getPaperNo will return whatever is typed.
     */
    public void setPaperNo(String paperNo) {
        this.paperNo = paperNo;

        if (!TextUtils.isEmpty(paperNo)) {
            if ("01".equals(paperType)) {
                if (15 == paperNo.length()) {
                    etPaperNo.setText(mContext.getString(R.string.nx_paper_no_mask_15_xxx, paperNo.substring(0, 6),
                        paperNo.substring(12)));
                } else if (18 == paperNo.length()) {
                    etPaperNo.setText(mContext.getString(R.string.nx_paper_no_mask_xxx, paperNo.substring(0, 6),
                        paperNo.substring(14)));
                } else {
                    etPaperNo.setText(paperNo);
                }

                etPaperNo.setKeyListener(null);
            } else if ("03".equals(paperType)) {

                int mPaperNoLength = paperNo.length();
                if (mPaperNoLength >= 7) {
                    etPaperNo.setText(//
                        mContext.getString(//
                            R.string.nx_passport_no_mask_xxx,//
                            paperNo.substring(0, mPaperNoLength - 6),//
                            paperNo.substring(mPaperNoLength - 2)));
                } else {
                    etPaperNo.setText(paperNo);
                }

                etPaperNo.setKeyListener(null);
            } else {
                etPaperNo.setText("");
            }
        } else {
            etPaperNo.setText("");
        }
    }

    public String getPaperNo() {
        if (null != etPaperNo.getKeyListener()) {
            Editable editable = etPaperNo.getText();
            if (null == editable) {
                paperNo = "";
            } else {
                paperNo = editable.toString();
            }
        }
        return paperNo;
    }

    public void setCardNo(String cardNo) {
        // 正则表达式字母
        String Letter="[A-Za-z]";
        // 正则表达式8位数字
        String mobile="[0-9]{8}";
        // Accepts exactly one ASCII letter followed by 8 digits, such as "A12345678". Anything
        // else, null included, is stored as an empty string.
        String regex =Letter+mobile;

        if(cardNo == null || !cardNo.matches(regex)){
            cardNo = "";
        }
        this.cardNo = cardNo;

        // Unlike the other setters this keeps the key listener, so getCardNo goes on reading the
        // field and returns any edits made after prefilling.
        if (!TextUtils.isEmpty(cardNo)) {
            etCardNo.setText(cardNo);
        } else {
            etCardNo.setText("");
        }
    }

    public String getCardNo() {
        if (null != etCardNo.getKeyListener()) {
            Editable editable = etCardNo.getText();
            if (null == editable) {
                cardNo = "";
            } else {
                cardNo = editable.toString();
            }
        }
        return cardNo;
    }

    public void appear(boolean cancellable, int requiredFlag) {
        // bit flags: 1 phone number, 2 name, 4 paper, 8 card number
        if (0 == requiredFlag) {
            // A flag of 0 is turned into 15, all four bits, so every section shows.
            requiredFlag = 15;
        }

        // Each section's row and its divider are shown or hidden together. For example, a flag of
        // 6 (2|4) shows the name and paper rows and hides the phone and card rows.
        if (0 != (requiredFlag & 1)) {
            llPhoneNo.setVisibility(View.VISIBLE);
            vwDivider0.setVisibility(View.VISIBLE);
        } else {
            llPhoneNo.setVisibility(View.GONE);
            vwDivider0.setVisibility(View.GONE);
        }

        if (0 != (requiredFlag & 2)) {
            llName.setVisibility(View.VISIBLE);
            vwDivider1.setVisibility(View.VISIBLE);
        } else {
            llName.setVisibility(View.GONE);
            vwDivider1.setVisibility(View.GONE);
        }

        // Bit 4 covers both the paper type and the paper number rows, with their dividers.
        if (0 != (requiredFlag & 4)) {
            llPaperType.setVisibility(View.VISIBLE);
            vwDivider2.setVisibility(View.VISIBLE);
            llPaperNo.setVisibility(View.VISIBLE);
            vwDivider3.setVisibility(View.VISIBLE);
        } else {
            llPaperType.setVisibility(View.GONE);
            vwDivider2.setVisibility(View.GONE);
            llPaperNo.setVisibility(View.GONE);
            vwDivider3.setVisibility(View.GONE);
        }

        if (0 != (requiredFlag & 8)) {
            llCardNo.setVisibility(View.VISIBLE);
            vwDivider4.setVisibility(View.VISIBLE);
        } else {
            llCardNo.setVisibility(View.GONE);
            vwDivider4.setVisibility(View.GONE);
        }

        // No cancel listener is set on mDialog, so a back or outside-tap dismissal allowed here
        // does not reach mListener.
        mDialog.setCancelable(cancellable);
        mDialog.show();
    }

    /**
     * Dismisses and reports onCancellation, the same as tapping the close icon.
     */
    public void cancel() {
        mDialog.dismiss();

        if (null != mListener) {
            mListener.onCancellation();
        }
    }

    /**
     * Dismisses and reports onSucceeding; within this class only this method sends that callback.
     */
    public void disappear() {
        mDialog.dismiss();

        if (null != mListener) {
            mListener.onSucceeding();
        }
    }

    /**
     * Swaps the Save text for the progress bar; stopLoading swaps them back.
     */
    public void startLoading() {
        tvSave.setVisibility(View.GONE);
        pbSaving.setVisibility(View.VISIBLE);
    }

    public void stopLoading() {
        tvSave.setVisibility(View.VISIBLE);
        pbSaving.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                mDialog.dismiss();

                if (null != mListener) {
                    mListener.onCancellation();
                }
                break;
            // Toggles the option list open or shut. Once setPaperName has stored a non-empty name
            // the row is not clickable, so this case is not reached.
            case R.id.ll_paper_name:
                if (View.VISIBLE == llOptions.getVisibility()) {
                    llOptions.setVisibility(View.GONE);
                } else {
                    llOptions.setVisibility(View.VISIBLE);
                }
                break;
            // Picking an option sets the type and name together and closes the list, but it does
            // not reformat a paper number that is already shown.
            case R.id.tv_identity:
                paperType = "01";
                paperName = mContext.getString(R.string.nx_identity);
                tvPaperName.setText(R.string.nx_identity);
                llOptions.setVisibility(View.GONE);
                break;
            case R.id.tv_passport:
                paperType = "03";
                paperName = mContext.getString(R.string.nx_passport);
                tvPaperName.setText(R.string.nx_passport);
                llOptions.setVisibility(View.GONE);
                break;
            // Only notifies the listener; the dialog stays open and the progress bar is not shown
            // here.
            case R.id.tv_save:
                if (null != mListener) {
                    mListener.onSaving();
                }
                break;
        }
    }
}
