/*
 * Checks that the splash screen, once set up, starts the home screen and finishes itself. idleFor
 * advances the paused main looper's clock by two seconds, so posts delayed by up to that much run
 * without real waiting.
 */
package com.alteza.medicalcare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alteza.medicalcare.home.NXHomeActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NXSplashActivityTest {

    @Test
    public void opensTheHomeScreenAfterAWhile() {
        NXSplashActivity splash = Robolectric.setupActivity(NXSplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(NXHomeActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
