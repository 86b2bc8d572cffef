// Stand-in for Google Mobile Ads' OnInitializationCompleteListener: no ad service here; it is
// called back by MobileAds.initialize().
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus initializationStatus);
}
