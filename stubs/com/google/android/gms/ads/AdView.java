// Stand-in for com.google.android.gms.ads.AdView from Google Mobile Ads. There is no ad service
// in this project, so this is a plain View that layouts can hold; it shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in banner view; shows nothing.
 */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * No ad service here, so nothing is fetched and the view stays empty.
     */
    public void loadAd(AdRequest request) {
    }
}
