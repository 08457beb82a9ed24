/*
 * Stand-in for the ad service's banner sizes (com.google.android.gms.ads), which are not served
 * here: only the two sizes the app names.
 */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();

    private AdSize() {
    }
}
