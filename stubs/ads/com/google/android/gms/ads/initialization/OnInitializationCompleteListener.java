// Stand-in for the ads SDK: the listener that MobileAds.initialize takes.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
