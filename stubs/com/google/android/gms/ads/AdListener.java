/* Stand-in for the ad listener of Google's ad SDK, which no registry here serves. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
