/*
 * Hosts a WebView that loads the health manual URL and makes the user's name, phone number and
 * paper number available to the page. The values arrive as Intent extras in init and are kept in
 * fields. The JavaScriptInterface, exposed to page script as "ncp", reads those fields when its
 * mzjksc method is called. The WebChromeClient sends page file-upload requests to a system content
 * chooser and keeps the page's callback in uploadMsg or filePaths until onActivityResult delivers
 * the picked Uri. Both the back key and the title bar button step back through web history before
 * leaving the activity.
 */
package com.alteza.medicalcare.main.goldhealth.manual;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseActivity;
import com.alteza.medicalcare.base.NXBaseWebViewClient;
import com.telralor.core.ui.NKCAutoScaleLinearLayout;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.nx_activity_health_manual)
public class NXHealthManualActivity extends NXBaseActivity {
    /*******Variable********/
    public static final String NAME = "name";
    public static final String PHONE_NO = "phoneNo";
    public static final String PAPER_NO = "paperNo";
    private String name = null;
    private String phoneNo = null;
    private String paperNo = null;
    /**
     * Request code that ties the chooser result in onActivityResult back to the stored upload
     * callback.
     */
    private static final int REQUEST_CHOOSE_FILE = 21488;
    /**
     * Each field holds the pending callback from one of the two chooser entry points until
     * onActivityResult answers it and clears it.
     */
    private ValueCallback<Uri> uploadMsg = null;
    private ValueCallback<Uri[]> filePaths = null;

    /********View***********/
    @ViewInject(R.id.ll_previous)
    private NKCAutoScaleLinearLayout llPrevious;
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.wb_manual)
    private WebView wbManual;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        init();
    }

    /**
     * 初始化
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        setMobClickPage(R.string.nx_activity_health_manual);
        llPrevious.setOnClickListener(this);
        tvTitle.setText(R.string.nx_health_manual);
        Intent intent = getIntent();
        // The extras are read before the page loads so the JavaScript interface can return them; a
        // missing extra leaves its field null.
        name = intent.getStringExtra(NAME);
        phoneNo = intent.getStringExtra(PHONE_NO);
        paperNo = intent.getStringExtra(PAPER_NO);
        // JavaScript must be enabled for the page to call the ncp interface registered below.
        wbManual.getSettings().setJavaScriptEnabled(true);
        wbManual.getSettings().setDomStorageEnabled(true);
        // The interface is registered before loadUrl so the object is visible to the page from its
        // first load.
        wbManual.addJavascriptInterface(new JavaScriptInterface(), "ncp");
        wbManual.setWebViewClient(new NXBaseWebViewClient());
        wbManual.setWebChromeClient(new WebChromeClient() {
            // Legacy file chooser callback
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                uploadMsg = valueCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), REQUEST_CHOOSE_FILE);

            }

            // The three-argument form ignores capture and reuses the two-argument path.
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                openFileChooser(valueCallback, acceptType);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true tells WebView that the app owns filePathCallback and will answer
                // it, which happens in onActivityResult.
                filePaths = filePathCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), REQUEST_CHOOSE_FILE);
                return true;
            }
        });
        // The URL comes from a string resource with no query values attached; the user's details
        // reach the page only through ncp.
        wbManual.loadUrl(getString(R.string.nx_manual_url));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only REQUEST_CHOOSE_FILE is handled here; other request codes go only to super.
        switch (requestCode) {
            case REQUEST_CHOOSE_FILE:
                // A cancelled chooser delivers null to the waiting callback.
                Uri uri = (RESULT_OK == resultCode && null != intent) ? intent.getData() : null;
                if (null != uploadMsg) {
                    // The older single-Uri callback is served first if it is set. Each
                    // callback is cleared after use.
                    uploadMsg.onReceiveValue(uri);
                    uploadMsg = null;
                }else if(null != filePaths){
                    // A null data Uri is delivered as null rather than a one-element array.
                    filePaths.onReceiveValue(null == uri ? null : new Uri[]{uri});
                    filePaths = null;
                }
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // The back key walks the WebView's history first and leaves the activity only when there
        // is none left.
        if(!wbManual.canGoBack())
            super.onBackPressed();
        else
            wbManual.goBack();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.ll_previous:
            // Same rule as onBackPressed, except that leaving calls finish directly.
            if(!wbManual.canGoBack()) {
                finish();
                break;
            }
            wbManual.goBack();
            break;
        }
    }

    /**
     * JavaScript方法接口
     */
    private final class JavaScriptInterface {

        /**
         * Called from page script as ncp.mzjksc() on a WebView background thread. It returns a
         * JSON string with mobile, name and number plus showTitleBar set to the string "false".
         */
        @JavascriptInterface
        public String mzjksc() {
            // The empty string is returned when building the JSON throws.
            String result = "";
            try {
                JSONObject body = new JSONObject()
                        .put("mobile", phoneNo)
                        .put("name", name)
                        .put("number", paperNo)
                        .put("showTitleBar", "false");
                result = body.toString();
            } catch (JSONException e) {

            }
            return result;
        }

    }
}
