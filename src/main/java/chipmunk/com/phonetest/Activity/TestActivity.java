/*
 * Runs one phone hardware check, chosen by the intent's "po" index into Constant.getListTest(),
 * and shows that test's title, description and button. Tapping the button dispatches on the test's
 * id. SIM, Wi-Fi, charging and headphone checks decide at once and report through a MyDialog.
 * Display, camera and touch checks pass listCheck and type on to another activity. Sensor checks
 * register this activity as a SensorEventListener and decide in onSensorChanged. onCreate must run
 * addControls before anything else, because testInfo, listCheck and type are read from the intent
 * there and every later step depends on them.
 */
package chipmunk.com.phonetest.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import chipmunk.com.phonetest.Model.TestInfo;
import chipmunk.com.phonetest.R;
import chipmunk.com.phonetest.Utils.AnalyticsClass;
import chipmunk.com.phonetest.Utils.Connectivity;
import chipmunk.com.phonetest.Utils.Constant;
import chipmunk.com.phonetest.Utils.IntentManager;
import chipmunk.com.phonetest.Utils.MyDialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.noob.noobcameraflash.managers.NoobCameraManager;

import java.util.ArrayList;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * The RuntimePermissions annotation makes the PermissionsDispatcher library generate
 * TestActivityPermissionsDispatcher, which routes CAMERA requests to the NeedsPermission,
 * OnShowRationale, OnPermissionDenied and OnNeverAskAgain methods below.
 */
@RuntimePermissions
public class TestActivity extends Activity implements SensorEventListener {
    /**
     * Fetched once in onCreate. Every register and unregister call in the class goes through it.
     */
    private SensorManager mSensorManager;
    /**
     * Holds the sensor that the current test uses. The motion task overwrites it with the
     * gyroscope and then the magnetometer.
     */
    private Sensor mSensor;

    /**
     * Read from the "type" extra, -1 when absent, and passed unchanged to every MyDialog call and
     * child activity. When it is 1, the display, camera and touch tests close this screen after
     * starting theirs, and both flash answers just finish it.
     */
    int type;
    /**
     * Result list from the "listcheck" extra. Code writes 1 or 2 at fixed indexes, for example 17
     * for flash and 18 to 20 for the motion sensors, then hands the same list on. It must hold at
     * least 21 entries, or the set calls for index 20 throw.
     */
    ArrayList<Integer> listCheck;
    /**
     * Replaced by a new MyDialog for each result. Retry handlers read this field at click time, so
     * they act on whichever dialog was created last.
     */
    MyDialog dialog;
    RelativeLayout retry;
    RelativeLayout skipTest;
    RelativeLayout runTest;
    RelativeLayout darkOverlay;
    ImageView titleIcon;
    ImageView iconButton;
    TextView txtTitle;
    TextView txtDes;
    TextView textButton;
    Intent intent;
    /**
     * Index into Constant.getListTest(). The -1 default would make the get call in addControls
     * throw, so callers must pass "po".
     */
    int position;
    TestInfo testInfo;
    /**
     * Proximity readings from -4 to 4 inclusive count as near, so both 0 and 4 are near, while 5
     * is far.
     */
    private static final int SENSOR_SENSITIVITY = 4;
    /**
     * Each flag becomes 1 when onSensorChanged sees an event of its sensor type. testMotion clears
     * all three to 0 before each run.
     */
    int accelerometerSeen, magnetometerSeen, gyroscopeSeen;

    /**
     * Looked up inside the flash check dialog each time testFlash runs, so they always belong to
     * the newest dialog.
     */
    RelativeLayout no, yes;

    /**
     * Called by the dispatcher only once CAMERA is granted. The flash calls need Lollipop, so on
     * earlier versions nothing happens.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    void showFlash() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            flashOn();
        }
    }

    @OnShowRationale(Manifest.permission.CAMERA)
    void showRationaleForCamera(final PermissionRequest request) {
        // Shown before the system prompt when CAMERA was refused earlier. Agree dismisses the
        // dialog and turns the flash on directly, while Deny closes the whole activity.
        new AlertDialog.Builder(this)
                .setMessage("Do you allow the application to access Flash?")
                .setPositiveButton("Agree", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            flashOn();
                        }
                    }
                })
                .setNegativeButton("Deny", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                        dialogInterface.dismiss();
                    }
                })
                .show();
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    void showDeniedForCamera() {
        // Only a short toast appears, and the test screen stays open.
        Toast.makeText(this, "Deny", Toast.LENGTH_SHORT).show();
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void showNeverAskForCamera() {
        // Same as a plain denial apart from the text. Nothing sends the user to the settings
        // screen.
        Toast.makeText(this, "Never ask\n", Toast.LENGTH_SHORT).show();
    }


    /**
     * Released in onStop whenever it is not null.
     */
    Camera camera;
    /**
     * When it is 1, the near branch of onSensorChanged shows the proximity pass dialog and sets it
     * back to 0.
     */
    int proximity = 0;
    int motion = 0;
    /**
     * Stays 0 until the first pressure event of a barometer run, then becomes 1.
     */
    int baro;
    /**
     * Counts proximity pass dialogs shown in the current run.
     */
    int proximityPassCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // Slide-in animation. onBackPressed plays the matching slide-out.
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar1);
        TextView tv = (TextView) findViewById(R.id.tv_activity_name);
        tv.setText("Hardware Test");
        TextView tvExtra = (TextView) findViewById(R.id.tv_extra);
        tvExtra.setVisibility(View.VISIBLE);
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back_arrow);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                TestActivity.this.finish();
            }
        });

        AnalyticsClass analyticsClass = new AnalyticsClass(this);
        // Reports this screen to analytics under a fixed name on every creation.
        analyticsClass.sendScreenAnalytics(this, "Hardware_test");
        // Must come before the sensor choice below, because it sets testInfo.
        addControls();

        showBanner();

        // Only tests 11, 12 and 16 pick a sensor here. For every other id mSensor stays null.
        if (testInfo.getId() == 12)
            mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        else if (testInfo.getId() == 11)
            mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        else if (testInfo.getId() == 16)
            mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);

        // Runs after addControls, because the listeners it attaches go on views that addControls
        // looks up.
        addEvents();
    }

    private void showBanner() {
        // Loads an AdMob banner into adView. The request carries two test-device entries.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .addTestDevice(getString(R.string.admob_banner_id))
                .build();
        mAdView.loadAd(adRequest);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only tests 11 and 12 unregister here. The motion test drops all three of its sensors.
        if (testInfo.getId() == 12)
            mSensorManager.unregisterListener(this, mSensor);
        else if (testInfo.getId() == 11)
            mSensorManager.unregisterListener(this);
    }

    private void addEvents() {
        // Skip maps the current test id to the position handed to showSkip, usually the id plus
        // one: id 0 gives 1 and id 11 gives 12. Id 16 gives 15. Ids with no case, such as 6 or 8,
        // leave the tap with no effect.
        skipTest.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (testInfo.getId()) {
                    case 0:
                        dialog = new MyDialog(TestActivity.this);
                        dialog.showSkip(1, listCheck, type);
                        break;

                    case 1:
                        dialog = new MyDialog(TestActivity.this);
                        dialog.showSkip(2, listCheck, type);
                        break;

                    case 2:
                        dialog = new MyDialog(TestActivity.this);
                        dialog.showSkip(3, listCheck, type);
                        break;

                    case 3:
                        dialog = new MyDialog(TestActivity.this);
                        dialog.showSkip(4, listCheck, type);
                        break;

                    case 4:
                        dialog = new MyDialog(TestActivity.this);
                        dialog.showSkip(5, listCheck, type);
                        break;

                    case 5:
                        dialog = new MyDialog(TestActivity.this);
                        dialog.showSkip(6, listCheck, type);
                        break;

                    case 7:
                        dialog = new MyDialog(TestActivity.this);
                        dialog.showSkip(8, listCheck, type);
                        break;

                    case 9:
                        dialog = new MyDialog(TestActivity.this);
                        dialog.showSkip(10, listCheck, type);
                        break;

                    case 10:
                        dialog = new MyDialog(TestActivity.this);
                        dialog.showSkip(11, listCheck, type);
                        break;

                    case 11:
                        dialog = new MyDialog(TestActivity.this);
                        dialog.showSkip(12, listCheck, type);
                        break;
                    // A proximity skip goes on to the barometer (position 13) only when a pressure
                    // sensor exists, otherwise to 15. That way a phone with no barometer never lands
                    // on the barometer test.
                    case 12:
                        dialog = new MyDialog(TestActivity.this);
                        if (mSensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE) == null)
                            dialog.showSkip(15, listCheck, type);
                        else dialog.showSkip(13, listCheck, type);
                        break;

                    case 16:
                        dialog = new MyDialog(TestActivity.this);
                        dialog.showSkip(15, listCheck, type);
                        break;

                    default:
                        break;
                }
            }
        });

        // The run button goes through test(), so it always follows the current testInfo id.
        runTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                test();
            }
        });
    }

    private void addControls() {
        // A missing "listcheck" extra leaves listCheck null, and the first set call on it would
        // throw.
        listCheck = getIntent().getIntegerArrayListExtra("listcheck");
        intent = getIntent();
        position = intent.getIntExtra("po", -1);
        type = intent.getIntExtra("type", -1);
        // Picks this screen's test from the shared list. Every later branch depends on its id.
        testInfo = Constant.getListTest().get(position);

        txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtDes = (TextView) findViewById(R.id.txtDes);
        textButton = (TextView) findViewById(R.id.textButton);
        titleIcon = (ImageView) findViewById(R.id.titleIcon);
        iconButton = (ImageView) findViewById(R.id.iconButton);

        darkOverlay = (RelativeLayout) findViewById(R.id.dalk);
        skipTest = (RelativeLayout) findViewById(R.id.skipTest);
        runTest = (RelativeLayout) findViewById(R.id.runTest);

        txtTitle.setText(testInfo.getTitle());
        txtDes.setText(testInfo.getDescription());
        textButton.setText(testInfo.getTextButton());
        titleIcon.setImageResource(testInfo.getTitleIcon());
        iconButton.setImageResource(testInfo.getIconButton());
        // The dark overlay sits at 60 percent opacity but starts hidden. Only near proximity
        // readings show it.
        darkOverlay.setAlpha(0.6f);
        darkOverlay.setVisibility(View.INVISIBLE);
    }

    public void test() {
        // Dispatches on testInfo's id. On versions before Lollipop, id 10 does nothing, because
        // testFlash needs that level. Id 16 runs testBarometer and then reaches default, which
        // only breaks.
        switch (testInfo.getId()) {
            case 0:
                checkSimCard();
                break;

            case 1:
                checkConnectWifi();
                break;

            case 2:
                testDisplay();
                break;

            case 3:
                testCamera();
                break;

            case 4:
                testVibration();
                break;

            case 5:

                testTouchScreen();
                break;

            case 7:
                testHeadphone();
                break;

            case 9:
                testCharge();
                break;

            case 10:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    testFlash();
                }
                break;

            case 11:
                testMotion();
                break;

            case 12:
                testProximity();
                break;

            case 16:
                testBarometer();

            default:
                break;
        }
    }

    private void testBarometer() {
        // Resets baro so the next pressure event shows the pass dialog again. mSensor is the
        // pressure sensor picked in onCreate.
        baro = 0;
        mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    private void testMotion() {
        // The flags are cleared and the accelerometer is registered before the task starts, so
        // accelerometer events can arrive during all of the task's sleeps.
        accelerometerSeen = 0; magnetometerSeen = 0; gyroscopeSeen = 0;
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        new MoniterTask().execute();
    }

    /**
     * Runs the motion check: testMotion registers the accelerometer, then the background steps
     * register the gyroscope and magnetometer listeners 200 ms apart. onPostExecute then runs on
     * the main thread and reads the three flags set by onSensorChanged. It relies on events having arrived during those sleeps; a
     * sensor with no event by then is reported as failed.
     */
    private class MoniterTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Registers the magnetometer listener once more on the main thread before the flags
            // are read.
            mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            mSensorManager.registerListener(TestActivity.this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
            dialog = new MyDialog(TestActivity.this);
            // 1 marks a sensor as passed, 2 as failed
            if (accelerometerSeen == 1)
                listCheck.set(19, 1);
            else listCheck.set(19, 2);
            if (magnetometerSeen == 1)
                listCheck.set(20, 1);
            else listCheck.set(20, 2);
            if (gyroscopeSeen == 1)
                listCheck.set(18, 1);
            else listCheck.set(18, 2);

            // Builds the failure text from the flags still at 0. For example, only the
            // gyroscope seen gives "Accelerometer, Magnetometer have error", while only the
            // magnetometer missing gives " Magnetometer have error" with a leading space.
            if (accelerometerSeen == 0 || magnetometerSeen == 0 || gyroscopeSeen == 0) {
                String s = "";
                if (accelerometerSeen == 0)
                    s += "Accelerometer";
                if (magnetometerSeen == 0) {
                    if (s.length() != 0) s += ",";
                    s += " Magnetometer";
                }
                if (gyroscopeSeen == 0) {
                    if (s.length() != 0) s += ",";
                    s += " Gyroscope";
                }
                // The 12 passed here matches the position the skip button uses for this test (id
                // 11 gives 12). Likewise, charging passes 10 for id 9 and flash uses 11 for id 10.
                dialog.showFailer(s + " have error", 12, 19, listCheck, type);
                retry = (RelativeLayout) dialog.getDialogPlusFail().findViewById(R.id.retry);
                // Retry dismisses the failure dialog and reruns testMotion, which clears the flags
                // and starts a new task.
                retry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.getDialogPlusFail().dismiss();
                        testMotion();
                    }
                });
            } else
            dialog.showPassed(Constant.PASSED_MOTION, 12, 19, listCheck, type);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Three sleeps of 200 ms make the step take about 600 ms. The gyroscope gets roughly
            // the last 400 ms to deliver an event and the magnetometer the last 200 ms, so a slow
            // magnetometer can be reported as failed.
            SystemClock.sleep(200);
            mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            mSensorManager.registerListener(TestActivity.this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
            SystemClock.sleep(200);
            mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            mSensorManager.registerListener(TestActivity.this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
            SystemClock.sleep(200);
            return null;
        }
    }

    private void testProximity() {
        // Resets the counter so one pass dialog can show per run. mSensor is the proximity sensor
        // picked in onCreate.
        proximityPassCount = 0;
        mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void setBrightness(int brightness) {
        // Clamps the value before writing: 300 becomes 255 and -5 becomes 0. Writing this system
        // setting needs the write-settings grant that settingPermission asks for on Marshmallow
        // and later.
        if (brightness < 0) {
            brightness = 0;
        } else if (brightness > 255) {
            brightness = 255;
        }

        Settings.System.putInt(getApplicationContext().getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, brightness);
    }

    /**
     * Asks the dispatcher for CAMERA, which lights the flash once granted, and at the same time
     * opens a yes/no check dialog. Both answers turn the flash off. Outside type 1, yes stores 1
     * and no stores 2 at index 17, then position 11 is started through IntentManager.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void testFlash() {
        TestActivityPermissionsDispatcher.showFlashWithPermissionCheck(this);
        dialog = new MyDialog(this);
        dialog.showCheck(Constant.TEST_FLASH, 11, 17, listCheck, type);

        // txtTitle now points at a view inside the dialog rather than the screen header.
        txtTitle = (TextView) dialog.getDialogPlusCheck().findViewById(R.id.ND);
        no = (RelativeLayout) dialog.getDialogPlusCheck().findViewById(R.id.no);
        yes = (RelativeLayout) dialog.getDialogPlusCheck().findViewById(R.id.yes);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 1) {
                    TestActivity.this.finish();
                    flashOff();
                } else {
                    dialog.getDialogPlusCheck().dismiss();
                    listCheck.set(17, 1);
                    IntentManager.startActivity(TestActivity.this, 11, listCheck);
                    flashOff();

                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 1) {
                    TestActivity.this.finish();
                    flashOff();
                } else {
                    dialog.getDialogPlusCheck().dismiss();
                    listCheck.set(17, 2);
                    IntentManager.startActivity(TestActivity.this, 11, listCheck);
                    flashOff();
                }
            }
        });
    }

    /**
     * Passes when Connectivity reports charging. Otherwise the failure dialog's retry dismisses it
     * and calls this method again, which builds a new dialog each time.
     */
    private void testCharge() {
        dialog = new MyDialog(this);
        if (Connectivity.isConnectedCharge(TestActivity.this)) {
            dialog.showPassed(Constant.PASSED_CHARGING, 10, 16, listCheck, type);
        } else {
            dialog.showFailer(Constant.FAIL_CHARGING, 10, 16, listCheck, type);
            retry = (RelativeLayout) dialog.getDialogPlusFail().findViewById(R.id.retry);
            retry.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.getDialogPlusFail().dismiss();
                    testCharge();
                }
            });
        }
    }

    /**
     * Works in two stages. isSimSupport is checked first, then the operator name from
     * TelephonyManager. When the SIM is not supported, both indexes 0 and 1 are set to 2 before
     * the failure dialog opens.
     */
    public void checkSimCard() {
        if (!Connectivity.isSimSupport(this)) {
            listCheck.set(1, 2);
            listCheck.set(0, 2);
            dialog = new MyDialog(this);
            dialog.showFailer(Constant.NO_SIMCARD, 1, 0, listCheck, type);
            retry = (RelativeLayout) dialog.getDialogPlusFail().findViewById(R.id.retry);
            retry.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.getDialogPlusFail().dismiss();
                    // Retrying starts again from the isSimSupport check.
                    checkSimCard();
                }
            });
        } else {
            dialog = new MyDialog(this);
            TelephonyManager telMgr = (TelephonyManager) this
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // A null or empty operator name counts as failure.
            if (!TextUtils.isEmpty(telMgr.getSimOperatorName())) {
                listCheck.set(0, 1);
                dialog.showPassed(Constant.PASSED_SIMCARD, 1,
                        1, listCheck, type);
            } else {
                listCheck.set(0, 1);
                dialog.showFailer(Constant.FAIL_SIMCARD, 1,
                        1, listCheck, type);
                retry = (RelativeLayout) dialog.getDialogPlusFail().findViewById(R.id.retry);
                retry.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.getDialogPlusFail().dismiss();
                        checkSimCard();
                    }
                });
            }
        }
    }

    public void checkConnectWifi() {
        // Passes only when Connectivity reports a Wi-Fi connection. The retry button reruns this
        // method, so every attempt builds a fresh dialog.
        dialog = new MyDialog(this);
        if (!Connectivity.isConnectedWifi(this)) {
            dialog.showFailer(Constant.FAIL_WIFI, 2, 2, listCheck, type);
            retry = (RelativeLayout) dialog.getDialogPlusFail().findViewById(R.id.retry);
            retry.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.getDialogPlusFail().dismiss();
                    checkConnectWifi();
                }
            });
        } else {
            dialog = new MyDialog(this);
            dialog.showPassed(Constant.PASSED_WIFI, 2, 2, listCheck, type);
        }
    }

    public void testDisplay() {
        // Hands listCheck and type to DisplayTestActivity, which produces the result. With type 1
        // this screen finishes right after.
        intent = new Intent(TestActivity.this, DisplayTestActivity.class);
        intent.putExtra("listcheck", listCheck);
        intent.putExtra("type", type);
        startActivity(intent);
        if (type == 1) {
            finish();
        }
    }

    public void testCamera() {
        // Same hand-off as the display test, plus a fixed "po" of 13 for CameraActivity.
        intent = new Intent(TestActivity.this, CameraActivity.class);
        intent.putExtra("po", 13);
        intent.putExtra("listcheck", listCheck);
        intent.putExtra("type", type);
        startActivity(intent);
        if (type == 1) {
            finish();
        }

    }

    private void testVibration() {
        Vibrator v = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 1000 ms and sleeps the calling thread for the same second, so the check
        // dialog only appears once the vibration has ended.
        v.vibrate(1000);
        SystemClock.sleep(1000);
        dialog = new MyDialog(this);
        // Unlike testFlash, no yes or no listeners are attached here.
        dialog.showCheck(Constant.TEST_VIBRATION, 5, 6, listCheck, type);
    }

    private void testTouchScreen() {
        intent = new Intent(TestActivity.this, TouchScreenActivity.class);
        intent.putExtra("listcheck", listCheck);
        intent.putExtra("type", type);
        startActivity(intent);
        if (type == 1) {
            finish();
        }
    }

    private void testHeadphone() {
        // Checks only for a wired headset at the moment of the tap. Retry repeats the check after
        // the user plugs one in.
        if (((AudioManager) getSystemService(Context.AUDIO_SERVICE))
                .isWiredHeadsetOn()) {
            dialog = new MyDialog(this);
            dialog.showPassed(Constant.PASSED_HEADPHONE, 8,
                    11, listCheck, type);
        } else {
            dialog = new MyDialog(this);
            dialog.showFailer(Constant.FAIL_HEADPHONE, 8,
                    11, listCheck, type);
            retry = (RelativeLayout) dialog.getDialogPlusFail().findViewById(R.id.retry);
            retry.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.getDialogPlusFail().dismiss();
                    testHeadphone();
                }
            });
        }
    }


    @Override
    public void onBackPressed() {
        // Plays the reverse slide after super, then calls finish.
        super.onBackPressed();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        finish();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void flashOn() {
        NoobCameraManager.getInstance().init(this);
        NoobCameraManager.getInstance().turnOnFlash();
    }

    public void flashOff() {
        NoobCameraManager.getInstance().turnOffFlash();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (camera != null) {
            camera.release();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            if (event.values[0] >= -SENSOR_SENSITIVITY && event.values[0] <= SENSOR_SENSITIVITY) {
                //near
                if (proximity == 1) {
                    dialog = new MyDialog(this);
                    dialog.showPassed(Constant.PASSED_PROXIMiTY, 15,
                            22, listCheck, type);
                    proximity = 0;
                }
                // proximityPassCount keeps the proximity pass dialog to one per run. testProximity
                // resets it to 0, so repeated near readings do not stack dialogs.
                if (proximityPassCount == 0) {
                    dialog = new MyDialog(this);
                    dialog.showPassed(Constant.PASSED_PROXIMiTY, 15,
                            22, listCheck, type);
                    proximityPassCount++;
                }
                // The overlay is shown on every near reading, even after the pass dialog has
                // appeared.
                darkOverlay.setVisibility(View.VISIBLE);
            } else
                darkOverlay.setVisibility(View.INVISIBLE);
        }
        // Shows the barometer pass dialog on the first pressure event; baro then keeps it to one.
        if (event.sensor.getType() == Sensor.TYPE_PRESSURE) {
            if (baro == 0) {
                dialog = new MyDialog(this);
                dialog.showPassed(Constant.PASSED_BAROMTER, 15,
                        21, listCheck, type);
                baro = 1;
            }

        }
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Only sets the flag. MoniterTask's onPostExecute reads it after its sleeps.
            accelerometerSeen = 1;
            System.out.println("PPPPP1");
        }
        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            magnetometerSeen = 1;
            System.out.println("PPPPP2");
        }
        if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            gyroscopeSeen = 1;
            System.out.println("PPPPP3");
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * Results are forwarded to the dispatcher, which runs showFlash once CAMERA is granted.
     */
    @Override
    @SuppressLint("NeedOnRequestPermissionsResult")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Calls super first, then lets the dispatcher decide which CAMERA callback to run.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        TestActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    public void settingPermission() {
        // On Marshmallow and later, opens the system screen that grants write-settings to this
        // package when it is not granted yet, using request code 200. On older versions it does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(getApplicationContext())) {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                                Uri.parse("package:" + getPackageName())),
                        200);
            }
        }
    }

}
