/*
 * Drives positions 0 to 7 of the full hardware run under Robolectric. Each test starts the screen
 * for one position with a fresh 23-entry listCheck and no type extra. Device state is set through
 * shadows of the system services before Run is clicked, and timers such as the 500 ms dialog delay
 * are passed by idling the main looper. The outcome is read from the intent that the screen starts
 * next: the next helper checks that intent's class and po and returns its listcheck, whose entries
 * are compared with 1 for passed and 2 for failed.
 */
package chipmunk.com.phonetest.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import chipmunk.com.phonetest.R;
import chipmunk.com.phonetest.Utils.Constant;

import com.orhanobut.dialogplus.DialogPlus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The first half of the full hardware run (no "type" extra), screen by screen. */
@RunWith(RobolectricTestRunner.class)
public class HardwareTestFirstHalfTest {
    /**
     * The tests set device state through this context's system services before the activities read
     * it.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @After
    public void resetExecutor() {
        // Drops the executor that touchScreen installs, so the tests after it run AsyncTasks the
        // usual way.
        ShadowPausedAsyncTask.reset();
    }

    /** No SIM fails (0, 1 = 2); Retry re-checks: SIM with an empty name fails, with one passes; po 1. */
    @Test
    public void simCard() {
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        // An absent SIM makes the check fail on the first Run.
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        ArrayList<Integer> list = zeros();
        TestActivity a = run(0, list);
        DialogPlus fail = shown(a.dialog.getDialogPlusFail());
        // The local list is read directly, so these asserts rely on the activity writing into the
        // list object passed in the extra.
        assertEquals(2, (int) list.get(0));
        assertEquals(2, (int) list.get(1));

        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        // A ready SIM with an empty operator name still fails, with the same title.
        shadowOf(tm).setSimOperatorName("");
        // Retry runs the check again against the new state.
        fail.findViewById(R.id.retry).performClick();
        fail = shown(a.dialog.getDialogPlusFail());
        assertEquals(Constant.FAIL_SIMCARD, ((TextView) fail.findViewById(R.id.txtTitle)).getText());

        shadowOf(tm).setSimOperatorName("Operator");
        fail.findViewById(R.id.retry).performClick();
        shown(a.dialog.getDialogPlusPass()).findViewById(R.id.passed).performClick();
        // Passing moves on to TestActivity at po 1 with both SIM rows set to 1.
        List<Integer> out = next(a, TestActivity.class, 1);
        assertEquals(1, (int) out.get(0));
        assertEquals(1, (int) out.get(1));
    }

    /** No Wi-Fi fails (Retry re-checks; Failed: index 2 = 2); Wi-Fi passes (index 2 = 1); po 2. */
    @Test
    public void wifi() {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected mobile network is active, so the Wi-Fi check fails.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        TestActivity a = run(1, zeros());
        // Retry with unchanged state fails again, and only Failed records 2 and moves on.
        shown(a.dialog.getDialogPlusFail()).findViewById(R.id.retry).performClick();
        shown(a.dialog.getDialogPlusFail()).findViewById(R.id.failed).performClick();
        assertEquals(2, (int) next(a, TestActivity.class, 2).get(2));

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // A fresh activity and a fresh list, so the first run's marks do not carry over.
        a = run(1, zeros());
        shown(a.dialog.getDialogPlusPass()).findViewById(R.id.passed).performClick();
        assertEquals(1, (int) next(a, TestActivity.class, 2).get(2));
    }

    /** DisplayTestActivity, 4 taps white/red/green/black, yes: index 3 = 1, po 3, finishes. */
    @Test
    public void display() {
        TestActivity a = run(2, zeros());
        // Position 2 starts DisplayTestActivity, which is launched with that same intent so its
        // extras carry over.
        DisplayTestActivity d = start(DisplayTestActivity.class, shadowOf(a).getNextStartedActivity());
        View screen = d.findViewById(R.id.displayTest);
        // Each tap moves the background to the next colour in this order.
        for (int color : new int[]{Color.WHITE, Color.RED, Color.GREEN, Color.BLACK}) {
            screen.performClick();
            assertEquals(color, ((ColorDrawable) screen.getBackground()).getColor());
        }
        // Waits out the delay before the question is shown.
        idle(500);
        d.findViewById(R.id.yes).performClick();
        assertEquals(1, (int) next(d, TestActivity.class, 3).get(3));
        assertTrue(d.isFinishing());
    }

    /** CameraActivity (po 13): shoot, yes rear (index 4 = 1; the dialog hides), shoot, no front (index 5 = 2), po 4. */
    @Test
    public void camera() {
        TestActivity a = run(3, zeros());
        Intent i = shadowOf(a).getNextStartedActivity();
        // The camera screen is started with po 13, not with its list position 3.
        assertEquals(13, i.getIntExtra("po", -1));
        CameraActivity c = start(CameraActivity.class, i);
        View dialogCheck = c.findViewById(R.id.dialogCheck);
        assertEquals(View.INVISIBLE, dialogCheck.getVisibility());
        c.takePhoto.performClick();
        assertEquals(View.VISIBLE, dialogCheck.getVisibility());
        // Yes on the rear camera switches the label to the front camera and hides the panel; no
        // screen starts yet, because the front camera is still to test.
        c.yes.performClick();
        assertEquals(Constant.CAMERA_FRONT, c.facingLabel.getText());
        assertEquals(View.INVISIBLE, dialogCheck.getVisibility());
        assertNull(shadowOf(c).getNextStartedActivity());
        c.takePhoto.performClick();
        // No on the front camera ends the test with index 5 at 2.
        c.no.performClick();
        List<Integer> out = next(c, TestActivity.class, 4);
        assertEquals(1, (int) out.get(4));
        assertEquals(2, (int) out.get(5));
        assertTrue(c.isFinishing());
    }

    /** A 1 s vibration, then yes: index 6 = 1, po 5. */
    @Test
    public void vibration() {
        TestActivity a = run(4, zeros());
        // The shadow vibrator reports the last requested duration, set when Run was clicked.
        assertEquals(1000, shadowOf((Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        shown(a.dialog.getDialogPlusCheck()).findViewById(R.id.yes).performClick();
        assertEquals(1, (int) next(a, TestActivity.class, 5).get(6));
    }

    /**
     * Dragging over all 96 cells passes (index 7 = 1, po 6); no touches fail after 20 s
     * (index 7 = 2); Back during the countdown leaves no result dialog.
     */
    @Test
    public void touchScreen() {
        // The countdown sleeps through SystemClock.sleep, which Robolectric turns into a clock
        // advance; the queue holds the task until the test runs it.
        List<Runnable> queue = new ArrayList<>();
        // The countdown task is queued here instead of run, so the test decides when it ends.
        ShadowPausedAsyncTask.overrideExecutor(queue::add);
        TestActivity a = run(5, zeros());
        Intent i = shadowOf(a).getNextStartedActivity();
        TouchScreenActivity t = start(TouchScreenActivity.class, i);
        // The 96 cells form 8 columns by 12 rows; cell k sits at column k % 8, row k / 8, and is
        // touched at its centre, e.g. k = 9 at (1.5 × cellWidth, 1.5 × cellHeight).
        for (int k = 0; k < 96; k++) {
            MotionEvent e = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE,
                    (k % 8) * t.cellWidth + t.cellWidth / 2f, (k / 8) * t.cellHeight + t.cellHeight / 2f, 0);
            t.grid.dispatchTouchEvent(e);
            assertEquals(View.INVISIBLE, t.grid.getChildAt(k).getVisibility());
        }
        // With every cell cleared, ending the countdown leads to the pass dialog.
        queue.remove(0).run();
        idle(500);
        assertTrue(t.dialog.getDialogPlusPass().isShowing());
        t.dialog.getDialogPlusPass().findViewById(R.id.passed).performClick();
        assertEquals(1, (int) next(t, SoundActivity.class, 6).get(7));
        assertTrue(t.isFinishing());

        // A fresh screen from the same intent, with no cells touched.
        t = start(TouchScreenActivity.class, i);
        long begin = SystemClock.uptimeMillis();
        queue.remove(0).run();
        // The sleep advances the clock by exactly the 20 s countdown.
        assertEquals(20000, SystemClock.uptimeMillis() - begin);
        idle(500);
        assertEquals("0", t.txtTimeCount.getText().toString());
        DialogPlus fail = shown(t.dialog.getDialogPlusFail());
        fail.findViewById(R.id.retry).performClick();
        // Retry restarts TouchScreenActivity instead of moving on.
        assertEquals(TouchScreenActivity.class.getName(),
                shadowOf(t).getNextStartedActivity().getComponent().getClassName());
        t = start(TouchScreenActivity.class, i);
        queue.remove(0).run();
        // idle(0) runs what is already due; the shown helper then waits the 500 ms.
        idle(0);
        shown(t.dialog.getDialogPlusFail()).findViewById(R.id.failed).performClick();
        assertEquals(2, (int) next(t, SoundActivity.class, 6).get(7));

        t = start(TouchScreenActivity.class, i);
        // Back during the countdown; when the task then ends, no dialog is ever created.
        t.onBackPressed();
        queue.remove(0).run();
        idle(500);
        assertNull(t.dialog);
    }

    /** With RECORD_AUDIO: record 2 s, play back, yes: indexes 8-10 = 1, po 7; without: asks. */
    @Test
    public void sound() {
        Application app = RuntimeEnvironment.getApplication();
        // Denied first, so Run only asks for the permission.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        SoundActivity s = start(SoundActivity.class, intent(SoundActivity.class, 6, zeros()));
        s.findViewById(R.id.runTest).performClick();
        assertEquals(Manifest.permission.RECORD_AUDIO,
                shadowOf(s).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(s.recorder);

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Gives every data source a 1000 ms duration, so playback completes after 1 s of looper
        // time.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        s = start(SoundActivity.class, intent(SoundActivity.class, 6, zeros()));
        s.findViewById(R.id.runTest).performClick();
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(s.recorder).getState());
        // At 1999 ms the recorder is still running and no player exists.
        idle(1999);
        assertNull(s.player);
        // At 2000 ms the posted task stops and releases the recorder and starts playback.
        idle(1);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(s.recorder).getState());
        assertTrue(s.player.isPlaying());
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, s.audioManager.getMode());
        // Playback completes after 1000 ms, and the listener restores normal mode.
        idle(1000);
        assertEquals(AudioManager.MODE_NORMAL, s.audioManager.getMode());
        idle(500);
        s.findViewById(R.id.yes).performClick();
        // nCopies(3, 1) is compared with indexes 8, 9 and 10.
        assertEquals(Collections.nCopies(3, 1), next(s, TestActivity.class, 7).subList(8, 11));
    }

    /** No headset fails, Retry re-checks; wired headset passes: index 11 = 1, po 8. */
    @Test
    public void headphones() {
        AudioManager am = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
        // With no wired headset, the check fails on Run.
        am.setWiredHeadsetOn(false);
        TestActivity a = run(7, zeros());
        DialogPlus fail = shown(a.dialog.getDialogPlusFail());
        am.setWiredHeadsetOn(true);
        fail.findViewById(R.id.retry).performClick();
        shown(a.dialog.getDialogPlusPass()).findViewById(R.id.passed).performClick();
        // The next screen is PhysicalActivity at po 8.
        assertEquals(1, (int) next(a, PhysicalActivity.class, 8).get(11));
    }

    private static ArrayList<Integer> zeros() {
        // 23 entries, the same size as the list HomeActivity sends.
        return new ArrayList<>(Collections.nCopies(23, 0));
    }

    private Intent intent(Class<?> c, int po, ArrayList<Integer> list) {
        // No type extra, so the screens read their default and take the full-run path.
        return new Intent(ctx, c).putExtra("po", po).putExtra("listcheck", list);
    }

    private static <T extends Activity> T start(Class<T> c, Intent i) {
        // setup drives create, start and resume, so the listeners set in onCreate exist.
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** Starts TestActivity at po and clicks its Run button. */
    private TestActivity run(int po, ArrayList<Integer> list) {
        TestActivity a = start(TestActivity.class, intent(TestActivity.class, po, list));
        a.findViewById(R.id.runTest).performClick();
        return a;
    }

    private static void idle(long ms) {
        // Advances the main looper clock by ms and runs every task due in that time; successive
        // calls add up.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** Waits out MyDialog's 500 ms delay and checks that the dialog is showing. */
    private static DialogPlus shown(DialogPlus d) {
        // MyDialog shows its dialogs 500 ms after being asked.
        idle(500);
        assertTrue(d.isShowing());
        return d;
    }

    /** Checks the next started screen and its "po"; returns the listcheck it was handed. */
    private static List<Integer> next(Activity from, Class<?> c, int po) {
        // Pops the next recorded start, or null if none, which the camera test uses to check that
        // no screen started.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        assertEquals(po, i.getIntExtra("po", -1));
        return i.getIntegerArrayListExtra("listcheck");
    }
}
