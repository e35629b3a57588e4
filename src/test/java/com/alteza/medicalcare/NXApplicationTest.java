/*
 * Checks the push alias set when the application starts. With no phone number cached, no alias is
 * set. Once a number is cached, the next onCreate sets the alias to the number's MD5 digest.
 */
package com.alteza.medicalcare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.telralor.core.database.NKCCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.common.util.MD5;

@RunWith(RobolectricTestRunner.class)
public class NXApplicationTest {

    /**
     * Null here means no alias was set.
     */
    private String pushAlias(Context context) {
        // where the push stand-in keeps the alias it was given
        return context.getSharedPreferences("cn.jpush.android", Context.MODE_PRIVATE)
                .getString("alias", null);
    }

    @Test
    public void startsFromTheManifestWithNoAliasUntilAPhoneNumberIsCached() {
        // Robolectric has already created this application from the manifest and run its onCreate
        // once.
        NXApplication app = (NXApplication) RuntimeEnvironment.getApplication();
        assertNull(NKCCache.getPhoneNo());
        assertNull(pushAlias(app));

        NKCCache.putPhoneNo("13800000000");
        app.onCreate(); // the next start of the app
        assertEquals(MD5.md5("13800000000"), pushAlias(app));
    }
}
