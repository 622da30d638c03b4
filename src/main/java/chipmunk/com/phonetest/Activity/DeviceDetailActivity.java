/*
 * Shows either CPU details (extra "po" 1) or memory figures (po 3) in a sticky-header list above
 * an EffectView that draws a live usage trace. onCreate builds the rows, then setData creates the
 * adapter, initialises the EffectView with the mode and starts DrawTask. DrawTask wakes every 700
 * ms on a background thread and publishes progress. onProgressUpdate, on the main thread, reads
 * CPU usage from CPUHelper or calls getRam and feeds the value to the EffectView. getRam also
 * rewrites the used and free rows and returns the used fraction. The loop runs until setState(1)
 * is called from onBackPressed or onDestroy.
 */
package chipmunk.com.phonetest.Activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chipmunk.com.phonetest.Adapter.DeviceDetailAdapter;
import chipmunk.com.phonetest.Model.DeviceDetail;
import chipmunk.com.phonetest.R;
import chipmunk.com.phonetest.Utils.AnalyticsClass;
import chipmunk.com.phonetest.Utils.CPUHelper;
import chipmunk.com.phonetest.Utils.EffectView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class DeviceDetailActivity extends Activity implements AdapterView.OnItemClickListener, StickyListHeadersListView.OnHeaderClickListener, StickyListHeadersListView.OnStickyHeaderOffsetChangedListener {

    Intent intent;
    private DeviceDetailAdapter mAdapter;
    private StickyListHeadersListView stickyList;
    private boolean fadeHeader = true;
    ArrayList<String> listHead;
    ArrayList<DeviceDetail> listItem;
    TextView txtDeviceDetail;
    int po;
    CPUHelper cpuHelper;
    String[] cpuInfoLines, fields, s2;
    long availMem, totalMem;
    DrawTask task;
    String listCPUInfo;
    ActivityManager.MemoryInfo memoryInfo;
    RelativeLayout moniter;
    EffectView effectView;
    int infoType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_detail);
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

        new AnalyticsClass(this).sendScreenAnalytics(this, "Device_Information0");

        showBanner();

        cpuHelper = new CPUHelper();

        // -1 when absent; only 1 and 3 build a list and start the task.
        po = intent.getIntExtra("po", -1);

        txtDeviceDetail = (TextView) findViewById(R.id.txtDeviceDetail);
        if (po == 1) {
            txtDeviceDetail.setText("CPU");
            listHead = new ArrayList<>();
            listHead.add("CPU information");
            listItem = new ArrayList<>();
            listCPUInfo = getInfo();
            // getInfo ends the abi line and every cpuinfo line with " ZZ", so this yields one
            // entry per line.
            cpuInfoLines = listCPUInfo.split(" ZZ");
            // After deduplication only the first size entries count, and the rest of the array is
            // left as is.
            int size = cpuInfoLines.length;
            // drop duplicate lines by moving the last entry into their place, then comparing it too
            for (int i = 0; i < size; i++) {
                for (int j = i + 1; j < size; j++) {
                    if (cpuInfoLines[i].equals(cpuInfoLines[j])) {
                        cpuInfoLines[j] = cpuInfoLines[size - 1];
                        size--;
                        j--;
                    }
                }
            }

            for (int i = 0; i < size; i++) {
                // Empty pieces, such as the blank line between processor blocks in /proc/cpuinfo,
                // are skipped.
                if (!cpuInfoLines[i].equals("")) {
                    // Splits on every colon: "abi: <ABI>" gives key "abi" and value " <ABI>"; a
                    // line with no colon yields one field and is dropped, and text after a second
                    // colon is not shown.
                    fields = cpuInfoLines[i].split(":");
                    System.out.println("BBB" + cpuInfoLines[i]);
                    if (fields.length >= 2) {
                        listItem.add(new DeviceDetail(0, fields[0], fields[1]));
                    }
                }
            }
            // infoType is set after setData starts DrawTask; the first progress update comes after
            // a 700 ms sleep and runs on the main thread after onCreate returns, so it sees the
            // value.
            setData(1);
            infoType = 1;
        } else if (po == 3) {
            txtDeviceDetail.setText("Memory");
            listHead = new ArrayList<>();
            listHead.add("Memory information");
            listItem = new ArrayList<>();

            // getRam fills rows 1 and 2 by position on every tick, so this order must hold.
            listItem.add(new DeviceDetail(0, "Total Memory", getTotalRAM() + "MB"));
            listItem.add(new DeviceDetail(0, "Used Memory", ""));
            listItem.add(new DeviceDetail(0, "Free Memory", ""));
            setData(2);
            // Any value other than 1 makes onProgressUpdate read memory through getRam.
            infoType = 2;
        }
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
     * Must run after listHead and listItem are filled, since the adapter shows those lists and
     * getRam later edits listItem in place and refreshes it through mAdapter; type is 1 for CPU
     * and 2 for memory here.
     */
    public void setData(int type) {
        mAdapter = new DeviceDetailAdapter(this, listHead, listItem);

        stickyList = (StickyListHeadersListView) findViewById(R.id.lvDeviceDetail);
        stickyList.setOnItemClickListener(this);
        stickyList.setOnHeaderClickListener(this);
        stickyList.setOnStickyHeaderOffsetChangedListener(this);
        stickyList.setDrawingListUnderStickyHeader(true);
        stickyList.setAreHeadersSticky(true);
        stickyList.setAdapter(mAdapter);
        effectView = (EffectView) findViewById(R.id.effectView);
        effectView.init(type, this);
        // A new DrawTask for each call; the task field holds the one that setState later stops.
        task = new DrawTask();
        task.execute();
    }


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
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && fadeHeader) {
            header.setAlpha(1 - (float) offset / header.getMeasuredHeight());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        finish();
        // Ends DrawTask's loop; onDestroy does the same.
        task.setState(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also stops the loop when the screen closes another way (toolbar arrow, rotation).
        task.setState(1);
    }

    /**
     * Returns "abi: <ABI> ZZ" followed by each /proc/cpuinfo line ending in " ZZ"; if the file is
     * missing only the abi part is returned, and after an IOException only the lines read so far.
     */
    private String getInfo() {
        final StringBuffer s = new StringBuffer();
        s.append("abi: ").append(Build.CPU_ABI).append(" ZZ");
        if (new File("/proc/cpuinfo").exists()) {
            try {
                BufferedReader br = new BufferedReader(
                        new FileReader(new File("/proc/cpuinfo")));
                String aLine = null;
                while ((aLine = br.readLine()) != null) {
                    s.append(aLine + " ZZ");
                }
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return s.toString();
    }

    public float getRam(Context context) {
        memoryInfo = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(memoryInfo);
        // availMem is in bytes; dividing by 1048576 gives whole MB.
        availMem = (memoryInfo.availMem) / 1048576L;
        totalMem = getTotalRAM();
        // getRam runs inside onProgressUpdate, so this pause happens on the main thread before the
        // rows change.
        SystemClock.sleep(360);
        // Used is total minus available: 3790 MB total with 1200 MB available shows 2590 MB used
        // and 1200 MB free.
        listItem.get(1).setValue(totalMem - availMem + " MB");
        listItem.get(2).setValue(availMem + " MB");
        mAdapter.notifyDataSetChanged();
        // Fraction of memory in use for the trace, e.g. 2590 / 3790 ≈ 0.68.
        return (float) (totalMem - availMem) / totalMem;

    }

    private long getTotalRAM() {
        long totalRam;
        try {
            RandomAccessFile reader = new RandomAccessFile("/proc/meminfo", "r");
            try {
                // Reads only the first line of /proc/meminfo, strips every non-digit and converts
                // kB to MB: "MemTotal: 3881234 kB" becomes 3881234, then 3790.
                totalRam = Integer.parseInt(reader.readLine().replaceAll("\\D+", "")) / 1024;
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // 0 when the file cannot be opened or read.
            totalRam = 0;
        }

        return totalRam;
    }

    /**
     * Background loop that drives the live trace: state 0 keeps it running and any other value
     * ends it; state is volatile so the worker thread sees a setState call made on the main
     * thread.
     */
    private class DrawTask extends AsyncTask<Void, Integer, Void> {
        volatile int state = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            if (infoType == 1) {
                // Runs on the main thread for each published tick, so view and adapter updates are
                // allowed here.
                effectView.makeFollowPath(cpuHelper.getCpuUsage());
            } else {
                effectView.makeFollowPath(getRam(DeviceDetailActivity.this));
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Checked once per pass, so the loop stops within about 700 ms of setState(1), and one
            // more tick may still be published if the change lands during the sleep.
            while (state == 0) {
                SystemClock.sleep(700);
                this.publishProgress(1);
            }
            return null;
        }

        public int getState() {
            return this.state;
        }

        public void setState(int i) {
            this.state = i;
        }
    }
}
