package chipmunk.com.phonetest.ads;

import android.content.Context;
import android.util.Log;

/**
 * One shared place to show interstitial ads. There is no ad service in this project, so
 * showInterstitial shows nothing and only logs the request.
 */
public class InterstitialAdSingleton {
    private static final String TAG = "InterstitialAd";
    private static InterstitialAdSingleton instance;

    private InterstitialAdSingleton() {
    }

    public static InterstitialAdSingleton getInstance(Context context) {
        if (instance == null) {
            instance = new InterstitialAdSingleton();
        }
        return instance;
    }

    public void showInterstitial() {
        Log.d(TAG, "No ad service; no interstitial shown");
    }
}
