/*
 * Fills the status of each result row from one of two sources, then lists the rows through
 * ResultAdapter. A finished run's listCheck is applied index by index and saved as one row of
 * tbl_result in the app's SQLite database. A history entry's comma-separated string is parsed back
 * into the same statuses and is not saved again. One of the two extras must be present.
 */
package chipmunk.com.phonetest.Activity;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import chipmunk.com.phonetest.Adapter.ResultAdapter;
import chipmunk.com.phonetest.Model.Result;
import chipmunk.com.phonetest.R;
import chipmunk.com.phonetest.Utils.AnalyticsClass;
import chipmunk.com.phonetest.Utils.Constant;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Shows the 23 result rows of a run. A run that comes as "listcheck" is saved in tbl_result; one
 * that comes from the history as "result" (the saved string) is only shown.
 */
public class ResultActivity extends Activity {

    String Database_name = "testphone.sqlite";
    /**
     * Opened only inside saveResult and closed right after the insert.
     */
    SQLiteDatabase database = null;
    ListView lvResult;
    ArrayList<Result> list;
    ResultAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar1);
        ((TextView) findViewById(R.id.tv_activity_name)).setText("Test Result");
        ImageView ivBackArrow = (ImageView) findViewById(R.id.iv_back_arrow);
        ivBackArrow.setVisibility(View.VISIBLE);
        ivBackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResultActivity.this.finish();
            }
        });
        new AnalyticsClass(this).sendScreenAnalytics(this, "Hardware_test_result");
        showBanner();

        list = Constant.getListResult();
        ArrayList<Integer> listCheck = getIntent().getIntegerArrayListExtra("listcheck");
        if (listCheck != null) {
            // Reads one status per result row, so listCheck needs at least list.size() entries.
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setStatus(listCheck.get(i));
            }
            saveResult(listCheck);
        } else {
            // The saved string has one more field than there are rows, the passed count, and the
            // loop stops at list.size() without parsing it.
            String[] result = getIntent().getStringExtra("result").split(",");
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setStatus(Integer.parseInt(result[i]));
            }
        }
        lvResult = (ListView) findViewById(R.id.lvResult);
        adapter = new ResultAdapter(this, R.layout.item_lv_result, list);
        lvResult.setAdapter(adapter);
    }

    private void showBanner() {
        AdView mAdView = (AdView) findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .addTestDevice(getString(R.string.admob_banner_id))
                .build());
    }

    /**
     * Stores the statuses joined by "," plus one last field, the number of passed tests, which
     * HistoryAdapter reads as field 23. TestHistoryActivity reads the columns by index (0 id,
     * 1 result, 2 date).
     */
    private void saveResult(ArrayList<Integer> listCheck) {
        String result = "";
        int passed = 0;
        // Example: statuses 1, 2, 0, 1 build "1,2,0,1," with passed 2, and are stored as
        // "1,2,0,1,2"; only 1 counts as passed.
        for (int status : listCheck) {
            result += status + ",";
            if (status == 1) {
                passed++;
            }
        }
        ContentValues values = new ContentValues();
        values.put("result", result + passed);
        // Day/month/year and 24-hour time, formatted in the default locale.
        values.put("date", new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(new Date()));
        database = openOrCreateDatabase(Database_name, MODE_PRIVATE, null);
        // Creates the table on the first save, so later saves only insert. Because id is left out
        // of the values, SQLite assigns it.
        database.execSQL("CREATE TABLE IF NOT EXISTS tbl_result (id INTEGER PRIMARY KEY, result TEXT, date TEXT)");
        database.insert("tbl_result", null, values);
        database.close();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Slides right, the reverse of the left-in transition used in onCreate.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        finish();
    }
}
