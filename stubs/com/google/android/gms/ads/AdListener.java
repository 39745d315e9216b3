// Stand-in for the ad service's AdListener (not rebuilt): the callbacks the app overrides.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
