// Stand-in for com.google.android.gms.ads.AdRequest from Google Mobile Ads. There is no ad
// service in this project, so a request carries nothing and is never sent.
package com.google.android.gms.ads;

/**
 * Stand-in ad request, built through Builder.
 */
public class AdRequest {

    /**
     * Builds an empty AdRequest; test device ids are accepted and ignored.
     */
    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
