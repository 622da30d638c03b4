/*
 * A home grid item launches TestActivity with its grid position as "po" and "type" 1, and each
 * test checks that answering the single-run dialog finishes the screen without starting a next
 * step. The Display entry goes one screen further, through DisplayTestActivity, before its answer.
 * Every screen is built from the intent the previous one started.
 */
package chipmunk.com.phonetest.Activity;

import android.content.Intent;

import chipmunk.com.phonetest.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A grid entry on Home runs that test alone (type 1); its dialog closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class SingleTestTest {
    @Test
    public void vibrationEntryRunsAloneAndYesClosesIt() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The click passes no view; the home screen acts on position 4 alone.
        home.gvTest.performItemClick(null, 4, 4);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(4, intent.getIntExtra("po", -1));
        assertEquals(1, intent.getIntExtra("type", -1));

        TestActivity test = Robolectric.buildActivity(TestActivity.class, intent).setup().get();
        test.runTest.performClick();
        // 600 ms of main-looper time lets the dialog's delayed show run before its Yes button is
        // clicked.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        test.dialog.getDialogPlusCheck().findViewById(R.id.yes).performClick();
        assertTrue(test.isFinishing());
        // A single run ends at this screen instead of launching step po + 1 as a full run does.
        assertNull(shadowOf(test).getNextStartedActivity());
    }

    /** The Display entry alone: four taps, then No closes the screen without moving on. */
    @Test
    public void displayEntryNoClosesIt() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.gvTest.performItemClick(null, 2, 2);
        TestActivity test = Robolectric.buildActivity(TestActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        test.runTest.performClick();
        // Built from the intent TestActivity started, so it sees exactly the extras TestActivity
        // passed on.
        DisplayTestActivity display = Robolectric.buildActivity(DisplayTestActivity.class,
                shadowOf(test).getNextStartedActivity()).setup().get();
        // Four taps on the display view step through the screen before the answer buttons are
        // used.
        for (int tap = 0; tap < 4; tap++) {
            display.findViewById(R.id.displayTest).performClick();
        }
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        display.findViewById(R.id.no).performClick();
        assertTrue(display.isFinishing());
        assertNull(shadowOf(display).getNextStartedActivity());
    }
}
