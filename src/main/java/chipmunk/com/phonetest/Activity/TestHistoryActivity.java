/*
 * Lists the saved test results from table tbl_result in the app-private SQLite database
 * testphone.sqlite. onCreate sets up the toolbar, sends screen analytics and loads a banner ad. It
 * then has addControls read every row into list before binding the HistoryAdapter, and addEvents
 * attach the row click handler. Tapping a row opens ResultActivity with that row's result string.
 */
package chipmunk.com.phonetest.Activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import chipmunk.com.phonetest.Adapter.HistoryAdapter;
import chipmunk.com.phonetest.Model.History;
import chipmunk.com.phonetest.R;
import chipmunk.com.phonetest.Utils.AnalyticsClass;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class TestHistoryActivity extends Activity {

    String Database_name = "testphone.sqlite";
    String DB_path = "/databases/";
    SQLiteDatabase database = null;
    ListView lvHistory;
    ArrayList<History> list;
    HistoryAdapter adapter;
    Cursor cursor;
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_history);
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar1);
        TextView tvActivityName = (TextView) findViewById(R.id.tv_activity_name);
        tvActivityName.setText("Test History");

        TextView tvExtra = (TextView) findViewById(R.id.tv_extra);
        tvExtra.setVisibility(View.VISIBLE);

        ImageView ivBackArrow = (ImageView) findViewById(R.id.iv_back_arrow);
        ivBackArrow.setVisibility(View.VISIBLE);
        ivBackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TestHistoryActivity.this.finish();
            }
        });
        AnalyticsClass myApp = new AnalyticsClass(this);
        myApp.sendScreenAnalytics(this, "Hardware_test_history");
        showBanner();
        // addControls must run before addEvents, because lvHistory is only assigned there;
        // swapping them would make addEvents throw a NullPointerException.
        addControls();
        addEvents();
    }

    private void showBanner() {
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .addTestDevice(getString(R.string.admob_banner_id))
                .build();
        mAdView.loadAd(adRequest);
    }

    private void addEvents() {
        lvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intent = new Intent(TestHistoryActivity.this, ResultActivity.class);
                // The position indexes list directly because the adapter was built over this same
                // list, so row order and list order match.
                intent.putExtra("result", list.get(position).getResult());
                startActivity(intent);
            }
        });
    }

    private void addControls() {
        list = new ArrayList<>();
        // The list is filled before the adapter is created; if the read fails, the list keeps only
        // the rows read so far and the screen shows that many.
        getAllResult();
        lvHistory = (ListView) findViewById(R.id.lvHistory);
        adapter = new HistoryAdapter(this, R.layout.item_lv_history, list);
        lvHistory.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Sets the exit animation, mirroring the entry animation chosen in onCreate.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        finish();
    }

    public void getAllResult() {

        try {
            // Opens the database file, creating an empty one if it does not exist; querying a
            // missing table then raises SQLiteException, which is caught below.
            database = openOrCreateDatabase(Database_name, MODE_PRIVATE, null);

            // No selection or ordering is given, so every row comes back in storage order.
            cursor = database.query("tbl_result", null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                // Columns are read by index, assuming the table's order is id, result, date.
                int id = cursor.getInt(0);
                String result = cursor.getString(1);
                String date = cursor.getString(2);
                list.add(new History(id, result, date));
            }
        } catch (SQLiteException e) {
            // The error is only printed; the activity carries on with whatever rows were loaded.
            System.out.println("loi loi" + e.toString());
        } finally {
            // The null checks cover failures raised before the cursor or database was assigned.
            if (cursor != null) cursor.close();
            if (database != null) database.close();
        }
    }
}
