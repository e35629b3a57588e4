/*
 * Shows the gold-health tab with two image entries, one opening NXIPharmacyActivity and one
 * opening NXHealthManualActivity. onCreateView injects the views through xUtils and then runs
 * init, which sets the title, hides the back button, loads both images with Glide and makes the
 * fragment their click listener. onClick gates each entry on NKCCache. An empty token sends the
 * user to login, and missing personal details open showPersonalInfoDialog. Otherwise the cached
 * values are passed as Intent extras under the target activity's key constants.
 */
package com.alteza.medicalcare.main.goldhealth;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseFragment;
import com.alteza.medicalcare.main.goldhealth.manual.NXHealthManualActivity;
import com.alteza.medicalcare.main.goldhealth.pharmacy.NXIPharmacyActivity;
import com.telralor.core.database.NKCCache;
import com.telralor.core.ui.NKCAutoScaleLinearLayout;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * A simple {@link Fragment} subclass.
 */
@ContentView(R.layout.nx_fragment_gold_health)
public class NXGoldHealthFragment extends NXBaseFragment {
    /*********View************/
    @ViewInject(R.id.tv_title)          private TextView               tvTitle;
    @ViewInject(R.id.iv_pharmacy)       private ImageView              ivPharmacy;
    @ViewInject(R.id.iv_manual)         private ImageView              ivManual;
    @ViewInject(R.id.ll_previous)       private NKCAutoScaleLinearLayout llPrevious;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = x.view().inject(this, inflater, container);
        // init reads the injected view fields, so it must run after inject has filled them in.
        init();
        return view;
    }

    /**
     * 初始化界面布局
     */
    private void init() {
        setMobClickPage(R.string.nx_tabs_gold_health);
        tvTitle.setText(R.string.nx_tabs_gold_health);
        // INVISIBLE hides the back button but keeps its space in the layout.
        llPrevious.setVisibility(View.INVISIBLE);
        Glide.with(this)
                .fromResource()
                .load(R.drawable.intelligent_pharmacy)
                .into(ivPharmacy);
        Glide.with(this)
                .fromResource()
                .load(R.drawable.health_manual)
                .into(ivManual);
        // The fragment itself is the listener, and its onClick calls NXBaseFragment's onClick
        // before handling these two ids.
        ivPharmacy.setOnClickListener(this);
        ivManual.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.iv_pharmacy:
            // Login is checked before personal details, so a logged-out user never sees the info
            // dialog.
            if(TextUtils.isEmpty(NKCCache.getToken())) {
                login();
                break;
            }
            String medNo = NKCCache.getMedNumber();
            // The pharmacy entry checks name, paper number and med number; unlike the manual
            // entry, it does not check the phone number.
            if(TextUtils.isEmpty(NKCCache.getName()) ||
               TextUtils.isEmpty(NKCCache.getPaperNumber()) ||
               TextUtils.isEmpty(medNo)) {
                showPersonalInfoDialog(false, 14);
                break;
            }
            // Any cached code other than exactly "1", "2" or "3", including null, is replaced by a
            // guess from medNo. For example, "A12345678" is one capital letter plus eight digits
            // and gives "1", "123456789012" gives "2", and anything else, such as "12345", gives
            // "3".
            String cardType = NKCCache.getMedCode();
            // Derive the card type from the card number format when none is cached
            if("1".equals(cardType) || "2".equals(cardType) || "3".equals(cardType))
                ;
            else if(medNo.matches("[A-Z][0-9]{8}"))
                cardType = "1";
            else if(medNo.matches("[0-9]{12}"))
                cardType = "2";
            else
                cardType = "3";
            // Longitude and latitude are always sent as the string "0"; no location is read here.
            startActivity(
                    new Intent(getActivity(), NXIPharmacyActivity.class)
                            .putExtra(NXIPharmacyActivity.CARD_NO, medNo)
                            .putExtra(NXIPharmacyActivity.CARD_TYPE, cardType)
                            .putExtra(NXIPharmacyActivity.LONGITUDE, "0")
                            .putExtra(NXIPharmacyActivity.LATITUDE, "0")
            );
            break;
        case R.id.iv_manual:
            if(TextUtils.isEmpty(NKCCache.getToken())) {
                login();
                break;
            }
            // The manual entry checks name, phone number and paper number, which are the three
            // values NXHealthManualActivity hands to its page.
            String name = NKCCache.getName();
            String phoneNo = NKCCache.getPhoneNo();
            String paperNo = NKCCache.getPaperNumber();
            if(TextUtils.isEmpty(name) || TextUtils.isEmpty(phoneNo) || TextUtils.isEmpty(paperNo)) {
                showPersonalInfoDialog(false, 7);
                break;
            }
            startActivity(
                    new Intent(getActivity(), NXHealthManualActivity.class)
                            .putExtra(NXHealthManualActivity.NAME, name)
                            .putExtra(NXHealthManualActivity.PHONE_NO, phoneNo)
                            .putExtra(NXHealthManualActivity.PAPER_NO, paperNo)
            );
            break;
        }
    }
}
