/*
 * Shows the splash layout, then after a fixed delay opens the home screen and closes itself.
 * onCreate posts one delayed task and onDestroy removes it, so both must use the same Runnable
 * instance that was posted.
 */
package com.alteza.medicalcare;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.alteza.medicalcare.base.NXBaseActivity;
import com.alteza.medicalcare.home.NXHomeActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.x;

/**
 * 启动页：短暂显示后进入首页
 */
@ContentView(R.layout.nx_activity_splash)
public class NXSplashActivity extends NXBaseActivity {

    /**
     * How long the splash shows, in milliseconds.
     */
    private static final long SHOW_TIME = 1500;

    /**
     * Built when the activity is constructed on the main thread, so the delayed task also runs on
     * the main thread.
     */
    private final Handler handler = new Handler();
    private final Runnable toHome = new Runnable() {
        @Override
        public void run() {
            startActivity(new Intent(NXSplashActivity.this, NXHomeActivity.class));
            // Finishing keeps the splash out of the back stack, so back from home does not land
            // here again.
            finish();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        setMobClickPage(R.string.nx_splash);
        handler.postDelayed(toHome, SHOW_TIME);
    }

    @Override
    public void onDestroy() {
        // Leaving the splash early (back) opens no home screen.
        handler.removeCallbacks(toHome);
        super.onDestroy();
    }
}
