/*
 * Shows the About Us screen: onCreate inflates the layout, installs the toolbar as action bar,
 * sets its title text, finds the banner view and then has showBanner load an ad into it.
 */
package chipmunk.com.phonetest.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import chipmunk.com.phonetest.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AboutUsActivity extends AppCompatActivity {
    AdRequest adRequest;
    AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar1);
        setSupportActionBar(toolbar);
        ((TextView) findViewById(R.id.tv_activity_name)).setText("About Us");
        // mAdView has to be assigned before showBanner runs, because showBanner loads straight
        // into this field.
        this.mAdView = (AdView) findViewById(R.id.adView);
        showBanner();
    }

    // Builds the banner request, keeps it and loads it into the view.
    private void showBanner() {
        this.adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice(getString(R.string.admob_banner_id)).build();
        this.mAdView.loadAd(this.adRequest);
    }
}
