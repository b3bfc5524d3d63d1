/*
 * Stand-in for the AdMob ad request (com.google.android.gms.ads): an empty request built by its
 * Builder, since no ad server is reached.
 */
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
