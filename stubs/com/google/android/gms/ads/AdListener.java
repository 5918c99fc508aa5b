// Stand-in for the Google Mobile Ads SDK, which is not served here: no ad server is reached.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdClosed() {
    }

    public void onAdOpened() {
    }

    // What every load gets, since no ad server is reached: "no fill", through both forms.
    void noFill() {
        onAdFailedToLoad(new LoadAdError());
        onAdFailedToLoad(3);
    }
}
