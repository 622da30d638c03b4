/*
 * Runs the physical button test by catching each button through a different hook: the volume keys
 * in onKeyDown, home through onUserLeaveHint, and power through a screen-off broadcast. Each hook
 * calls mark, which writes 1 at the button's index in listCheck and refreshes the on-screen
 * checklist. When all four indexes hold 1, mark calls next. next sets done so that later hooks
 * change nothing, then either finishes a single test or marks the missing buttons 2 and hands the
 * list on to position 9. The receiver registered in onCreate is removed in onDestroy.
 */
package chipmunk.com.phonetest.Activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import chipmunk.com.phonetest.Model.TestInfo;
import chipmunk.com.phonetest.R;
import chipmunk.com.phonetest.Utils.Constant;
import chipmunk.com.phonetest.Utils.IntentManager;
import chipmunk.com.phonetest.Utils.MyDialog;

import java.util.ArrayList;

/**
 * Physical buttons test (position 8): volume down, volume up, home and power are marked passed at
 * indexes 12 to 15 as each is pressed. Run, or all four pressed, moves on with the others marked
 * failed.
 */
public class PhysicalActivity extends Activity {
    /**
     * Labels in index order: BUTTONS[i] describes listCheck index 12 + i.
     */
    private static final String[] BUTTONS = {"Volume Down", "Volume Up", "Home", "Power"};

    ArrayList<Integer> listCheck;
    int type;
    /**
     * Set once by next and never cleared. After that, mark returns at once, so leaving for the
     * next screen or a later screen-off is not counted, and next does not run twice.
     */
    boolean done;
    TextView txtDes;

    /**
     * The screen going off is the power button.
     */
    BroadcastReceiver screenOff = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mark(15);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        ((TextView) findViewById(R.id.tv_activity_name)).setText("Hardware Test");
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back_arrow);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Must hold at least 16 entries, since indexes 12 to 15 are read and written; the home
        // screen sends 23.
        listCheck = getIntent().getIntegerArrayListExtra("listcheck");
        // This is -1 when no type extra is sent, as on the full run; only 1 takes the single-test
        // branch of next.
        type = getIntent().getIntExtra("type", -1);
        TestInfo testInfo = Constant.getListTest().get(8);
        txtDes = (TextView) findViewById(R.id.txtDes);
        ((TextView) findViewById(R.id.txtTitle)).setText(testInfo.getTitle());
        ((TextView) findViewById(R.id.textButton)).setText(testInfo.getTextButton());
        ((ImageView) findViewById(R.id.titleIcon)).setImageResource(testInfo.getTitleIcon());
        ((ImageView) findViewById(R.id.iconButton)).setImageResource(testInfo.getIconButton());
        // Called after txtDes and listCheck are set, so the checklist already shows any marks the
        // incoming list carries.
        showDetected();
        registerReceiver(screenOff, new IntentFilter(Intent.ACTION_SCREEN_OFF));

        findViewById(R.id.runTest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
        findViewById(R.id.skipTest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 9 is the position after this test, the same one that next hands on.
                new MyDialog(PhysicalActivity.this).showSkip(9, listCheck, type);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            mark(12);
            // Returning true consumes the key, so the default handling, which would change the
            // volume, does not run.
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            mark(13);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called when the user leaves the screen, which the home button does.
     */
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        mark(14);
    }

    private void mark(int index) {
        if (done) {
            return;
        }
        // Example: pressing volume down on a fresh list sets index 12 to 1, and the check below
        // stays false until 13, 14 and 15 are 1 as well.
        listCheck.set(index, 1);
        showDetected();
        if (listCheck.get(12) == 1 && listCheck.get(13) == 1 && listCheck.get(14) == 1 && listCheck.get(15) == 1) {
            next();
        }
    }

    private void showDetected() {
        String s = "Press each button:\n";
        for (int i = 0; i < 4; i++) {
            // For a list with only index 12 set, the text reads "Volume Down: detected", then "not
            // yet" for the other three buttons.
            s += "\n" + BUTTONS[i] + (listCheck.get(12 + i) == 1 ? ": detected" : ": not yet");
        }
        txtDes.setText(s);
    }

    /**
     * Buttons not detected are marked failed. A single test (type 1) only closes the screen.
     */
    private void next() {
        done = true;
        if (type == 1) {
            finish();
            return;
        }
        // Example: with 12 and 14 detected, indexes 13 and 15 become 2 and the other two keep 1.
        for (int i = 12; i <= 15; i++) {
            if (listCheck.get(i) != 1) {
                listCheck.set(i, 2);
            }
        }
        IntentManager.startActivity(this, 9, listCheck);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; an activity destroyed while still registered
        // would leak the receiver.
        unregisterReceiver(screenOff);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Slides right, the reverse of the left-in transition used in onCreate.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        finish();
    }
}
