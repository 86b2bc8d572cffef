// Stand-in for Google Mobile Ads' RewardItem: no ad service here; it marks a reward earned by
// watching a rewarded ad. The app reads nothing from it.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
