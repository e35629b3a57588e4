/*
 * Wraps a dialog that collects a phone number, a name, an ID document type and number, and a card
 * number. Callers push known values through the setters, which store the raw value, show it
 * (masked for phone and document numbers) and lock the field by removing its key listener. The
 * getters then return the stored raw value for locked fields, or read the typed text for fields
 * that are still editable. The document type must be set before the document name and number,
 * because both of those setters branch on it. appear() picks the visible rows from a bit mask and
 * shows the dialog; button taps are passed to the listener.
 */
package com.alteza.medicalcare.main.personalcenter.personalinfo;

import android.annotation.SuppressLint;
import android.app.Dialog;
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

/**
 * Handles its own taps: the constructor registers this object on the close, save, document-name
 * and both document-choice views.
 */
public final class NXPersonalInfoDialog implements View.OnClickListener {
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
    /**
     * Row holding the identity and passport choices; hidden at construction and toggled by tapping
     * the document-name row.
     */
    @ViewInject(R.id.ll_options)
    private NKCAutoScaleLinearLayout llOptions;
    @ViewInject(R.id.tv_identity)
    private TextView tvIdentity;
    @ViewInject(R.id.tv_passport)
    private TextView tvPassport;
    @ViewInject(R.id.iv_close)
    private ImageView ivClose;
    @ViewInject(R.id.tv_save)
    private TextView tvSave;
    @ViewInject(R.id.pb_saving)
    private ProgressBar pbSaving;

    private Dialog mDialog = null;

    /**
     * Raw, unmasked values. For locked fields these are what the getters return, because the text
     * views may hold masked forms.
     */
    private String phoneNo = null;
    private String name = null;
    private String paperType = null;
    private String paperName = null;
    private String paperNo = null;
    private String cardNo = null;

    private Context mContext = null;

    private NXPersonalInfoDialogListener mListener = null;

    @SuppressLint("RtlHardcoded")
    public NXPersonalInfoDialog(Context context, NXPersonalInfoDialogListener listener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.nx_dialog_personal_info, null);
        // Fills every @ViewInject field from the inflated view, so it must run before any of those
        // fields is touched below.
        x.view().inject(this, contentView);

        tvSave.setVisibility(View.VISIBLE);
        pbSaving.setVisibility(View.GONE);
        llOptions.setVisibility(View.GONE);

        ivClose.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        llPaperName.setOnClickListener(this);
        tvIdentity.setOnClickListener(this);
        tvPassport.setOnClickListener(this);

        // The dialog owns the inflated view; appear, cancel and disappear all act on this one
        // instance.
        mDialog = new Dialog(context, R.style.NDialog);
        mDialog.setContentView(contentView);

        mContext = context;
        mListener = listener;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
        if (!TextUtils.isEmpty(phoneNo)) {
            try {
                // Keeps the first three characters and everything from index 7 onward, so
                // "12345678901" passes "123" and "8901" to the mask format.
                etPhoneNo.setText(mContext.getString(R.string.nx_phone_no_mask_xxx, phoneNo.substring(0, 3), phoneNo.substring(7)));
            } catch (StringIndexOutOfBoundsException e) {
                etPhoneNo.setText(phoneNo);
            }
            // Removing the key listener makes the field read-only, and it also tells getPhoneNo to
            // return the stored raw value rather than the masked text.
            etPhoneNo.setKeyListener(null);
        } else {
            // An empty value clears the text but leaves the key listener as it is.
            etPhoneNo.setText("");
        }
    }

    public String getPhoneNo() {
        // A field that still has its key listener is editable, so the user's text is read and
        // cached; a null Editable becomes "".
        if (etPhoneNo.getKeyListener() != null) {
            Editable phoneNoEditable = etPhoneNo.getText();
            if (phoneNoEditable == null) {
                phoneNo = "";
            } else {
                phoneNo = phoneNoEditable.toString();
            }
        }
        return phoneNo;
    }

    public void setName(String name) {
        this.name = name;
        if (!TextUtils.isEmpty(name)) {
            etName.setText(name);
            // Same locking as the phone number: a known name becomes read-only, and getName then
            // returns the stored value.
            etName.setKeyListener(null);
        } else {
            etName.setText("");
        }
    }

    public String getName() {
        if (etName.getKeyListener() != null) {
            Editable nameEditable = etName.getText();
            if (nameEditable == null) {
                name = "";
            } else {
                name = nameEditable.toString();
            }
        }
        return name;
    }

    /**
     * Only stores the code; call this before setPaperName and setPaperNo, which both read it.
     */
    public void setPaperType(String paperType) {
        this.paperType = paperType;
    }

    public String getPaperType() {
        return paperType;
    }

    public void setPaperName(String paperName) {
        // The codes "01" and "03" replace whatever name was passed with the localized identity or
        // passport label.
        if ("01".equals(paperType)) {
            paperName = mContext.getString(R.string.nx_identity);
        } else if ("03".equals(paperType)) {
            paperName = mContext.getString(R.string.nx_passport);
        }
        this.paperName = paperName;
        if (!TextUtils.isEmpty(paperName)) {
            tvPaperName.setText(paperName);
            // With a known name the row stops responding to taps, so the choice list can't be
            // opened; an empty name keeps it selectable.
            llPaperName.setClickable(false);
        } else {
            tvPaperName.setText("");
            llPaperName.setClickable(true);
        }
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperNo(String paperNo) {
        this.paperNo = paperNo;
        if (!TextUtils.isEmpty(paperNo)) {
            if ("01".equals(paperType)) {
                if (15 == paperNo.length()) {
                    // A 15-character number such as "123456789012345" passes its first six
                    // characters "123456" and everything from index 12, "345", to the mask format.
                    etPaperNo.setText(mContext.getString(R.string.nx_paper_no_mask_15_xxx, paperNo.substring(0, 6), paperNo.substring(12)));
                } else if (18 == paperNo.length()) {
                    // An 18-character number such as "123456789012345678" passes "123456" and
                    // everything from index 14, "5678", to the mask format.
                    etPaperNo.setText(mContext.getString(R.string.nx_paper_no_mask_xxx, paperNo.substring(0, 6), paperNo.substring(14)));
                } else {
                    etPaperNo.setText(paperNo);
                }
                etPaperNo.setKeyListener(null);
            } else if ("03".equals(paperType)) {
                int len = paperNo.length();
                if (len >= 7) {
                    // Keeps all but the last six characters plus the final two; for "E12345678"
                    // (length 9) that is "E12" and "78". At length 7 the prefix is a single
                    // character.
                    etPaperNo.setText(mContext.getString(R.string.nx_passport_no_mask_xxx, paperNo.substring(0, len - 6), paperNo.substring(len - 2)));
                } else {
                    etPaperNo.setText(paperNo);
                }
                etPaperNo.setKeyListener(null);
            } else {
                // A non-empty number with any other type code is not shown, and the field stays
                // editable.
                etPaperNo.setText("");
            }
        } else {
            etPaperNo.setText("");
        }
    }

    public String getPaperNo() {
        if (etPaperNo.getKeyListener() != null) {
            Editable paperNoEditable = etPaperNo.getText();
            if (paperNoEditable == null) {
                paperNo = "";
            } else {
                paperNo = paperNoEditable.toString();
            }
        }
        return paperNo;
    }

    public void setCardNo(String cardNo) {
        // Unlike the other setters, this never removes the key listener, so getCardNo keeps
        // reading the field's text.
        this.cardNo = cardNo;
        if (!TextUtils.isEmpty(cardNo)) {
            etCardNo.setText(cardNo);
        } else {
            etCardNo.setText("");
        }
    }

    public String getCardNo() {
        if (etCardNo.getKeyListener() != null) {
            Editable cardNoEditable = etCardNo.getText();
            if (cardNoEditable == null) {
                cardNo = "";
            } else {
                cardNo = cardNoEditable.toString();
            }
        }
        return cardNo;
    }

    public void appear(boolean cancelable, int requiredFields) {
        // Bit flags select rows: 0x01 phone, 0x02 name, 0x04 document type and number, 0x08 card.
        // For example, 0x05 shows the phone and document rows and hides the rest.
        if ((requiredFields & 0x01) != 0) {
            llPhoneNo.setVisibility(View.VISIBLE);
            vwDivider0.setVisibility(View.VISIBLE);
        } else {
            llPhoneNo.setVisibility(View.GONE);
            vwDivider0.setVisibility(View.GONE);
        }

        if ((requiredFields & 0x02) != 0) {
            llName.setVisibility(View.VISIBLE);
            vwDivider1.setVisibility(View.VISIBLE);
        } else {
            llName.setVisibility(View.GONE);
            vwDivider1.setVisibility(View.GONE);
        }

        // One flag covers both the document-type and document-number rows; the document-name row
        // is not changed here.
        if ((requiredFields & 0x04) != 0) {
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

        if ((requiredFields & 0x08) != 0) {
            llCardNo.setVisibility(View.VISIBLE);
            vwDivider4.setVisibility(View.VISIBLE);
        } else {
            llCardNo.setVisibility(View.GONE);
            vwDivider4.setVisibility(View.GONE);
        }

        // When cancelable is false, back presses and outside touches can't dismiss the dialog, so
        // it only closes through the close button, cancel() or disappear().
        mDialog.setCancelable(cancelable);
        mDialog.show();
    }

    /**
     * Same outcome as tapping the close icon: dismiss, then report a cancellation.
     */
    public void cancel() {
        mDialog.dismiss();
        if (mListener != null) mListener.onCancellation();
    }

    /**
     * Dismisses the dialog, but reports success to the listener instead of a cancellation.
     */
    public void disappear() {
        mDialog.dismiss();
        if (mListener != null) mListener.onSucceeding();
    }

    /**
     * Swaps the save button for the progress bar; stopLoading reverses the swap.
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_paper_name: {
                if (llOptions.getVisibility() == View.VISIBLE) {
                    llOptions.setVisibility(View.GONE);
                } else {
                    llOptions.setVisibility(View.VISIBLE);
                }
                break;
            }
            case R.id.iv_close: {
                mDialog.dismiss();
                if (mListener != null) mListener.onCancellation();
                break;
            }
            case R.id.tv_save: {
                // Saving only notifies the listener and the dialog stays open; the listener reads
                // the getters and later calls disappear or stopLoading.
                if (mListener != null) mListener.onSaving();
                break;
            }
            case R.id.tv_identity: {
                // Choosing a document updates the type code, the cached name and the label, but
                // leaves the document-number field unchanged.
                paperType = "01";
                paperName = mContext.getString(R.string.nx_identity);

                tvPaperName.setText(R.string.nx_identity);

                llOptions.setVisibility(View.GONE);
                break;
            }
            case R.id.tv_passport: {
                paperType = "03";
                paperName = mContext.getString(R.string.nx_passport);

                tvPaperName.setText(R.string.nx_passport);

                llOptions.setVisibility(View.GONE);
                break;
            }
        }
    }
}
