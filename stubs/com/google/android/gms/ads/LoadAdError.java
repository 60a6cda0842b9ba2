// Stand-in for Google Mobile Ads, which no registry here serves.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }
}
