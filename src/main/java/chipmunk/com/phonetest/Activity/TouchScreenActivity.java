/*
 * Runs a touch-screen test. It covers the screen with an 8 × 12 grid of bordered cells and hides
 * each cell a dragging finger passes over. A background TouchTask counts down 20 seconds, updating
 * txtTimeCount each second. The countdown stops early once the touch listener reports through
 * setAllTouched that all 96 cells are hidden. MyDialog then shows a pass or fail result, and the
 * intent's listcheck and type extras are handed to it unchanged. Retry on the fail dialog restarts
 * the activity with the same intent.
 */
package chipmunk.com.phonetest.Activity;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chipmunk.com.phonetest.R;
import chipmunk.com.phonetest.Utils.Constant;
import chipmunk.com.phonetest.Utils.MyDialog;

import java.util.ArrayList;
import java.util.List;

public class TouchScreenActivity extends Activity {

    DisplayMetrics metrics = new DisplayMetrics();
    int width, height;
    GridView gvTest;
    List<Integer> list;
    int touchedCount = 0, position;
    GridLayout grid;
    int rows = 12, columns = 8, cellWidth, cellHeight;
    float currentXPosition, currentYPosition;
    MyDialog dialog;
    RelativeLayout retry;
    TouchTask task;
    TextView txtTimeCount;
    MyTouchListener myTouchListener;
    Fragment fg;
    ArrayList<Integer> listCheck;
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_touch_screen);
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        width = metrics.widthPixels;
        grid = (GridLayout) findViewById(R.id.ll);

        height = metrics.heightPixels;

        // 8 x 12 grid of cells covering the screen
        cellWidth = width / columns;
        // Integer division drops the remainder: a 720 × 1280 screen gives 90 px cells horizontally
        // and 106 px vertically, leaving an 8 px strip below row 12 that maps to positions of 96
        // or more.
        cellHeight = height / rows;
        // The position formula in onTouch relies on child index k being the cell at row k /
        // columns, column k % columns.
        for (int k = 0; k < columns * rows; k++) {
            View view = new View(this);
            view.setBackgroundColor(Color.BLUE);
            view.setBackgroundResource(R.drawable.border_item_gv_test);
            grid.addView(view, cellWidth, cellHeight);
            view.setId(k);
        }

        myTouchListener = new MyTouchListener();
        grid.setOnTouchListener(myTouchListener);

        // These extras are not used here except to pass them on to the result dialog; type is -1
        // when absent.
        listCheck = getIntent().getIntegerArrayListExtra("listcheck");
        type = getIntent().getIntExtra("type", -1);

        txtTimeCount = (TextView) findViewById(R.id.txtTimeCount);

        test();
    }

    private void test() {
        System.out.println("LLLL" + columns + rows);

        list = new ArrayList<>();
        // One flag per cell: 0 while visible, 1 once hidden, so each cell is counted only once.
        for (int i = 0; i < columns * rows; i++) {
            list.add(0);
        }

        task = new TouchTask();
        task.execute();

    }

    private class TouchTask extends AsyncTask<Void, Integer, Void> {
        /**
         * volatile because allTouched is written from the UI thread through setAllTouched and read
         * by the loop in doInBackground.
         */
        volatile int secondsLeft, allTouched;

        public int getAllTouched() {
            return allTouched;
        }

        public void setAllTouched(int allTouched) {
            this.allTouched = allTouched;
        }

        public TouchTask() {

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // allTouched becomes 1 once all cells are touched.
            secondsLeft = 20;
            allTouched = 0;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            dialog = new MyDialog(TouchScreenActivity.this);
            if (allTouched == 1) {
                dialog.showPassed1(Constant.PASSED_TOUCHSCREEN, 6, 7, listCheck, type);
            } else {
                dialog.showFailer1(Constant.FAIL_TOUCHSCREEN, 6, 7, listCheck, type);
                // The retry button lives inside the fail dialog's view, so it is looked up only
                // after showFailer1 has built it.
                retry = (RelativeLayout) dialog.getDialogPlusFail().findViewById(R.id.retry);
                retry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.getDialogPlusFail().dismiss();
                        finish();
                        // finish followed by startActivity with the same intent relaunches the
                        // test with a fresh grid and a full 20-second countdown.
                        startActivity(getIntent());
                    }
                });
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Shows the seconds left after each tick, so the label reads 19 after the first second
            // and 0 at timeout.
            txtTimeCount.setText("" + values[0]);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Counts down from 20 seconds unless all cells have been touched or Back cancels it
            while (secondsLeft > 0 && !isCancelled()) {
                // allTouched is set from the UI thread through setAllTouched. Once it is 1 the loop
                // ends early and onPostExecute reports a pass.
                if (allTouched == 1) {
                    secondsLeft = 0;
                    continue;
                }
                // Sleeping before the decrement makes a timeout take about 20 seconds, and a
                // finished grid is noticed within about one second.
                SystemClock.sleep(1000);
                secondsLeft--;
                publishProgress(secondsLeft);
            }
            return null;
        }
    }

    public class MyTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            currentXPosition = event.getX();
            currentYPosition = event.getY();

            // Example with 135 × 160 px cells: a touch at (200, 350) gives column 200 / 135 = 1
            // and row 350 / 160 = 2, so position 1 + 2 × 8 = 17.
            position = (int) (currentXPosition / cellWidth) + ((int) (currentYPosition / cellHeight)) * columns;
            System.out.println("BBBBB" + currentXPosition + "   " + cellWidth + "  " + currentYPosition + "   " + cellHeight + "  " + position);

            int action = event.getAction();
            switch (action) {
                // Only move events hide cells, so a tap without dragging marks nothing.
                case MotionEvent.ACTION_MOVE:
                    // The range check drops positions from the leftover strip below the last row,
                    // which would otherwise make getChildAt return null.
                    if (position >= 0 && position < columns * rows) {
                        if (list.get(position) == 0) {
                            grid.getChildAt(position).setVisibility(View.INVISIBLE);
                            list.set(position, 1);
                            touchedCount++;

                            // columns * rows is 96, the cell count. Each cell counts once, so this fires
                            // on the last newly hidden cell.
                            if (touchedCount == columns * rows) {
                                task.setAllTouched(1);
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_DOWN:

                    break;
                case MotionEvent.ACTION_UP:
                    break;
                case MotionEvent.ACTION_CANCEL:
                    break;
            }
            // Returning true claims the gesture, so the listener keeps receiving its move events
            // after the initial down.
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        finish();
        // A cancelled task skips onPostExecute, so no result dialog opens on the closed screen.
        task.cancel(false);
    }
}
