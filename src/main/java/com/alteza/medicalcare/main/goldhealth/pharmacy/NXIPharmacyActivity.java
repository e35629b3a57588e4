/*
 * Shows an online pharmacy page in a WebView whose URL is built from the card number, card type,
 * longitude and latitude passed as Intent extras. init reads those four extras under the public
 * key constants, formats them into the nx_pharmacy_url_xxx string resource and loads the result.
 * The back key and the title bar button step back through web history and leave the activity only
 * when none remains.
 */
package com.alteza.medicalcare.main.goldhealth.pharmacy;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseActivity;
import com.alteza.medicalcare.base.NXBaseWebViewClient;
import com.telralor.core.ui.NKCAutoScaleLinearLayout;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.nx_activity_pharmacy)
public class NXIPharmacyActivity extends NXBaseActivity {
    /*******Variable********/
    public static final String CARD_NO = "cardNo";
    public static final String CARD_TYPE = "cardType";
    public static final String LONGITUDE = "longitude";
    public static final String LATITUDE = "latitude";

    /********View***********/
    @ViewInject(R.id.ll_previous)
    private NKCAutoScaleLinearLayout llPrevious;
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.wb_pharmacy)
    private WebView wbPharmacy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        init();
    }

    /**
     * 初始化
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        setMobClickPage(R.string.nx_activity_i_pharmacy);
        llPrevious.setOnClickListener(this);
        tvTitle.setText(R.string.nx_i_pharmacy);
        Intent intent = getIntent();
        String cardNo = intent.getStringExtra(CARD_NO);
        String cardType = intent.getStringExtra(CARD_TYPE);
        String longitude = intent.getStringExtra(LONGITUDE);
        String latitude = intent.getStringExtra(LATITUDE);
        wbPharmacy.getSettings().setJavaScriptEnabled(true);
        wbPharmacy.getSettings().setDomStorageEnabled(true);
        wbPharmacy.setWebViewClient(new NXBaseWebViewClient());
        // The arguments fill the resource's placeholders in the order card number, card type,
        // longitude, latitude, so the resource and this order must change together.
        wbPharmacy.loadUrl(getString(R.string.nx_pharmacy_url_xxx,
                cardNo, cardType, longitude, latitude));
    }

    @Override
    public void onBackPressed() {
        // Web history is used up before the activity is left.
        if(!wbPharmacy.canGoBack()) {
            super.onBackPressed();
        } else {
            wbPharmacy.goBack();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_previous:
                if(!wbPharmacy.canGoBack()) {
                    finish();
                    break;
                }
                wbPharmacy.goBack();
                break;
        }
    }
}
