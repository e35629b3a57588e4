// Stand-in for RxPermissions (com.tbruyelle.rxpermissions), which no registry serves: on
// subscription, tells whether every permission asked for is granted, and asks the platform for
// those that are not (an activity's own permission dialog). The answer to that dialog comes too
// late for the value told; a later request tells it.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

public class RxPermissions {

    private static final int REQUEST_CODE = 42;

    private final Context context;

    private RxPermissions(Context context) {
        this.context = context;
    }

    public static RxPermissions getInstance(Context context) {
        // A new instance each call, on the context given; RxPermissions keeps a single one, on the
        // application context.
        return new RxPermissions(context);
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(context, permission)
                            != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
                if (!missing.isEmpty() && context instanceof Activity) {
                    ActivityCompat.requestPermissions((Activity) context,
                            missing.toArray(new String[missing.size()]), REQUEST_CODE);
                }
                return missing.isEmpty();
            }
        });
    }
}
