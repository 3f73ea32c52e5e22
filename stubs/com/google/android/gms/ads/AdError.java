// Stand-in for the ad service's error: its message. Ads are a service not rebuilt here.
package com.google.android.gms.ads;

/**
 * Only a message here; the SDK's AdError also carries a code and a domain.
 */
public class AdError {
    public final String message;

    public AdError(String message) {
        this.message = message;
    }
}
