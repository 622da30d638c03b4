/*
 * Shows one page of device facts in a sticky-header list, chosen by the integer extra "po": 0 for
 * general screen and Wi-Fi details, 2 for GPU strings, 4 for storage totals. onCreate picks the
 * header and row lists for that page, then fills or patches the rows through the helper methods.
 * Only after that does it hand both lists to DeviceDetailAdapter, so every helper must finish
 * before the adapter is built. The helpers read DisplayMetrics, network interfaces, StatFs and a
 * private preferences file. Each header fades as it is pushed by the next section.
 */
package chipmunk.com.phonetest.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import chipmunk.com.phonetest.Adapter.DeviceDetailAdapter;
import chipmunk.com.phonetest.Model.DeviceDetail;
import chipmunk.com.phonetest.R;
import chipmunk.com.phonetest.Utils.AnalyticsClass;
import chipmunk.com.phonetest.Utils.Constant;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class DeviceDetail1Activity extends Activity implements AdapterView.OnItemClickListener, StickyListHeadersListView.OnHeaderClickListener, StickyListHeadersListView.OnStickyHeaderOffsetChangedListener {

    Intent intent;
    private DeviceDetailAdapter mAdapter;
    private StickyListHeadersListView stickyList;
    private final static long KILOBYTE = 1024;
    private boolean fadeHeader = true;
    ArrayList<String> listHead;
    ArrayList<DeviceDetail> listItem;
    TextView txtDeviceDetail;
    int po;
    private StringBuilder sb;
    private GLSurfaceView glSurfaceView;
    String TAG = "123456";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_detail1);
        // Slides this screen in; onBackPressed plays the matching reverse pair on exit.
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        intent = getIntent();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar1);
        TextView txtToolbarName = (TextView) findViewById(R.id.tv_activity_name);
        txtToolbarName.setText("Device Information");
        TextView txtToolbarInfo = (TextView) findViewById(R.id.tv_extra);
        txtToolbarInfo.setVisibility(View.VISIBLE);
        ImageView img = (ImageView) findViewById(R.id.iv_back_arrow);
        img.setVisibility(View.VISIBLE);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        new AnalyticsClass(this).sendScreenAnalytics(this, "Device_Information1");

        showBanner();

        txtDeviceDetail = (TextView) findViewById(R.id.txtDeviceDetail);

        // -1 when the extra is absent, which matches none of the branches below.
        po = intent.getIntExtra("po", -1);

        if(po == 0) {
            txtDeviceDetail.setText("General");
            listHead = Constant.getListHeaderDeviceGeneral();
            listItem = Constant.getListItemDeviceGeneral();

            // Patches rows of the prebuilt general list by position, so that list must hold at
            // least nine rows and keep the MAC at index 8, resolution at 2, diagonal at 3 and
            // density at 4.
            listItem.get(8).setValue(getMacAddr());
            listItem.get(2).setValue(getScreenWidthHeight());
            // getScreenSize returns a whole number as a double, so a 5-inch screen shows as 5.0''.
            listItem.get(3).setValue(getScreenSize() + "''");
            listItem.get(4).setValue(getPixelDensity() + " dpi");
        }
        else if(po == 2) {
            txtDeviceDetail.setText("GPU");
            listHead = Constant.getListHeaderDeviceGPU();
            listItem = Constant.getListItemDeviceGPU();

            // Nothing in this class writes "GPUinfo", so each value stays null
            // until stored elsewhere, and null is passed to setValue as is.
            SharedPreferences settings = getSharedPreferences("GPUinfo", MODE_PRIVATE);
            String vendor = settings.getString("VENDOR", null);
            String renderer = settings.getString("RENDERER", null);
            String version = settings.getString("VERSION", null);
            String extensions = settings.getString("EXTENSIONS", null);

            listItem.get(0).setValue(renderer);
            listItem.get(1).setValue(vendor);
            listItem.get(2).setValue(version);

            // Each space-separated extension name becomes its own row with an empty value,
            // appended after the fixed GPU rows.
            if (extensions!=null){
                String[] extens = extensions.split(" ");
                for (int i = 0; i < extens.length; i++){
                    listItem.add(new DeviceDetail(1, extens[i], ""));
                }
            }

            txtDeviceDetail.setText("GPU");
        }
        else if(po == 4) {
            txtDeviceDetail.setText("Storage");
            listHead = new ArrayList<String>();
            listHead.add("Storage Information");
            listItem = new ArrayList<>();

            // getStorage appends to listItem, so the empty list must exist before this call.
            getStorage();
        }

        // The adapter receives the lists themselves, so the rows set above are what it shows.
        mAdapter = new DeviceDetailAdapter(this, listHead, listItem);

        stickyList = (StickyListHeadersListView) findViewById(R.id.lvDeviceDetail);
        stickyList.setOnItemClickListener(this);
        stickyList.setOnHeaderClickListener(this);
        stickyList.setOnStickyHeaderOffsetChangedListener(this);
        stickyList.setDrawingListUnderStickyHeader(true);
        stickyList.setAreHeadersSticky(true);

        stickyList.setAdapter(mAdapter);

    }


    /**
     * Builds an AdMob banner request and loads it into the view.
     */
    private void showBanner() {
        AdView adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .addTestDevice(getString(R.string.admob_banner_id))
                .build());
    }


    /**
     * Taps on rows and headers do nothing on this screen.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onHeaderClick(StickyListHeadersListView stickyListHeadersListView, View view, int i, long l, boolean b) {

    }

    public boolean onHeaderLongClick(StickyListHeadersListView stickyListHeadersListView, View view, int i, long l, boolean b) {
        return false;
    }

    @Override
    public void onStickyHeaderOffsetChanged(StickyListHeadersListView l, View header,
                                            int offset) {
        // setAlpha exists from Honeycomb on; fadeHeader is never changed here, so only the version
        // check gates the fade.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && fadeHeader) {
            // Alpha falls linearly with the offset: a header height of 100 with offset 25 gives
            // 0.75, and offset 100 gives 0.
            header.setAlpha(1 - (float) offset / header.getMeasuredHeight());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the exit uses the right-slide pair instead of the default
        // animation.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        finish();
    }

    public String getMacAddr() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only the interface named wlan0 is read; if none exists the loop ends and the
                // value at the bottom is returned.
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                // A null hardware address gives an empty string rather than the default address
                // below.
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Masking with 0xFF keeps a negative byte from sign-extending, so 0xA0 prints
                    // as a0, not ffffffa0; digits are not padded, so byte 0x05 prints as 5.
                    res1.append(Integer.toHexString(b & 0xFF) + ":");
                }

                if (res1.length() > 0) {
                    // Drops the trailing colon: bytes 02 and 1a build "2:1a:", which becomes
                    // "2:1a".
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception ex) {
        }
        // Returned when no wlan0 interface is found or any exception is thrown while listing
        // interfaces.
        return "02:00:00:00:00:00";
    }

    /**
     * Returns widthPixels then heightPixels, e.g. "1080x1920" in portrait.
     */
    public String getScreenWidthHeight() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;

        return width + "x" + height;
    }

    public double getScreenSize() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;
        // Pixels over dots per inch give each side in inches, and the diagonal follows by
        // Pythagoras: 1080x1920 at 480 dpi on both axes gives 2.25 and 4.0, sqrt(21.0625) ≈ 4.59,
        // rounded to 5.
        double x = (double) width / displaymetrics.xdpi;
        double y = (double) height / displaymetrics.ydpi;
        return Math.round(Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2)));
    }

    public int getPixelDensity() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // densityDpi is the density bucket the system reports, not the measured xdpi or ydpi.
        return displaymetrics.densityDpi;
    }

    public void getStorage() {

        long total1, total2, free1, free2, total, used, free;

        // stat1 covers the partition holding the system root directory and stat2 the primary
        // external storage directory; their figures are summed below.
        StatFs stat1 = new StatFs(Environment.getRootDirectory().getAbsolutePath());
        StatFs stat2 = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());

        // The long getters exist from API 18; the older branch casts the int values to long before
        // multiplying, so 1,000,000 blocks of 4096 bytes (4,096,000,000) do not overflow int.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            total1 = stat1.getBlockCountLong() * stat1.getBlockSizeLong();
            // Bytes to whole MB, truncating each partition before the sums: 1,610,612,736 bytes
            // become 1536.
            total1 = total1 / (KILOBYTE * KILOBYTE);

            free1 = stat1.getAvailableBlocksLong() * stat1.getBlockSizeLong();
            free1 = free1 / (KILOBYTE * KILOBYTE);

            total2 = stat2.getBlockCountLong() * stat2.getBlockSizeLong();
            total2 = total2 / (KILOBYTE * KILOBYTE);

            free2 = stat2.getAvailableBlocksLong() * stat2.getBlockSizeLong();
            free2 = free2 / (KILOBYTE * KILOBYTE);

        } else {
            total1 = (long) stat1.getBlockCount() * (long) stat1.getBlockSize();
            total1 = total1 / (KILOBYTE * KILOBYTE);

            free1 = (long) stat1.getAvailableBlocks() * (long) stat1.getBlockSize();
            free1 = free1 / (KILOBYTE * KILOBYTE);

            total2 = (long) stat2.getBlockCount() * (long) stat2.getBlockSize();
            total2 = total2 / (KILOBYTE * KILOBYTE);

            free2 = (long) stat2.getAvailableBlocks() * (long) stat2.getBlockSize();
            free2 = free2 / (KILOBYTE * KILOBYTE);

        }

        total = total1 + total2;
        free = free1 + free2;
        // Used is derived, not measured: totals of 1000 and 5000 MB with 100 and 2000 MB free give
        // 6000 total, 2100 free and 3900 used.
        used = (total1 + total2) - (free1 + free2);

        // Added in this order, so the list shows total, then free, then used.
        listItem.add(new DeviceDetail(0, "Total Available", total + " MB"));
        listItem.add(new DeviceDetail(0, "Free", free + " MB"));
        listItem.add(new DeviceDetail(0, "Used", used + " MB"));
    }
}
