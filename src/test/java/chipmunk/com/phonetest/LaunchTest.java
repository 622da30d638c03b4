/*
 * Builds the splash activity under Robolectric and advances the main looper in two steps around
 * the 3000 ms mark. It checks that HomeActivity is started only once the full delay has passed,
 * that the splash then finishes, and that HomeActivity can be built from the intent that was
 * captured.
 */
package chipmunk.com.phonetest;

import android.content.Intent;

import chipmunk.com.phonetest.Activity.HomeActivity;
import chipmunk.com.phonetest.Activity.splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher activity opens HomeActivity after 3 s and finishes. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void splashOpensHomeAfterThreeSeconds() {
        splash activity = Robolectric.buildActivity(splash.class).setup().get();
        // 2900 ms is 100 ms short of the 3000 ms delay, so nothing may have started yet.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // 2900 + 100 = 3000 ms in all, which reaches the delay.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // setup() drives HomeActivity through create, start and resume with the captured intent,
        // so a crash while it starts fails this test.
        Robolectric.buildActivity(HomeActivity.class, next).setup();
    }
}
