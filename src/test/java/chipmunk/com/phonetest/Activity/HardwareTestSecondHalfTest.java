package chipmunk.com.phonetest.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.BatteryManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import chipmunk.com.phonetest.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The second half of the full hardware run (no "type" extra), screen by screen. */
@RunWith(RobolectricTestRunner.class)
public class HardwareTestSecondHalfTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);

    static Intent at(int po) {
        return new Intent().putExtra("po", po)
                .putIntegerArrayListExtra("listcheck", new ArrayList<>(Collections.nCopies(23, 0)));
    }

    private static TestActivity start(int po) {
        return Robolectric.buildActivity(TestActivity.class, at(po)).setup().get();
    }

    /** Lets MyDialog's 500 ms delayed show (and posted work) run. */
    static void idle() {
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    }

    /** Asserts the next started screen gets {@code po}; returns the listCheck it is handed. */
    static ArrayList<Integer> goesTo(Activity a, int po) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(po, next.getIntExtra("po", -1));
        return next.getIntegerArrayListExtra("listcheck");
    }

    private static void pass(TestActivity a) {
        idle();
        a.dialog.getDialogPlusPass().findViewById(R.id.passed).performClick();
    }

    private Sensor sensor(int type) {
        Sensor s = ShadowSensor.newInstance(type);
        shadowOf(sensors).addSensor(s);
        return s;
    }

    private void send(Sensor s, float value) {
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(s, new float[]{value, 0, 0}).build(), s);
    }

    /** Volume down/up keys, home (user leaving) and power (screen off) pass 12-15, then po 9. */
    @Test
    public void physicalButtons() {
        ActivityController<PhysicalActivity> c = Robolectric.buildActivity(PhysicalActivity.class, at(8)).setup();
        PhysicalActivity a = c.get();
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        c.userLeaving();
        assertNull(shadowOf(a).getNextStartedActivity());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertEquals(Arrays.asList(1, 1, 1, 1), goesTo(a, 9).subList(12, 16));

        // Run with only volume up seen: the other three fail.
        a = Robolectric.buildActivity(PhysicalActivity.class, at(8)).setup().get();
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        a.findViewById(R.id.runTest).performClick();
        assertEquals(Arrays.asList(2, 1, 2, 2), goesTo(a, 9).subList(12, 16));
    }

    /** Unplugged fails; once plugged into AC, Retry checks again and passes index 16, po 10. */
    @Test
    public void charging() {
        TestActivity a = start(9);
        a.runTest.performClick();
        idle();
        assertTrue(a.dialog.getDialogPlusFail().isShowing());
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC));
        a.dialog.getDialogPlusFail().findViewById(R.id.retry).performClick();
        pass(a);
        assertEquals(1, (int) goesTo(a, 10).get(16));
    }

    /**
     * Without CAMERA, a denial leaves the torch off and No fails index 17, po 11. Asked
     * again, the grant turns the torch on; Yes passes index 17, opens po 11 and turns the torch
     * off. With CAMERA held, Run turns it on without asking.
     */
    @Test
    public void flash() throws Exception {
        CameraManager cm = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        ShadowCameraManager camera = shadowOf(cm);
        CameraCharacteristics cc = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(cc).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        camera.addCamera("0", cc);
        cm.setTorchMode("0", false);

        TestActivity a = start(10);
        a.runTest.performClick();
        PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        a.dialog.getDialogPlusCheck().findViewById(R.id.no).performClick();
        assertEquals(2, (int) goesTo(a, 11).get(17));

        a = start(10);
        a.runTest.performClick();
        assertFalse(camera.getTorchMode("0"));
        r = shadowOf(a).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, r.requestedPermissions);
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(camera.getTorchMode("0"));
        idle();
        a.dialog.getDialogPlusCheck().findViewById(R.id.yes).performClick();
        assertEquals(1, (int) goesTo(a, 11).get(17));
        assertFalse(camera.getTorchMode("0"));

        a = start(10);
        a.runTest.performClick();
        assertTrue(camera.getTorchMode("0"));
        assertNull(shadowOf(a).getLastRequestedPermission());
    }

    /** Events from all three motion sensors pass 18-20, po 12; leaving drops the listeners. */
    @Test
    public void motionPasses() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Sensor acc = sensor(Sensor.TYPE_ACCELEROMETER), mag = sensor(Sensor.TYPE_MAGNETIC_FIELD),
                gyr = sensor(Sensor.TYPE_GYROSCOPE);
        ActivityController<TestActivity> c = Robolectric.buildActivity(TestActivity.class, at(11)).setup();
        TestActivity a = c.get();
        a.runTest.performClick(); // background steps ran; onPostExecute is queued
        send(acc, 1);
        send(mag, 1);
        send(gyr, 1);
        pass(a);
        assertEquals(Arrays.asList(1, 1, 1), goesTo(a, 12).subList(18, 21));
        c.pause();
        assertFalse(shadowOf(sensors).hasListener(a));
    }

    /**
     * No events fail 18-20 with a text naming all three; each Retry starts from fresh flags,
     * so a sensor seen in an earlier run but silent now still fails.
     */
    @Test
    public void motionFailsNamingMissingSensorsAndRetries() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Sensor acc = sensor(Sensor.TYPE_ACCELEROMETER), mag = sensor(Sensor.TYPE_MAGNETIC_FIELD),
                gyr = sensor(Sensor.TYPE_GYROSCOPE);
        TestActivity a = start(11);
        a.runTest.performClick();
        idle();
        TextView text = (TextView) a.dialog.getDialogPlusFail().findViewById(R.id.txtTitle);
        assertEquals("Accelerometer, Magnetometer, Gyroscope have error", text.getText().toString());
        assertEquals(Arrays.asList(2, 2, 2), a.listCheck.subList(18, 21));

        a.dialog.getDialogPlusFail().findViewById(R.id.retry).performClick();
        send(acc, 1);
        idle();
        assertEquals(Arrays.asList(2, 1, 2), a.listCheck.subList(18, 21));

        a.dialog.getDialogPlusFail().findViewById(R.id.retry).performClick();
        send(mag, 1);
        send(gyr, 1);
        idle();
        assertTrue(a.dialog.getDialogPlusFail().isShowing());
        assertEquals(Arrays.asList(1, 2, 1), a.listCheck.subList(18, 21));
    }

    /** A near reading shows the overlay and one pass dialog; far hides it; index 22, po 15. */
    @Test
    public void proximity() {
        Sensor p = sensor(Sensor.TYPE_PROXIMITY);
        TestActivity a = start(12);
        a.runTest.performClick();
        send(p, 0);
        assertEquals(View.VISIBLE, a.darkOverlay.getVisibility());
        Object first = a.dialog;
        send(p, 0);
        assertSame(first, a.dialog);
        send(p, 10);
        assertEquals(View.INVISIBLE, a.darkOverlay.getVisibility());
        pass(a);
        assertEquals(1, (int) goesTo(a, 15).get(22));
    }

    /** At list position 13 a pressure reading passes once; index 21, po 15. */
    @Test
    public void barometer() {
        Sensor p = sensor(Sensor.TYPE_PRESSURE);
        TestActivity a = start(13);
        a.runTest.performClick();
        send(p, 1013);
        Object first = a.dialog;
        send(p, 1013);
        assertSame(first, a.dialog);
        pass(a);
        assertEquals(1, (int) goesTo(a, 15).get(21));
    }

    private static ArrayList<Integer> skip(TestActivity a, int po) {
        a.skipTest.performClick();
        idle();
        a.dialog.getDialogPlusSkip().findViewById(R.id.skip).performClick();
        return goesTo(a, po);
    }

    /** Don't skip stays; Skip moves on unrecorded; proximity skips to 13 only with a barometer. */
    @Test
    public void skip() {
        TestActivity a = start(9);
        a.skipTest.performClick();
        idle();
        a.dialog.getDialogPlusSkip().findViewById(R.id.dontSkip).performClick();
        idle(); // the dismiss animation
        assertFalse(a.dialog.getDialogPlusSkip().isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(Collections.nCopies(23, 0), skip(a, 10));

        skip(start(12), 15);
        sensor(Sensor.TYPE_PRESSURE);
        skip(start(12), 13);
    }
}
