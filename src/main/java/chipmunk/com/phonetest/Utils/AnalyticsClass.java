package chipmunk.com.phonetest.Utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Records screen views. No analytics service is part of this project, so each view is only
 * written to the log.
 */
public class AnalyticsClass {
    private static final String TAG = "AnalyticsClass";

    public AnalyticsClass(Context context) {
    }

    public void sendScreenAnalytics(Activity activity, String screen) {
        Log.d(TAG, "Screen view: " + screen);
    }
}
