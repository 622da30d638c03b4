package chipmunk.com.phonetest.Utils;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;

import chipmunk.com.phonetest.Activity.DeviceDetailActivity;
import chipmunk.com.phonetest.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import static chipmunk.com.phonetest.Activity.HomeScreensTest.rows;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * CPU and memory screens: rows, and DrawTask feeding EffectView (its list is read here). Under
 * Robolectric SystemClock.sleep only moves the clock, so DrawTask spins: the test runs it on its
 * own thread and stops it (Back for the CPU, the toolbar arrow and destroy for memory) once it
 * has published a tick.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveGraphTest {
    private Runnable drawTask;
    private ActivityController<DeviceDetailActivity> controller;

    /** An abi row, then rows from /proc/cpuinfo, and a tick adds a CPU point to the graph. */
    @Test
    public void cpuListsCpuinfoAndDrawsUsage() throws Exception {
        String[] first, line;
        try (BufferedReader r = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            first = r.readLine().split(":");
            line = r.readLine().split(":");
        }
        DeviceDetailActivity cpu = start(1);
        Map<String, String> rows = rows(cpu);
        assertEquals(" " + Build.CPU_ABI, rows.get("abi"));
        assertEquals(Arrays.asList("abi", first[0]), new ArrayList<>(rows.keySet()).subList(0, 2));
        assertEquals(line[1], rows.get(line[0]));
        assertEquals(1, tick(cpu, cpu::onBackPressed).list.size());
    }

    /** Total/Used/Free rows; a tick updates Used and Free from the memory info. */
    @Test
    public void memoryRowsFollowMemoryInfo() throws Exception {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.availMem = 512L * 1048576;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setMemoryInfo(info);
        DeviceDetailActivity memory = start(3);
        long total = Long.parseLong(rows(memory).get("Total Memory").replace("MB", ""));

        EffectView graph = tick(memory, () -> {
            memory.findViewById(R.id.iv_back_arrow).performClick();
            controller.pause().stop().destroy();
        });
        Map<String, String> rows = rows(memory);
        assertEquals((total - 512) + " MB", rows.get("Used Memory"));
        assertEquals("512 MB", rows.get("Free Memory"));
        assertEquals(1, graph.list.size());
        assertEquals((float) (total - 512) / total, graph.progress, 1e-6);
    }

    private DeviceDetailActivity start(int po) {
        ShadowPausedAsyncTask.overrideExecutor(r -> drawTask = r);
        controller = Robolectric.buildActivity(DeviceDetailActivity.class, new Intent().putExtra("po", po)).setup();
        return controller.get();
    }

    /** Runs DrawTask until it publishes, stops it by leaving the screen, then delivers its first tick. */
    private EffectView tick(DeviceDetailActivity activity, Runnable leave) throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        Thread background = new Thread(drawTask);
        background.start();
        for (int ms = 0; main.isIdle() && ms < 5000; ms++) {
            Thread.sleep(1);
        }
        assertFalse(main.isIdle()); // a tick is queued
        leave.run();
        background.join(5000);
        boolean stopped = !background.isAlive();
        if (!stopped) activity.onBackPressed(); // so that a failure does not leave it spinning
        assertTrue(stopped);
        main.runOneTask();
        return activity.findViewById(R.id.effectView);
    }
}
