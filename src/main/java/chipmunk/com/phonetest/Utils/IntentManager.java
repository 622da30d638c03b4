/*
 * Opens the screen for a test position. Position 6 goes to SoundActivity, 8 to PhysicalActivity,
 * 15 to ResultActivity, and any other value to TestActivity. Each receives the position as extra
 * "po" and the integer list as extra "listcheck". The four-argument form also finishes the calling
 * activity, so pressing back does not return to it.
 */
package chipmunk.com.phonetest.Utils;

import android.app.Activity;
import android.content.Intent;

import chipmunk.com.phonetest.Activity.PhysicalActivity;
import chipmunk.com.phonetest.Activity.ResultActivity;
import chipmunk.com.phonetest.Activity.SoundActivity;
import chipmunk.com.phonetest.Activity.TestActivity;

import java.util.ArrayList;

public class IntentManager {
    /**
     * Shared by both methods and overwritten on every call, so it only ever holds the most
     * recently built intent.
     */
    private static Intent intent;

    public static void startActivity(Activity context, int po, ArrayList<Integer> listcheck) {
        if (po == 6)
            intent = new Intent(context, SoundActivity.class);
        else if (po == 8)
            intent = new Intent(context, PhysicalActivity.class);
        else if (po == 15)
            intent = new Intent(context, ResultActivity.class);
        else
            intent = new Intent(context, TestActivity.class);
        // ArrayList is Serializable, so this call resolves to the Serializable overload of
        // putExtra.
        intent.putExtra("listcheck", listcheck);
        intent.putExtra("po", po);
        context.startActivity(intent);
    }

    public static void startActivity(Activity context, int po, int index, ArrayList<Integer> listcheck){
        if (po == 6)
            intent = new Intent(context, SoundActivity.class);
        else if (po == 8)
            intent = new Intent(context, PhysicalActivity.class);
        else if (po == 15)
            intent = new Intent(context, ResultActivity.class);
        else
            intent = new Intent(context, TestActivity.class);
        intent.putExtra("po", po);
        intent.putExtra("listcheck", listcheck);
        context.startActivity(intent);
        context.finish();
    }
}
