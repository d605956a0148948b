/*
 * Stand-in for the Mimo ad SDK's rewarded video ad: no video is fetched or played. A load
 * succeeds once MimoSdk.init has run, and showAd plays a video that ends at once and earns its
 * reward. Each load is good for one show; a show without one fails. Callbacks come at once, on
 * the calling thread.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;

public class RewardVideoAd {
    private boolean loaded;

    public void loadAd(String adId, RewardVideoLoadListener listener) {
        if (!MimoSdk.isInitialised()) {
            listener.onAdLoadFailed(MimoSdk.ERROR_NOT_INIT, MimoSdk.MSG_NOT_INIT);
            return;
        }
        loaded = true;
        listener.onAdRequestSuccess();
        listener.onAdLoadSuccess();
    }

    public void showAd(Activity activity, RewardVideoInteractionListener listener) {
        if (!loaded) {
            listener.onAdFailed("no ad loaded");
            return;
        }
        loaded = false;
        listener.onAdPresent();
        listener.onVideoStart();
        listener.onVideoComplete();
        listener.onReward();
        listener.onAdDismissed();
    }

    public void recycle() {
        // The stand-in holds nothing to release.
    }

    public interface RewardVideoLoadListener {
        void onAdRequestSuccess();

        void onAdLoadSuccess();

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface RewardVideoInteractionListener {
        void onAdPresent();

        void onAdClick();

        void onAdDismissed();

        void onAdFailed(String errorMsg);

        void onVideoStart();

        void onVideoPause();

        void onVideoComplete();

        void onPicAdEnd();

        void onReward();
    }
}
