/*
 * Turns the whole screen through solid colours, one per tap, and after the last colour opens a
 * MyDialog check for the display test, passing on the intent's "listcheck" list and "type" value.
 */
package chipmunk.com.phonetest.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;

import chipmunk.com.phonetest.R;
import chipmunk.com.phonetest.Utils.Constant;
import chipmunk.com.phonetest.Utils.MyDialog;

import java.util.ArrayList;

public class DisplayTestActivity extends AppCompatActivity {

    RelativeLayout displayTest;
    /**
     * Starts at 1 so the first tap moves it to 2 and white.
     */
    int clickCount = 1, type;
    ArrayList<Integer> listCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_test);
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

        // listcheck and type are not used here except to pass them to the dialog.
        listCheck = getIntent().getIntegerArrayListExtra("listcheck");
        type = getIntent().getIntExtra("type", -1);

        displayTest = (RelativeLayout) findViewById(R.id.displayTest);
        displayTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps after the fifth push the count past 5, which matches no branch, so the
                // screen stays black and the dialog opens only once.
                clickCount++;
                if (clickCount == 2) {
                    displayTest.setBackgroundColor(Color.WHITE);
                } else if (clickCount == 3) {
                    displayTest.setBackgroundColor(Color.RED);
                } else if (clickCount == 4) {
                    displayTest.setBackgroundColor(Color.GREEN);
                } else if (clickCount == 5) {
                    displayTest.setBackgroundColor(Color.BLACK);
                    new MyDialog(DisplayTestActivity.this).showCheck1(Constant.TEST_DISPLAY, 3, 3, listCheck, type);
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        finish();
    }
}
