/*
 * Stand-in for the Mimo ad SDK's native ad: no ad is fetched. A load succeeds once MimoSdk.init
 * has run and hands over a NativeAdData whose image is the URL in the system property
 * mimo.native.image. registerAdView reports the show and makes a click on the view report a
 * click. Callbacks come at once, on the calling thread.
 */
package com.miui.zeus.mimo.sdk;

import android.view.View;

public class NativeAd {
    private View adView;

    public void load(String adId, NativeAdLoadListener listener) {
        if (!MimoSdk.isInitialised()) {
            listener.onAdLoadFailed(MimoSdk.ERROR_NOT_INIT, MimoSdk.MSG_NOT_INIT);
            return;
        }
        listener.onAdLoadSuccess(new NativeAdData(System.getProperty("mimo.native.image")));
    }

    public void registerAdView(View view, final NativeAdInteractionListener listener) {
        adView = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        });
        listener.onAdShow();
    }

    public void destroy() {
        if (adView != null) {
            adView.setOnClickListener(null);
            adView = null;
        }
    }

    public interface NativeAdLoadListener {
        void onAdLoadSuccess(NativeAdData nativeAdData);

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface NativeAdInteractionListener {
        void onAdClick();

        void onAdShow();
    }
}
