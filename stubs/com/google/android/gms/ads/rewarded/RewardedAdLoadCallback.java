// Stand-in for Google Mobile Ads' RewardedAdLoadCallback: no ad service here; RewardedAd.loadAd()
// reports the outcome of a load through it.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {

    public abstract void onRewardedAdLoaded();

    public abstract void onRewardedAdFailedToLoad(int errorCode);
}
