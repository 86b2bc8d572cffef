// Stand-in for Google Mobile Ads' RewardedAd: no ad service here; loadAd() succeeds at once and
// show() stands for the user watching the ad to its end. An ad is shown once; after that it is
// used up until it is loaded again.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class RewardedAd {

    /** Passed to onRewardedAdFailedToShow() when show() is called on an ad that is not loaded. */
    private static final int ERROR_NOT_LOADED = 1;

    private static final RewardItem REWARD = new RewardItem() {
    };

    private boolean loaded;

    /** The unit id names an ad slot of the ad service; there is none here, so it is not kept. */
    public RewardedAd(Context context, String adUnitId) {
    }

    /** Loads at once and calls onRewardedAdLoaded() before returning. */
    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        loaded = true;
        if (callback != null) {
            callback.onRewardedAdLoaded();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Calls onRewardedAdOpened(), onUserEarnedReward() and onRewardedAdClosed() in that order
     * before returning, or onRewardedAdFailedToShow() if no ad is loaded. The ad is used up
     * before the callbacks run, so a callback may load it again.
     */
    public void show(Activity activity, RewardedAdCallback callback) {
        if (!loaded) {
            callback.onRewardedAdFailedToShow(ERROR_NOT_LOADED);
            return;
        }
        loaded = false;
        callback.onRewardedAdOpened();
        callback.onUserEarnedReward(REWARD);
        callback.onRewardedAdClosed();
    }
}
