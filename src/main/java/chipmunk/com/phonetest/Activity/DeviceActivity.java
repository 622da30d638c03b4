/*
 * Lists device-information entries from Constant.getListDevice through DeviceAdapter and opens a
 * detail screen for the tapped row. onCreate sets the toolbar title and back arrow, logs the
 * screen with AnalyticsClass and loads a banner. It then calls addControls, which fills the list
 * and then calls addEvents to attach the click routing. Most detail launches are followed by an
 * interstitial from the shared InterstitialAdSingleton.
 */
package chipmunk.com.phonetest.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import chipmunk.com.phonetest.Adapter.DeviceAdapter;
import chipmunk.com.phonetest.Model.Device;
import chipmunk.com.phonetest.R;
import chipmunk.com.phonetest.Utils.AnalyticsClass;
import chipmunk.com.phonetest.Utils.Constant;
import chipmunk.com.phonetest.ads.InterstitialAdSingleton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class DeviceActivity extends Activity {
    DeviceAdapter adapter;
    InterstitialAdSingleton mInterstitialAdSingleton;
    ListView lvDevice = null;
    ArrayList<Device> list = null;
    Intent intent = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device);
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar1);
        ((TextView) findViewById(R.id.tv_activity_name)).setText("Device Information");
        ((TextView) findViewById(R.id.tv_extra)).setVisibility(View.VISIBLE);
        ImageView iv_back_arrow = (ImageView) findViewById(R.id.iv_back_arrow);
        iv_back_arrow.setVisibility(View.VISIBLE);
        iv_back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceActivity.this.finish();
            }
        });
        // Fetched before addControls and addEvents run, so the click handler always finds it set.
        this.mInterstitialAdSingleton = InterstitialAdSingleton.getInstance(this);
        new AnalyticsClass(this).sendScreenAnalytics(this, "Device_Information");
        showBanner();
        addControls();
    }

    private void showBanner() {
        AdView mAdView = (AdView) findViewById(R.id.adView);
        // The request is built and loaded inline and is not kept in a field.
        mAdView.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice(getString(R.string.admob_banner_id)).build());
    }

    private void addControls() {
        this.list = Constant.getListDevice();
        this.lvDevice = (ListView) findViewById(R.id.lvDevice);
        // A null divider removes the lines drawn between rows.
        this.lvDevice.setDivider(null);
        this.adapter = new DeviceAdapter(this, R.layout.item_lv_device, this.list);
        this.lvDevice.setAdapter(this.adapter);
        // Click handling is attached only after the adapter is in place, at the end of
        // addControls.
        addEvents();
    }

    private void addEvents() {
        this.lvDevice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows 1 and 3 share DeviceDetailActivity, which receives the row index as "po" to
                // tell them apart; tapping row 3 sends po=3.
                if (position == 1 || position == 3) {
                    DeviceActivity.this.intent = new Intent(DeviceActivity.this, DeviceDetailActivity.class);
                    DeviceActivity.this.intent.putExtra("po", position);
                    DeviceActivity.this.startActivity(DeviceActivity.this.intent);
                    DeviceActivity.this.mInterstitialAdSingleton.showInterstitial();
                    return;
                }
                // Row 2 opens RendererLoader with no extra and shows no interstitial.
                if (position == 2) {
                    DeviceActivity.this.intent = new Intent(DeviceActivity.this, RendererLoader.class);
                    DeviceActivity.this.startActivity(DeviceActivity.this.intent);
                    return;
                }
                // Every other row, including 0 and any index above 3, goes to
                // DeviceDetail1Activity with its index in "po".
                DeviceActivity.this.intent = new Intent(DeviceActivity.this, DeviceDetail1Activity.class);
                DeviceActivity.this.intent.putExtra("po", position);
                DeviceActivity.this.startActivity(DeviceActivity.this.intent);
                DeviceActivity.this.mInterstitialAdSingleton.showInterstitial();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the right-side transition, the reverse of the one set in onCreate.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        finish();
    }
}
