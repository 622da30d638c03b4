/*
 * Tests Connectivity's static SIM, Wi-Fi and charging checks under Robolectric. Each test changes
 * shadowed system-service state or sends a sticky battery broadcast, then calls the check with the
 * application context and asserts the result.
 */
package chipmunk.com.phonetest.Utils;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The checks that the SIM, Wi-Fi and charging tests rest on. */
@RunWith(RobolectricTestRunner.class)
public class ConnectivityTest {
    /**
     * The application is the context every check receives, and its system services are the ones
     * the shadows change.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** An absent SIM is unsupported, a ready one supported. */
    @Test
    public void simSupportFollowsSimState() {
        TelephonyManager tm = app.getSystemService(TelephonyManager.class);
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        assertFalse(Connectivity.isSimSupport(app));
        // The state changes on the same shadow between the two calls, so isSimSupport must read
        // the SIM state on each call for both assertions to pass.
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        assertTrue(Connectivity.isSimSupport(app));
    }

    /** Only a connected Wi-Fi network counts. */
    @Test
    public void wifiOnlyWhenConnectedWifiIsActive() {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(net(ConnectivityManager.TYPE_WIFI, true));
        assertTrue(Connectivity.isConnectedWifi(app));
        shadowOf(cm).setActiveNetworkInfo(net(ConnectivityManager.TYPE_WIFI, false));
        assertFalse(Connectivity.isConnectedWifi(app));
        // A connected mobile network must fail, so the network type counts and not only the
        // connection.
        shadowOf(cm).setActiveNetworkInfo(net(ConnectivityManager.TYPE_MOBILE, true));
        assertFalse(Connectivity.isConnectedWifi(app));
        // With no active network at all, the check must give false rather than fail.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(Connectivity.isConnectedWifi(app));
    }

    /** AC and USB are plugged; no battery broadcast or EXTRA_PLUGGED 0 is not. */
    @Test
    public void chargingFollowsStickyBatteryBroadcast() {
        // This runs before plugged has sent any battery broadcast, so no plugged state exists yet.
        assertFalse(Connectivity.isConnectedCharge(app));
        assertTrue(plugged(BatteryManager.BATTERY_PLUGGED_AC));
        assertTrue(plugged(BatteryManager.BATTERY_PLUGGED_USB));
        assertFalse(plugged(0));
    }

    private boolean plugged(int how) {
        // A sticky broadcast replaces the earlier sticky one with the same action, so each call
        // sees only the latest EXTRA_PLUGGED value.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PLUGGED, how));
        return Connectivity.isConnectedCharge(app);
    }

    /**
     * The detailed state and the connected flag are kept in agreement; subtype is 0 and
     * availability is always true.
     */
    static NetworkInfo net(int type, boolean connected) {
        return ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected);
    }
}
