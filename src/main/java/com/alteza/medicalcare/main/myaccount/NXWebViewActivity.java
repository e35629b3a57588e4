/*
 * Web page screen. init wires the back button, sets the title from the intent, configures the
 * WebView and loads the intent's link if there is one. A title from the intent takes priority;
 * when it is empty, the chrome client fills the title bar with the page's own title as it arrives.
 * Hardware back walks the page history first, while the top back button closes the screen at once.
 */
package com.alteza.medicalcare.main.myaccount;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseActivity;
import com.alteza.medicalcare.base.NXBaseWebViewClient;
import com.alteza.medicalcare.main.homepage.NXHomeFragment;
import com.telralor.core.ui.NKCAutoScaleLinearLayout;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 网页：加载extra "url"，标题取extra Information_Title_Name，没有时取网页自己的标题
 */
@ContentView(R.layout.nx_activity_web_view)
public class NXWebViewActivity extends NXBaseActivity {

    @ViewInject(R.id.ll_previous)
    private NKCAutoScaleLinearLayout llPrevious;
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.wv_content)
    private WebView wvContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before init, which uses the injected views.
        x.view().inject(this);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        setMobClickPage(R.string.nx_web_view);
        llPrevious.setOnClickListener(this);
        // Final so the chrome client below can read it; a null or empty value lets page titles
        // show instead.
        final String title = getIntent().getStringExtra(NXHomeFragment.INFORMATION_TITLE_NAME);
        tvTitle.setText(title);
        // Lets pages run scripts, and with the next line, use DOM storage.
        wvContent.getSettings().setJavaScriptEnabled(true);
        wvContent.getSettings().setDomStorageEnabled(true);
        wvContent.setWebViewClient(new NXBaseWebViewClient());
        wvContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (TextUtils.isEmpty(title)) {
                    tvTitle.setText(pageTitle);
                }
            }
        });
        String url = getIntent().getStringExtra(URL);
        // With no link, the WebView stays blank and only the intent title shows.
        if (!TextUtils.isEmpty(url)) {
            wvContent.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the web history first.
        if (wvContent.canGoBack()) {
            wvContent.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ll_previous) {
            // The top back button closes the screen directly, skipping any page history.
            finish();
        }
    }
}
