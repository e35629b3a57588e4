// The start: stands in for a phone's launcher. Robolectric is the host that plays the phone; this
// starts the backend stand-in, opens the manifest's launcher activity (NXSplashActivity), grants
// what the app asks as a user would, follows it to the home screen, then prints the texts the home
// screen shows and writes a PNG of it to target/home.png.
// Run: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alteza.medicalcare.NXSplashActivity;
import com.alteza.medicalcare.home.NXHomeActivity;
import com.alteza.medicalcare.testing.Backend;
import com.alteza.medicalcare.testing.Ui;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        Backend.start();
        Activity splash = Robolectric.buildActivity(NXSplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        NXHomeActivity home = Robolectric.buildActivity(NXHomeActivity.class, next).setup().get();
        grantAsked(home);
        // the home content comes from the backend: wait until what the screen shows settles
        Set<String> texts = new LinkedHashSet<>();
        Set<String> before = new LinkedHashSet<>();
        int[] still = {0};
        Ui.until(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            before.clear();
            before.addAll(texts);
            texts.clear();
            collect(home.getWindow().getDecorView(), texts);
            still[0] = texts.equals(before) ? still[0] + 1 : 0;
            return still[0] >= 5;
        });
        System.out.println("== " + home.getClass().getSimpleName());
        for (String text : texts) {
            System.out.println(text);
        }
        View root = home.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png.getAbsolutePath());
    }

    /** Answers the app's permission request with "allow", as a user would. */
    private static void grantAsked(Activity activity) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        if (asked != null) {
            shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
            int[] results = new int[asked.requestedPermissions.length];
            Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        }
    }

    private static void collect(View view, Set<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                texts.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
