/*
 * Holds the app's fixed text and builds the lists the screens show: the test catalog with
 * instructions and action labels, the device-info categories, the per-check result rows, and the
 * header and row pairs for the general and GPU device pages. Each getter creates a new ArrayList
 * on every call, so a caller can change its copy without touching another caller's. The
 * description fields feed getListTest directly. The pass, fail and question strings near the end
 * hold result wording. The DeviceDetail row lists line up with their header lists through the
 * first int of each row.
 */
package chipmunk.com.phonetest.Utils;

import android.os.Build;

import chipmunk.com.phonetest.Model.Device;
import chipmunk.com.phonetest.Model.DeviceDetail;
import chipmunk.com.phonetest.Model.Result;
import chipmunk.com.phonetest.Model.TestInfo;
import chipmunk.com.phonetest.R;

import java.util.ArrayList;

public class Constant {

    /**
     * Each description is passed as the fourth argument of a TestInfo in getListTest. These fields
     * are public, static and not final, so any code can replace one, and later getListTest calls
     * then pick up the new text.
     */
    public static String DES_SIMCARD = "Please insert a SIM Card. Once it's detected, you will be asked for network singal strength.\n\nIf network pop-up does not appear, tap the Check SIM Card button.";
    public static String DES_WIFI = "Wi-Fi Connection test is automatically run.\n\nIf result pop-up does not appear, tap the Check Wi-Fi Connection button.";
    public static String DES_DISPLAY = "The next screens will display a series of color (black, white, green, red, and blue).\nLook carefully for dead or stuck pixels or any discoloration.\n\nTap the screen when you're ready for the next color.";
    public static String DES_CAMERA = "Please take a picture each time Camera app opens(twice: 1 rear, 1 front).";
    public static String DES_VIBRATION = "Device will vibrate 1 time when Vibrate button is tapped.";
    public static String DES_TOUCH_SCREEN = "On the next screen, drag your finger over the screen until the whole content turns green.\n\nYou have 20 secondes to complete the test";
    public static String DES_SOUND = "Tap Record button and hold the device as you would normally when speaking and say a few words(2 s, auto playback).";
    public static String DES_HEADPHONE = "Please connect headphones to device. Connection should be automatically detected.\n\nIf pass result pop-up does not appear, tap the Check connection button.";
    public static String DES_CHARGE = "Please connect charging cable to device. Connection should be automatically detected.\n\nIf pass result pop-up does not appear, tap the Check connection button.";
    public static String DES_FLASH = "Flash will be triggered when Flash button is tappead.";
    public static String DES_MOTION_SENSOR = "Please flip your device(screen faced to to table) and then turn it back.\n\nMotion sensors will be automationcally tested.\n\nIf result pop-up does not appear, tap the Check Sensor button.";
    public static String DES_PRO_SENSOR = "Hold the device as you would normally when speaking, or simply bring your hand over it. Presence should be automatically detected.\n\nIf result pop-up does not appear, tap the Check Sensor button.";
    public static String DES_BAROMETER = "Tap the Check Barometer button. The air pressure reading should be automatically detected.";

    /**
     * Builds the test catalog in display order. The first int is an id that matches the list
     * position only up to index 12. Past that point, code that looks entries up by position and
     * code that looks them up by id get different entries.
     */
    public static ArrayList<TestInfo> getListTest(){
        ArrayList<TestInfo> list = new ArrayList<TestInfo>();
        // Each entry pairs a title and drawable with a description from the fields above, a short
        // action text and a second drawable.
        list.add(new TestInfo(0,"SIM Card", R.drawable.ic_simcard, Constant.DES_SIMCARD, "Check SIM Card",R.drawable.ic_network));
        list.add(new TestInfo(1,"Wifi", R.drawable.ic_wifi, Constant.DES_WIFI, "Check Wi-Fi Connection", R.drawable.wifiwhite));
        list.add(new TestInfo(2,"Display", R.drawable.ic_display, Constant.DES_DISPLAY, "Run Test", R.drawable.ic_play_white));
        list.add(new TestInfo(3,"Camera", R.drawable.ic_camera, Constant.DES_CAMERA, "Run Test", R.drawable.ic_play_white));
        list.add(new TestInfo(4,"Vibration", R.drawable.ic_vibration, Constant.DES_VIBRATION, "Vibrate", R.drawable.ic_vibration));
        list.add(new TestInfo(5,"Touch Screen", R.drawable.ic_touch_screen, Constant.DES_TOUCH_SCREEN, "Run Test", R.drawable.ic_play_white));
        list.add(new TestInfo(6,"Sound", R.drawable.ic_sound, Constant.DES_SOUND, "Run Test", R.drawable.ic_play_white));
        list.add(new TestInfo(7,"Headphones", R.drawable.ic_headphones, Constant.DES_HEADPHONE, "Check connection", R.drawable.ic_headphone));
        list.add(new TestInfo(8,"Physical Buttons", R.drawable.ic_switch, Constant.DES_SOUND, "Run Test", R.drawable.ic_power));
        list.add(new TestInfo(9,"Charging", R.drawable.ic_charging, Constant.DES_CHARGE, "Check connection", R.drawable.ic_charge));
        list.add(new TestInfo(10,"Flash", R.drawable.ic_flash, Constant.DES_FLASH, "Flash", R.drawable.ic_flash));
        list.add(new TestInfo(11,"Motion Sensors", R.drawable.ic_motion_sensor, Constant.DES_MOTION_SENSOR, "Check Sensor", R.drawable.ic_motion_sensor));
        list.add(new TestInfo(12,"Proximity Sensors", R.drawable.ic_proximity_sensor, Constant.DES_PRO_SENSOR, "Check Sensor", R.drawable.ic_proximity_sensor));
        // Id 16 is added here, ahead of ids 13 to 15. From here on, index 13 holds id 16, index 14
        // holds id 13, index 15 holds id 14 and index 16 holds id 15.
        list.add(new TestInfo(16,"Barometer", R.drawable.ic_barometer, Constant.DES_BAROMETER, "Check Barometer", R.drawable.ic_play_white));
        list.add(new TestInfo(13,"Proximity Sensors", R.drawable.ic_proximity_sensor, Constant.DES_PRO_SENSOR, "Check Sensor", R.drawable.ic_proximity_sensor));
        list.add(new TestInfo(14,"Proximity Sensors", R.drawable.ic_proximity_sensor, Constant.DES_PRO_SENSOR, "Check Sensor", R.drawable.ic_proximity_sensor));
        list.add(new TestInfo(15,"Proximity Sensors", R.drawable.ic_proximity_sensor, Constant.DES_PRO_SENSOR, "Check Sensor", R.drawable.ic_proximity_sensor));


        // The list has 17 entries in all, so positional access must stay within 0 to 16.
        return list;
    }

    /**
     * Five device-info categories, with ids 0 to 4 equal to their positions.
     */
    public static ArrayList<Device> getListDevice(){
        ArrayList<Device> list = new ArrayList<Device>();
        list.add(new Device(0,"General",R.drawable.ic_general));
        list.add(new Device(1,"CPU",R.drawable.ic_cpu));
        list.add(new Device(2,"GPU",R.drawable.ic_gpu));
        list.add(new Device(3,"Memory",R.drawable.ic_memory));
        list.add(new Device(4,"Storage",R.drawable.ic_storage));
        return list;
    }

    /**
     * One row per individual check: 23 rows whose ids 0 to 22 equal their positions, and each row
     * is built with a final int of 0. Several rows share one drawable; for example, the four
     * button rows all use ic_big_power.
     */
    public static ArrayList<Result> getListResult(){
        ArrayList<Result> list = new ArrayList<Result>();
        list.add(new Result(0,"SIM Card",R.drawable.simcard,0));
        list.add(new Result(1,"Mobile Carrier",R.drawable.simcard,0));
        list.add(new Result(2,"Wi-Fi",R.drawable.wifi,0));
        list.add(new Result(3,"Display",R.drawable.ic_big_display,0));
        list.add(new Result(4,"Rear Camera",R.drawable.ic_big_camera,0));
        list.add(new Result(5,"Front Camera",R.drawable.ic_big_camera,0));
        list.add(new Result(6,"Vibration",R.drawable.ic_big_vibration,0));
        list.add(new Result(7,"Touch Screen",R.drawable.ic_big_touch_screen,0));
        list.add(new Result(8,"Earpiece",R.drawable.ic_big_sound,0));
        list.add(new Result(9,"Speaker",R.drawable.ic_big_sound,0));
        list.add(new Result(10,"Microphone",R.drawable.ic_big_sound,0));
        list.add(new Result(11,"Headphones",R.drawable.ic_big_headphone,0));
        list.add(new Result(12,"Volume Down Button",R.drawable.ic_big_power,0));
        list.add(new Result(13,"Volume Up Button",R.drawable.ic_big_power,0));
        list.add(new Result(14,"Home Button",R.drawable.ic_big_power,0));
        list.add(new Result(15, "Power Button",R.drawable.ic_big_power,0));
        list.add(new Result(16, "Charging",R.drawable.ic_big_charge,0));
        list.add(new Result(17, "Flash",R.drawable.ic_big_flash,0));
        list.add(new Result(18,"Gyroscope",R.drawable.ic_big_motion_sensor,0));
        list.add(new Result(19,"Accelerometer",R.drawable.ic_big_motion_sensor,0));
        list.add(new Result(20,"Magnetometer",R.drawable.ic_big_motion_sensor,0));
        list.add(new Result(21,"Barometer",R.drawable.ic_barometer,0));
        list.add(new Result(22,"Proximity Sensor",R.drawable.ic_big_proximyty_sensor,0));

        return list;
    }

    /**
     * The positions of these three titles (0, 1 and 2) are the values used as the first argument
     * of each DeviceDetail in getListItemDeviceGeneral.
     */
    public static ArrayList<String> getListHeaderDeviceGeneral(){
        ArrayList<String> listName = new ArrayList<String>();
        listName.add("Device Information");
        listName.add("Display");
        listName.add("Operating System Information");
        return listName;
    }

    /**
     * Values are read from android.os.Build each time this runs, so they describe the device the
     * app runs on. Appending "" turns each value into a String, and a null field becomes the text
     * "null" instead of throwing. Rows are grouped by section in header order: two rows in section
     * 0, three in section 1 and nine in section 2.
     */
    public static ArrayList<DeviceDetail> getListItemDeviceGeneral(){
        ArrayList<DeviceDetail> listItem = new ArrayList<DeviceDetail>();
        listItem.add(new DeviceDetail(0,"Device",Build.DEVICE+""));
        listItem.add(new DeviceDetail(0,"Hostname",Build.HOST+""));
        // The three section-1 rows and the Mac Address row carry a fixed literal value rather than
        // a reading from the device.
        listItem.add(new DeviceDetail(1,"Screen Resolution","Jordan Vale"));
        listItem.add(new DeviceDetail(1,"Screen Size","Jordan Vale"));
        listItem.add(new DeviceDetail(1,"Pixel Density","Jordan Vale"));
        listItem.add(new DeviceDetail(2,"OS","Android"));
        listItem.add(new DeviceDetail(2,"OS Version",Build.VERSION.RELEASE+""));
        // SDK_INT is an int, so the concatenation is what turns it into a String; for example, 30
        // becomes "30".
        listItem.add(new DeviceDetail(2,"OS API Level",Build.VERSION.SDK_INT+""));
        listItem.add(new DeviceDetail(2,"Mac Address","Jordan Vale"));
        listItem.add(new DeviceDetail(2,"Boad",Build.BOARD+""));
        listItem.add(new DeviceDetail(2,"Brand",Build.BRAND+""));
        listItem.add(new DeviceDetail(2,"Hardware",Build.HARDWARE+""));
        listItem.add(new DeviceDetail(2,"Boottloader",Build.BOOTLOADER+""));
        // Joins the JVM's os.version property with the build's incremental number. An os.version
        // of 4.14.186 and an incremental of 12345 give "4.14.186(12345)".
        listItem.add(new DeviceDetail(2,"Kernel Version",System.getProperty("os.version") + "(" + Build.VERSION.INCREMENTAL +")"));
        return listItem;
    }

    /**
     * Hex color string that EffectView.onDraw parses for its background fill on every draw.
     */
    public static String BLACK_GRAY = "#222222";

    /**
     * Two GPU section titles. getListItemDeviceGPU fills only section 0, so the Extension header
     * gets no rows from this class.
     */
    public static ArrayList<String> getListHeaderDeviceGPU(){
        ArrayList<String> listName = new ArrayList<String>();
        listName.add("GPU Information");
        listName.add("Extension");
        return listName;
    }

    public static ArrayList<DeviceDetail> getListItemDeviceGPU(){
        ArrayList<DeviceDetail> listItem = new ArrayList<DeviceDetail>();
        // All three rows are built with empty values, so they carry labels only.
        listItem.add(new DeviceDetail(0,"GPU",""));
        listItem.add(new DeviceDetail(0,"Vendor",""));
        listItem.add(new DeviceDetail(0,"Version",""));
        return listItem;
    }

    /**
     * Result messages. Like the description fields, they are public, static and reassignable, so a
     * change affects every later reader.
     */
    public static String PASSED_SIMCARD = "The SIM card is working correctly";
    public static String FAIL_SIMCARD = "SIM card detected, but the network provider cannot detected";
    public static String NO_SIMCARD = "No SIM card detected.\n Please insert a SIM card.";

    public static String PASSED_WIFI = "The Wi-Fi is working correctly";
    public static String FAIL_WIFI = "No Wi-Fi connection detected,\nPlease ensure Wi-Fi is enabled in settings";
    public static String NO_WIFI = "No Wi-Fi connection detected. \n Please ensure Wi-Fi is enabled in settings.";

    /**
     * Phrased as yes/no questions to the user, unlike the PASSED and FAIL statements around them.
     */
    public static String TEST_DISPLAY = "Was the screen free of dead or stuck pixels?";

    public static String CAMERA_REAR = "Is the rear camera picture above clear and sharp as expected?";
    public static String CAMERA_FRONT = "Is the front camera picture above clear and sharp as expected?";

    public static String TEST_VIBRATION = "Were you able to feel the device vibrate?";

    public static String TEST_SOUND = "Were you able to hear the recoding lound and clear on earpiece?";

    public static String PASSED_TOUCHSCREEN = "Touch detected on whole screen.";
    public static String FAIL_TOUCHSCREEN = "Touch wasn't detected on whole screen.";

    public static String PASSED_HEADPHONE = "You're already connected to headphones";
    public static String FAIL_HEADPHONE = "Cannot detected headphone";

    public static String PASSED_CHARGING = "Charging cable is successfully detected.";
    public static String FAIL_CHARGING = "Charging cable wasn't detected.";

    public static String TEST_FLASH = "Are you able to see flash light?";

    /**
     * Motion sensors have only a passed message; this class defines no matching fail string.
     */
    public static String PASSED_MOTION = "Gyroscope, accelerometer, magnetometer sensors successfully detected.";

    /**
     * The fail text is phrased as a retry question rather than a plain statement.
     */
    public static String PASSED_PROXIMiTY = "Presense detected, proximity sensor functional.";
    public static String FAIL_PROXIMiTY = "No proximity action was detected, do you want retry?";
    public static String FAIL_BAROMTER = "Barometer has error.";
    public static String PASSED_BAROMTER = "Barometer was successfully detected.";

}
