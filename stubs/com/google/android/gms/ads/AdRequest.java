// Stand-in for Google Mobile Ads' AdRequest: no ad service here; a request carries no
// targeting, it only exists to be passed to RewardedAd.loadAd().
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
