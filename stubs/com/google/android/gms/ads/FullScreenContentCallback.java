// Stand-in for the ad service's callback of a full-screen ad.
package com.google.android.gms.ads;

/**
 * Each method is abstract here, unlike the SDK, where they have empty bodies and need not be
 * overridden.
 */
public abstract class FullScreenContentCallback {
    public abstract void onAdDismissedFullScreenContent();

    public abstract void onAdFailedToShowFullScreenContent(AdError adError);

    public abstract void onAdShowedFullScreenContent();
}
