/*
 * Holds permission name strings as constants in a nested permission class.
 */
package chipmunk.com.phonetest;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.phone.mobile.tester.sensor.hardware.signal.screen.qualitycheck.permission.C2D_MESSAGE";
        public static final String FLASHLIGHT = "android.permission.FLASHLIGHT";
    }
}
