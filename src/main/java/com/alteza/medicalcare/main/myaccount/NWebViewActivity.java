/*
 * Subclass of the web screen that adds a static start helper. The helper packs the link and title
 * under the two extra keys the parent screen reads.
 */
package com.alteza.medicalcare.main.myaccount;

import android.content.Context;
import android.content.Intent;

import com.alteza.medicalcare.main.homepage.NXHomeFragment;

/**
 * 打开网页的入口：{@link NXWebViewActivity}，由start传入链接和标题
 */
public class NWebViewActivity extends NXWebViewActivity {

    public static void start(Context context, String url, String title) {
        context.startActivity(new Intent(context, NWebViewActivity.class)
                .putExtra(URL, url)
                .putExtra(NXHomeFragment.INFORMATION_TITLE_NAME, title));
    }
}
