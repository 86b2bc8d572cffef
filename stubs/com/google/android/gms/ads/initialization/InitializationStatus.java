// Stand-in for Google Mobile Ads' InitializationStatus: no ad service here; it is an empty
// token handed to OnInitializationCompleteListener.
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {

    public InitializationStatus() {
    }
}
