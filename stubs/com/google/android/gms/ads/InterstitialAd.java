// Stand-in for the Google Mobile Ads SDK, which is not served here: a load always answers "no
// fill" (as AdLoader's does), so no interstitial is ever loaded or shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd extends AdLoader {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Always false, unlike the SDK after a load.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
