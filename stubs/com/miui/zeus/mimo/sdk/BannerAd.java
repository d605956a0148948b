/*
 * Stand-in for the Mimo ad SDK's banner ad: no ad is fetched. A load succeeds once MimoSdk.init
 * has run, and showAd puts one placeholder view, a solid block with the word AD, into the given
 * container. Callbacks come at once, on the calling thread.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class BannerAd {
    private View adView;

    public void loadAd(String adId, BannerLoadListener listener) {
        if (!MimoSdk.isInitialised()) {
            listener.onAdLoadFailed(MimoSdk.ERROR_NOT_INIT, MimoSdk.MSG_NOT_INIT);
            return;
        }
        listener.onBannerAdLoadSuccess();
    }

    public void showAd(Activity activity, ViewGroup container, final BannerInteractionListener listener) {
        TextView placeholder = new TextView(activity);
        placeholder.setText("AD");
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.rgb(0x15, 0x65, 0xC0));
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAdClick();
            }
        });
        container.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adView = placeholder;
        listener.onRenderSuccess();
        listener.onAdShow();
    }

    public void destroy() {
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
    }

    public interface BannerLoadListener {
        void onBannerAdLoadSuccess();

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface BannerInteractionListener {
        void onAdClick();

        void onAdShow();

        void onAdDismiss();

        void onRenderSuccess();

        void onRenderFail(int errorCode, String errorMsg);
    }
}
