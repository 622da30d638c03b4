/*
 * Tests NetworkUtils.isNetworkConnected and ConnectivityMonitor against a shadowed
 * ConnectivityManager. The monitor takes an event sink and the manager. The test drives it by
 * swapping the shadow's active NetworkInfo and then calling refresh. It collects the events as a
 * type-and-data string, so both the order of the events and any skipped unchanged step are
 * checked.
 */
package com.lanviza;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanviza.connectivity.ConnectivityMonitor;
import com.lanviza.events.Event;
import com.lanviza.network.NetworkUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** NetworkUtils and ConnectivityMonitor. */
@RunWith(RobolectricTestRunner.class)
public class LanvizaTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
    /**
     * Setting the active network on this shadow changes what cm returns to the code under test.
     */
    private final ShadowConnectivityManager shadowCm = shadowOf(cm);

    /** True only when the active network is connected; null context: false. */
    @Test
    public void networkConnectedOnlyWhenActiveNetworkConnected() {
        shadowCm.setActiveNetworkInfo(net(ConnectivityManager.TYPE_MOBILE, true));
        assertTrue(NetworkUtils.isNetworkConnected(app));
        shadowCm.setActiveNetworkInfo(net(ConnectivityManager.TYPE_MOBILE, false));
        assertFalse(NetworkUtils.isNetworkConnected(app));
        shadowCm.setActiveNetworkInfo(null);
        assertFalse(NetworkUtils.isNetworkConnected(app));
        // A null context must give false rather than throw.
        assertFalse(NetworkUtils.isNetworkConnected(null));
    }

    /**
     * Event(16, {type}) when built and on each type change (12 Wi-Fi, 13 mobile, 14 none),
     * none if unchanged. lastType is static: a silent Ethernet monitor resets it first.
     */
    @Test
    public void monitorReportsEachChangeOfNetworkType() {
        List<Event> primed = new ArrayList<>();
        shadowCm.setActiveNetworkInfo(net(ConnectivityManager.TYPE_ETHERNET, true));
        // If an earlier test had left the static last type at Wi-Fi, the Wi-Fi monitor built below
        // would see no change and report nothing. This monitor leaves it at a type outside 12 to
        // 14, and it reports nothing itself.
        new ConnectivityMonitor(primed::add, cm);
        assertTrue(primed.isEmpty());

        List<Event> events = new ArrayList<>();
        shadowCm.setActiveNetworkInfo(net(ConnectivityManager.TYPE_WIFI, true));
        // Building the monitor reports the Wi-Fi type 12 because it differs from the Ethernet type
        // left by the primer.
        ConnectivityMonitor monitor = new ConnectivityMonitor(events::add, cm);
        shadowCm.setActiveNetworkInfo(net(ConnectivityManager.TYPE_MOBILE, true));
        monitor.refresh();
        // The second refresh finds mobile again, so it adds no event, and the expected string
        // holds type=13 only once.
        monitor.refresh();
        shadowCm.setActiveNetworkInfo(null);
        // With no active network, the type becomes 14, the third and last event.
        monitor.refresh();

        StringBuilder seen = new StringBuilder();
        for (Event e : events) seen.append(e.getType()).append(e.getData());
        assertEquals("16{type=12}16{type=13}16{type=14}", seen.toString());
    }

    /**
     * The detailed state and the connected flag are kept in agreement; subtype is 0 and
     * availability is always true.
     */
    private static NetworkInfo net(int type, boolean connected) {
        return ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected);
    }
}
