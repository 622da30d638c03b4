/*
 * Tests that ResultActivity shows one status icon per step and stores each run in SQLite, and that
 * TestHistoryActivity lists stored runs and reopens one. saved reads the stored result strings
 * straight from the app's database file and asserts how many there are, so each test can check
 * that a screen wrote exactly one run or none. assertMarks compares each row's drawable resource
 * with the icon for that step's status.
 */
package chipmunk.com.phonetest.Activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import chipmunk.com.phonetest.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Results and test history. */
@RunWith(RobolectricTestRunner.class)
public class ResultHistoryTest {
    /**
     * Indexed by status: 0 caution, 1 select, 2 failred.
     */
    private static final int[] MARKS = {R.drawable.ic_caution, R.drawable.ic_select, R.drawable.failred};

    /** One mark per status, and the run is saved as the statuses plus the number passed. */
    @Test
    public void resultShowsMarksAndSavesTheRun() {
        ArrayList<Integer> run = new ArrayList<>(Collections.nCopies(23, 1));
        run.set(0, 0);
        run.set(5, 2);
        run.set(22, 2);
        assertMarks(showResult(new Intent().putExtra("listcheck", run)), run);
        // The stored string is the 23 statuses comma-joined, then the count of 1s: 23 minus the
        // three changed entries = 20.
        assertEquals("0,1,1,1,1,2,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,2,20", saved(1).get(0));
    }

    /** Empty with no table; then a row per run (date, count); a tap shows it, saving nothing. */
    @Test
    public void historyListsRunsAndReopensOne() {
        // Nothing has been saved yet, and the list is still empty rather than failing.
        assertEquals(0, history().getCount());
        ArrayList<Integer> second = new ArrayList<>(Collections.nCopies(23, 2));
        second.set(3, 1);
        second.set(7, 0);
        showResult(new Intent().putExtra("listcheck", new ArrayList<>(Collections.nCopies(23, 1))));
        showResult(new Intent().putExtra("listcheck", second));
        String secondSaved = saved(2).get(1);
        ListView lv = history();
        assertEquals(2, lv.getCount());
        // Rows follow insertion order. The first run has 23 ones; the second has one 1 at index 3,
        // and the 0 at index 7 does not count.
        String[] counts = {"23 function work", "1 function work"};
        for (int i = 0; i < 2; i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            // Only the shape is checked: two-digit fields, a four-digit year and hours and
            // minutes, not which field is the day or month.
            assertTrue(text(row, R.id.txtDate).matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d"));
            assertEquals(counts[i], text(row, R.id.txtDes));
        }

        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
        // The list's context is the history activity, so its shadow holds the intent the tap
        // started.
        Intent open = shadowOf((TestHistoryActivity) lv.getContext()).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), open.getComponent().getClassName());
        // A reopened run arrives as the stored string under "result", not as a "listcheck" list.
        assertEquals(secondSaved, open.getStringExtra("result"));
        assertMarks(showResult(open), second);
        // Still two rows, so showing a saved run does not save it again.
        saved(2); // nothing new
    }

    private static ListView history() {
        return Robolectric.buildActivity(TestHistoryActivity.class).setup().get().findViewById(R.id.lvHistory);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static ListView showResult(Intent intent) {
        return Robolectric.buildActivity(ResultActivity.class, intent).setup().get().findViewById(R.id.lvResult);
    }

    private static void assertMarks(ListView lv, ArrayList<Integer> run) {
        assertEquals(23, lv.getAdapter().getCount());
        for (int i = 0; i < 23; i++) {
            ImageView status = lv.getAdapter().getView(i, null, lv).findViewById(R.id.imgStatus);
            assertEquals(MARKS[run.get(i)], shadowOf(status.getDrawable()).getCreatedFromResId());
        }
    }

    /** The result column of tbl_result(id, result, date), checking there are that many rows. */
    private static ArrayList<String> saved(int rows) {
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("testphone.sqlite", 0, null);
        ArrayList<String> results = new ArrayList<>();
        try (Cursor c = db.rawQuery("SELECT id, result, date FROM tbl_result ORDER BY id", null)) {
            while (c.moveToNext()) results.add(c.getString(1));
        }
        db.close();
        // The count check makes a missing or extra insert fail here instead of in a later index
        // lookup.
        assertEquals(rows, results.size());
        return results;
    }
}
