/*
 * Stand-in for the AdMob banner size (com.google.android.gms.ads): only the smart banner size
 * that the app asks for.
 */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
