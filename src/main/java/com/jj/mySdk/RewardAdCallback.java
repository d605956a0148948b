/*
 * Told by MiAdHelper when a rewarded video has earned its reward. The app that calls the library
 * implements it and grants the reward there.
 */
package com.jj.mySdk;

public interface RewardAdCallback {
    //激励视频奖励回调
    void onRewarded();
}
