// Stand-in for the Google Mobile Ads SDK's ad listener (play-services-ads is not served).
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }
}
