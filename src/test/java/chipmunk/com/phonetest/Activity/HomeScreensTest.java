/*
 * Robolectric tests that build the home, device list, device detail, GPU loader and about screens,
 * drive them by clicks or direct callbacks, and check which screen each one starts and which rows
 * the detail list holds. next pops the next started intent from the activity's shadow and checks
 * its target class, so successive calls read successive launches. rows flattens a detail screen's
 * sticky-list adapter into an ordered name-to-value map, and detail1 builds that screen for a
 * given "po". The storage and GPU tests register fake StatFs figures or a proxy GL10 before the
 * screen reads them.
 */
package chipmunk.com.phonetest.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import chipmunk.com.phonetest.Model.DeviceDetail;
import chipmunk.com.phonetest.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Home, device list, general, GPU, storage and about screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {
    /** Grid up to Barometer; test all starts po 0 with 23 zeros; the rest open their screens. */
    @Test
    public void homeControlsOpenTheirScreens() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        GridView grid = home.findViewById(R.id.gvTest);
        // Fourteen entries means positions 0 to 13, so Barometer at 13 is the last one.
        assertEquals(14, grid.getCount());
        assertEquals("Barometer", grid.getItemAtPosition(13).toString());

        home.findViewById(R.id.testAll).performClick();
        // next consumes the intent it reads, so each later click is checked against its own launch
        // rather than an earlier one.
        Intent run = next(home, TestActivity.class);
        assertEquals(0, run.getIntExtra("po", -1));
        // A full run starts at step 0 with 23 zero statuses, one per step.
        assertEquals(Collections.nCopies(23, 0), run.getIntegerArrayListExtra("listcheck"));
        home.findViewById(R.id.device).performClick();
        next(home, DeviceActivity.class);
        home.findViewById(R.id.history).performClick();
        next(home, TestHistoryActivity.class);
        home.findViewById(R.id.aboutUs).performClick();
        next(home, AboutUsActivity.class);
    }

    /** Each device row opens its detail screen with its position as "po". */
    @Test
    public void deviceRowsOpenTheirDetails() {
        DeviceActivity device = Robolectric.buildActivity(DeviceActivity.class).setup().get();
        ListView lv = device.findViewById(R.id.lvDevice);
        // Positions 1 and 3 share DeviceDetailActivity, and 0 and 4 share DeviceDetail1Activity;
        // position 2 goes through RendererLoader, which gathers GL strings first.
        Class<?>[] screens = {DeviceDetail1Activity.class, DeviceDetailActivity.class,
                RendererLoader.class, DeviceDetailActivity.class, DeviceDetail1Activity.class};
        for (int po = 0; po < screens.length; po++) {
            // getView builds a fresh row, and the position and id passed both equal po.
            lv.performItemClick(lv.getAdapter().getView(po, null, lv), po, po);
            Intent i = next(device, screens[po]);
            // The loader's own intent is not checked for po; the po 2 travels on the intent the
            // loader starts, which the GPU test checks.
            if (po != 2) assertEquals(po, i.getIntExtra("po", -1));
        }
    }

    /** Resolution and density rows come from the display. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void generalShowsTheDisplay() {
        Map<String, String> rows = rows(detail1(0));
        // At mdpi the density is 1, so 360dp by 640dp gives 360x640 pixels and 160 dpi.
        assertEquals("360x640", rows.get("Screen Resolution"));
        assertEquals("160 dpi", rows.get("Pixel Density"));
    }

    /** RendererLoader keeps what the GL driver reports; the GPU section lists it. */
    @Test
    public void gpuInfoGoesFromTheDriverToTheList() {
        RendererLoader loader = Robolectric.buildActivity(RendererLoader.class).setup().get();
        // The proxy answers glGetString: GL_EXTENSIONS gets a space-separated pair, and any other
        // name gets "gl" plus its int constant, so each row can be traced to the query behind it.
        // The config argument is null because no real surface exists.
        loader.onSurfaceCreated((GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
                (p, m, a) -> a[0].equals(GL10.GL_EXTENSIONS) ? "GL_OES_a GL_OES_b" : "gl" + a[0]), null);
        Intent i = next(loader, DeviceDetail1Activity.class);
        assertEquals(2, i.getIntExtra("po", -1));
        // The loader finishes itself once it has handed the data on.
        assertTrue(loader.isFinishing());

        Map<String, String> rows = rows(Robolectric.buildActivity(DeviceDetail1Activity.class, i).setup().get());
        assertEquals("gl" + GL10.GL_RENDERER, rows.get("GPU"));
        assertEquals("gl" + GL10.GL_VENDOR, rows.get("Vendor"));
        assertEquals("gl" + GL10.GL_VERSION, rows.get("Version"));
        // LinkedHashMap keeps adapter order, so the three fixed rows come first and each
        // space-separated extension becomes its own row.
        assertEquals("[GPU, Vendor, Version, GL_OES_a, GL_OES_b]", rows.keySet().toString());
    }

    /** Storage sums the system partition and external storage, in MB. */
    @Test
    public void storageSumsBothPartitions() {
        // 4096-byte blocks: 256 blocks = 1 MB.
        ShadowStatFs.registerStats(Environment.getRootDirectory(), 2560, 256, 512);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 5120, 1024, 1280);
        Map<String, String> rows = rows(detail1(4));
        // Total is 2560 + 5120 blocks = 10 + 20 = 30 MB. Free matches the available counts, 512 +
        // 1280 = 1792 blocks = 7 MB, not the free counts, which sum to 5 MB. Used is 30 - 7 = 23
        // MB.
        assertEquals("30 MB", rows.get("Total Available"));
        assertEquals("7 MB", rows.get("Free"));
        assertEquals("23 MB", rows.get("Used"));
    }

    /** The toolbar is the support action bar; the title is "About Us". */
    @Test
    public void aboutUsUsesItsToolbar() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // Setting the subtitle through the support action bar and reading it back from the toolbar
        // shows the toolbar was installed as that bar.
        about.getSupportActionBar().setSubtitle("s");
        assertEquals("s", ((Toolbar) about.findViewById(R.id.toolbar1)).getSubtitle());
        assertEquals("About Us", ((TextView) about.findViewById(R.id.tv_activity_name)).getText().toString());
    }

    private static Intent next(Activity from, Class<?> screen) {
        Intent i = shadowOf(from).getNextStartedActivity();
        // The comparison is on the component's class name, so the intent must be explicit.
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    private static DeviceDetail1Activity detail1(int po) {
        return Robolectric.buildActivity(DeviceDetail1Activity.class, new Intent().putExtra("po", po)).setup().get();
    }

    /** Name to value of each device-detail row (also for Utils.LiveGraphTest). */
    public static Map<String, String> rows(Activity a) {
        StickyListHeadersAdapter ad = ((StickyListHeadersListView) a.findViewById(R.id.lvDeviceDetail)).getAdapter();
        Map<String, String> rows = new LinkedHashMap<>();
        for (int i = 0; i < ad.getCount(); i++) {
            // Every item is cast to DeviceDetail; any other item type throws ClassCastException.
            DeviceDetail d = (DeviceDetail) ad.getItem(i);
            // A repeated name overwrites the earlier value but keeps the earlier position in the
            // map.
            rows.put(d.getName(), d.getValue());
        }
        return rows;
    }
}
