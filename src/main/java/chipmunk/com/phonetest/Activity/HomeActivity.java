/*
 * Builds the home screen: a banner ad, a grid of the first 14 test entries, and click handlers
 * that start the test screens or the info screens. Every test launch is handed a fresh list of 23
 * zeros as "listcheck", the per-row status list that the test screens fill in and the result
 * screen reads. A grid tap picks the screen class from its position, since the sound (6) and
 * physical button (8) tests have their own activities while the rest share TestActivity. The tap
 * then passes that position as "po", together with "type" 1.
 */
package chipmunk.com.phonetest.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import chipmunk.com.phonetest.Adapter.TestAdapter;
import chipmunk.com.phonetest.Model.TestInfo;
import chipmunk.com.phonetest.R;
import chipmunk.com.phonetest.Utils.AnalyticsClass;
import chipmunk.com.phonetest.Utils.Constant;
import chipmunk.com.phonetest.Utils.IntentManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * Main screen. "Test all" starts the full hardware test at position 0, a grid entry runs that test
 * alone (type 1), and the controls below open the device information, the test history and about
 * us.
 */
public class HomeActivity extends Activity {
    GridView gvTest;
    ArrayList<TestInfo> list;
    TestAdapter adapter;
    /**
     * Reused by every grid tap, and each tap overwrites it with a new Intent before the extras are
     * added.
     */
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar1);
        ((TextView) findViewById(R.id.tv_activity_name)).setText("Phone Tester");
        new AnalyticsClass(this).sendScreenAnalytics(this, "Home");
        showBanner();
        // addControls must run before addEvents, because addEvents sets the item listener on
        // gvTest; in the other order that call would hit a null field.
        addControls();
        addEvents();
    }

    private void showBanner() {
        AdView mAdView = (AdView) findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .addTestDevice(getString(R.string.admob_banner_id))
                .build());
    }

    private void addControls() {
        // Entries after Barometer (position 13) repeat "Proximity Sensors" and have no test of
        // their own, so the grid stops there. A grid position is the test's list position.
        list = new ArrayList<>(Constant.getListTest().subList(0, 14));
        gvTest = (GridView) findViewById(R.id.gvTest);
        adapter = new TestAdapter(this, R.layout.item_rv_main, list);
        gvTest.setAdapter(adapter);
    }

    private void addEvents() {
        findViewById(R.id.testAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full run hands IntentManager position 0 and a fresh status list, with no
                // type, unlike the single-test grid taps below.
                IntentManager.startActivity(HomeActivity.this, 0, newListCheck());
            }
        });
        gvTest.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 6)
                    intent = new Intent(HomeActivity.this, SoundActivity.class);
                else if (position == 8)
                    intent = new Intent(HomeActivity.this, PhysicalActivity.class);
                else
                    intent = new Intent(HomeActivity.this, TestActivity.class);
                intent.putExtra("po", position);
                // Type 1 marks a single test: PhysicalActivity, for one, then only finishes
                // instead of moving on to the next position.
                intent.putExtra("type", 1);
                // A new list on each tap, so marks from an earlier single test never carry into
                // the next one.
                intent.putExtra("listcheck", newListCheck());
                startActivity(intent);
            }
        });
        findViewById(R.id.device).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, DeviceActivity.class));
            }
        });
        findViewById(R.id.history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, TestHistoryActivity.class));
            }
        });
        findViewById(R.id.aboutUs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, AboutUsActivity.class));
            }
        });
    }

    /**
     * One untested (0) entry per row of Constant.getListResult().
     */
    private ArrayList<Integer> newListCheck() {
        ArrayList<Integer> listCheck = new ArrayList<>();
        // 23 matches the rows of the result list, not the 14 grid entries, because some tests
        // write several rows; PhysicalActivity, for example, writes indexes 12 to 15.
        for (int i = 0; i < 23; i++) {
            listCheck.add(0);
        }
        return listCheck;
    }
}
