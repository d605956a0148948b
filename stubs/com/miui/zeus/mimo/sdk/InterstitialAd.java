/*
 * Stand-in for the Mimo ad SDK's interstitial ad: no ad is fetched and no view is shown. A load
 * succeeds once MimoSdk.init has run, and show plays a full-screen ad that is closed at once.
 * Callbacks come at once, on the calling thread.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;

public class InterstitialAd {

    public void loadAd(String adId, InterstitialAdLoadListener listener) {
        if (!MimoSdk.isInitialised()) {
            listener.onAdLoadFailed(MimoSdk.ERROR_NOT_INIT, MimoSdk.MSG_NOT_INIT);
            return;
        }
        listener.onAdLoadSuccess();
    }

    public void show(Activity activity, InterstitialAdInteractionListener listener) {
        listener.onAdShow();
        listener.onAdClosed();
    }

    public void destroy() {
        // The stand-in holds nothing to release.
    }

    public interface InterstitialAdLoadListener {
        void onAdLoadSuccess();

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface InterstitialAdInteractionListener {
        void onAdClick();

        void onAdShow();

        void onAdClosed();

        void onRenderFail(int errorCode, String errorMsg);

        void onVideoStart();

        void onVideoEnd();

        void onVideoPause();

        void onVideoResume();
    }
}
