/*
 * Sets up the app's shared services once per process: the xUtils helper, the network layer, the
 * database and cache, calendar utilities and push. If a phone number is already cached, the push
 * alias is set to its MD5 digest. The detected OS string is then stored so activities can read it
 * back when they are created.
 */
package com.alteza.medicalcare;

import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alteza.medicalcare.utility.NXCalendarUtils;
import com.alteza.medicalcare.utility.SysUtil;
import com.telralor.core.database.NKCCache;
import com.telralor.core.database.NKCDbManager;
import com.telralor.core.net.NKCNetImplementation;

import java.util.Set;

import org.xutils.common.util.MD5;
import org.xutils.x;

public class NXApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        /* 初始化其他 */
        x.Ext.init(this);
        // The network must be attached before getNetwork is used; the host string and SSL port are
        // read from resources.
        NKCNetImplementation.attachTo(this);
        NKCNetImplementation.getNetwork().initialize(getString(R.string.host),
                getResources().getInteger(R.integer.ssl_port));
        NKCDbManager.attachTo(this);
        NKCCache.initCache(this);
        NXCalendarUtils.setUp(this);
        JPushInterface.setDebugMode(getResources().getBoolean(R.bool.jpush_debug));
        JPushInterface.init(this);
        // The cache was initialized above, so the stored number can be read here; with no number,
        // no alias is set.
        String phoneNo = NKCCache.getPhoneNo();
        if (!TextUtils.isEmpty(phoneNo)) {
            JPushInterface.setAlias(this, MD5.md5(phoneNo),
                    new TagAliasCallback() {
                        @Override
                        public void gotResult(int i, String s, Set<String> set) {
                            System.out.println();
                        }
                    });
        }
        // A null result stores nothing, so a later SysUtil.getOS returns whatever was stored
        // before.
        String phoneOS = SysUtil.getSystem();
        if (phoneOS != null){
            SysUtil.setOS(this, phoneOS);
        }

    }
}
