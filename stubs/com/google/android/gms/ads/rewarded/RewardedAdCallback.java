// Stand-in for Google Mobile Ads' RewardedAdCallback: no ad service here; RewardedAd.show()
// reports what happens while the ad is on screen through it.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdCallback {

    public abstract void onRewardedAdOpened();

    public abstract void onRewardedAdClosed();

    public abstract void onUserEarnedReward(RewardItem reward);

    public abstract void onRewardedAdFailedToShow(int errorCode);
}
