/*
 * Shows a splash layout for 3000 ms, then starts HomeActivity, asks the shared
 * InterstitialAdSingleton to show its interstitial, and finishes itself so Back from the home
 * screen does not return here.
 */
package chipmunk.com.phonetest.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import chipmunk.com.phonetest.R;
import chipmunk.com.phonetest.ads.InterstitialAdSingleton;

public class splash extends Activity {
    /**
     * Delay in milliseconds before the runnable fires.
     */
    private final int SPLASH_DISPLAY_LENGTH = 3000;
    InterstitialAdSingleton mInterstitialAdSingleton;
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_splash);
        // The singleton is fetched at creation so the same instance is ready when the delayed
        // runnable calls showInterstitial.
        mInterstitialAdSingleton= InterstitialAdSingleton.getInstance(this);

        /* New Handler to start the Home-Activity
         * and close this Splash-Screen after some seconds.*/

            new Handler().postDelayed(new Runnable() {
                  /* Create an Intent that will start the Home-Activity. */

                  @Override
                  public void run() {
                Intent mainIntent = new Intent(splash.this, HomeActivity.class);
                splash.this.startActivity(mainIntent);
               mInterstitialAdSingleton.showInterstitial();
                splash.this.finish();
            }
        }, SPLASH_DISPLAY_LENGTH);
    }
    }
