/*
 * Wraps the Mimo ad SDK behind one shared instance that loads and shows banner, interstitial,
 * interstitial video, rewarded video and native ads on an Activity, and reports each ad stage
 * through a UmengCallback. initApp must run first to initialise the SDK. init then stores the
 * Context, Activity and callback, measures the screen width and preloads a rewarded video. Every
 * show method reads those fields later, so a call made before init stops early or fails on null.
 * Each ad kind keeps its own SDK object and container view in fields: show methods replace them,
 * and close or destroy methods clear them. View work is posted to the Activity's UI thread, and
 * listener callbacks funnel into UmengEvent with an ad-kind label and a stage name.
 */
package com.jj.misdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jj.mySdk.RewardAdCallback;
import com.jj.mySdk.UmengCallback;
import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.NativeAdData;
import com.miui.zeus.mimo.sdk.RewardVideoAd;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class MiAdHelper {
    private BannerAd mBannerAd;
    private InterstitialAd mInterstitialAd;
    private RewardVideoAd mRewardVideoAd;
    private NativeAd mNativeAd;
    private Context context;//程序入口的context
    private Activity activity;//唤起广告的Activity
    private FrameLayout mContainer;//原生广告的容器
    private UmengCallback umengCallback;
    private RewardAdCallback rewardAdCallback;
    protected static String mainActivityName = "";
    protected static String splashId = "";
    private static MiAdHelper instance;//单例
    protected Application app;//application

    /**
     * Creates the single instance under the class lock and re-checks for null inside it, so two
     * threads racing through getInstance get the same object.
     */
    private static MiAdHelper create() {
        synchronized (MiAdHelper.class) {
            if (instance == null) {
                instance = new MiAdHelper();
            }
            return instance;
        }
    }

    /**
     * Reads the field without the lock and only enters the locked create while it is still null,
     * so after the first call no locking happens.
     */
    public static MiAdHelper getInstance() {
        return instance == null ? create() : instance;
    }
    //初始化广告
    public void initApp(Application app) {
        this.app = app;
        // Must run before any ad object is created or loaded. The Application is kept in app, but
        // no method in this class reads it.
        MimoSdk.init(app);
    }

    //初始化
    public void init(Context context, Activity activity, UmengCallback umengCallback) {
        this.umengCallback = umengCallback;
        this.activity = activity;
        this.context = context;
        // On API levels above 9 the thread policy is opened with permitAll, so the policy does not
        // stop the network read in getBitmap, which runs on the UI thread from the native load
        // callback.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // The width is taken once here, from the Activity passed in. showBanner later uses half of
        // it as the banner width, so a 1080-pixel-wide display gives a 540-pixel banner.
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        // The preload needs activity, which is set just above, because loadVideo posts to that
        // Activity's UI thread.
        loadVideo();//预加载视频
    }

    /**
     * Stays zero until init runs, so a banner built before init would get zero width.
     */
    private int screenWidth = 0;//屏幕的宽度

    //banner广告  top: 0(小米:topBanner)、1(小米:bottomBanner)  height:广告高度
    public void showBanner(final int top, final int width, final int height) {
        Log.i("jill", "miAdsdk--->" + activity);
        // Only init sets activity, so this guard turns a call made before init into a logged
        // no-op.
        if (activity == null) {
            Log.i("jill", "ad init fail");
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any previous banner object is destroyed before a new one is made, so repeated
                // calls keep one live BannerAd.
                if (mBannerAd != null) {
                    mBannerAd.destroy();
                }
                mBannerAd = new BannerAd();
                // The container is built once and reused until bannerDismiss nulls it. top and
                // height from the first call therefore fix its position and size, and later calls
                // with other values keep the old layout.
                if (adFrameLayout == null) {
                    adFrameLayout = new FrameLayout(context);
                    // The width is half the screen and ignores the width argument; height is used
                    // as given, in pixels.
                    FrameLayout.LayoutParams pp = new FrameLayout.LayoutParams(screenWidth / 2, height); //广告宽高
                    // top 0 anchors the banner at top centre; any other value, not just 1, anchors
                    // it at bottom centre.
                    if (top == 0) {
                        pp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL; //广告顶部居中
                    } else {
                        pp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL; //广告底部居中
                    }
                    activity.addContentView(adFrameLayout, pp);//把广告条放进容器
                }
                String adId = "a6c8b00c9208f0375c53e3f78624c834";
                mBannerAd.loadAd(adId, new BannerAd.BannerLoadListener() {
                    @Override
                    public void onBannerAdLoadSuccess() {
                        UmengEvent("banner", "onAdLoadSuccess");
                        // Showing waits for the load callback, which attaches the ad into
                        // adFrameLayout; the shared mBannerInteractionListener reports later
                        // stages.
                        mBannerAd.showAd(activity, adFrameLayout, mBannerInteractionListener); //显示广告
                    }

                    @Override
                    public void onAdLoadFailed(int errorCode, String errorMsg) {
                        Log.e(TAG, "errorCode " + errorCode + " errorMsg " + errorMsg);
                        UmengEvent("banner", "onAdLoadFail");
                    }
                });
            }
        });
    }

    /**
     * One listener instance serves every banner shown. Each stage maps to a banner event, except
     * render success, which is only logged.
     */
    private BannerAd.BannerInteractionListener mBannerInteractionListener = new BannerAd.BannerInteractionListener() {
        @Override
        public void onAdClick() {
            Log.d(TAG, "onAdClick");
            UmengEvent("banner", "onAdClicked");
        }

        @Override
        public void onAdShow() {
            UmengEvent("banner", "onAdShow");
            Log.d(TAG, "onAdShow");
        }

        @Override
        public void onAdDismiss() {
            Log.d(TAG, "onAdDismiss");
            UmengEvent("banner", "onAdClose");
        }

        @Override
        public void onRenderSuccess() {
            Log.d(TAG, "onRenderSuccess");
        }

        @Override
        public void onRenderFail(int errorCode, String errorMsg) {
            Log.e(TAG, "onRenderFail errorCode " + errorCode + " errorMsg " + errorMsg);
            UmengEvent("banner", "onAdFail");
        }
    };

    //激励广告加载标识符
    private boolean adLoad = false;
    //预加载激励视频
    public void loadVideo() {
        // Reuses an existing RewardVideoAd and only records success in adLoad instead of showing,
        // so showRewardAd can show at once. A failure clears the flag so the next request loads
        // again.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRewardVideoAd == null) {
                    mRewardVideoAd = new RewardVideoAd();
                }
                String adId = "bce1a6b23ccf9f907d15caf4b950b208";
                mRewardVideoAd.loadAd(adId, new RewardVideoAd.RewardVideoLoadListener() {
                    @Override
                    public void onAdRequestSuccess() {
                        Log.i(TAG, "onAdRequestSuccess");
                    }

                    @Override
                    public void onAdLoadSuccess() {
                        Log.i(TAG, "onAdLoadSuccess");
                        // Set from the SDK callback. showRewardAd reads it to choose between
                        // showing the preloaded video and loading a fresh one.
                        adLoad = true;
                    }

                    @Override
                    public void onAdLoadFailed(final int errorCode, final String errorMsg) {
                        Log.e(TAG, "onAdLoadFailed errorCode=" + errorCode + ",errorMsg=" + errorMsg);
                        UmengEvent("video", "onAdLoadFailed");
                        adLoad = false;
                    }
                });
            }
        });
    }

    //播放激励视频
    public void showRewardAd(RewardAdCallback callback) {
        // Stored before posting, so onReward can pass the reward to this callback. A later call
        // replaces it, so only the latest caller is rewarded.
        rewardAdCallback = callback;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With a preloaded video the ad shows at once; otherwise showVideo loads and shows
                // in one step. For example, if init's preload succeeded, adLoad is true and
                // rewardAdShow runs right away; if it failed, adLoad is false and the user waits
                // for a fresh load. A shown video is used up, so the flag is cleared first.
                if (adLoad) {
                    adLoad = false;
                    rewardAdShow();
                } else {
                    showVideo();
                }
            }
        });
    }

    //加载并展示激励视频
    public void showVideo() {
        // Same guard as showBanner: before init, activity is null and nothing is loaded.
        if (activity == null) {
            Log.i("jill", "ad init fail");
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reuses the RewardVideoAd that loadVideo created, if any, and loads again on it
                // rather than making a second object.
                if (mRewardVideoAd == null) {
                    mRewardVideoAd = new RewardVideoAd();
                }
                String adId = "bce1a6b23ccf9f907d15caf4b950b208";
                mRewardVideoAd.loadAd(adId, new RewardVideoAd.RewardVideoLoadListener() {
                    @Override
                    public void onAdRequestSuccess() {
                        Log.i(TAG, "onAdRequestSuccess");
                    }

                    @Override
                    public void onAdLoadSuccess() {
                        Log.i(TAG, "onAdLoadSuccess");
                        UmengEvent("video", "onAdLoadSuccess");
                        // Unlike loadVideo, success here shows the ad immediately and leaves
                        // adLoad unchanged.
                        rewardAdShow();
                    }

                    @Override
                    public void onAdLoadFailed(final int errorCode, final String errorMsg) {
                        Log.e(TAG, "onAdLoadFailed errorCode=" + errorCode + ",errorMsg=" + errorMsg);
                        UmengEvent("video", "onAdLoadFailed");
                    }
                });
            }
        });
    }

    //展示激励视频
    private void rewardAdShow() {
        // Needs mRewardVideoAd already loaded. Both callers reach this only after a load success,
        // either through adLoad or through the load callback.
        mRewardVideoAd.showAd(activity, mRewardVideoInteractionListener);
    }

    /**
     * Shared by every rewarded show. Video start, pause, completion and picture-end are only
     * logged; the other stages become video events.
     */
    private RewardVideoAd.RewardVideoInteractionListener mRewardVideoInteractionListener = new RewardVideoAd.RewardVideoInteractionListener() {
        @Override
        public void onAdPresent() {
            Log.i(TAG, "onAdPresent");
            UmengEvent("video", "onAdShow");
        }

        @Override
        public void onAdClick() {
            Log.i(TAG, "onAdClick");
            UmengEvent("video", "onAdClick");
        }

        @Override
        public void onAdDismissed() {
            Log.i(TAG, "onAdDismissed");
            UmengEvent("video", "onAdClose");
        }

        @Override
        public void onAdFailed(String errorMsg) {
            Log.i(TAG, "onAdFailed");
            UmengEvent("video", "onAdFail");
        }

        @Override
        public void onVideoStart() {
            Log.i(TAG, "onVideoStart");
        }

        @Override
        public void onVideoPause() {
            Log.i(TAG, "onVideoPause");
        }

        @Override
        public void onVideoComplete() {
            Log.i(TAG, "onVideoComplete");
        }

        @Override
        public void onPicAdEnd() {
            Log.i(TAG, "onPicAdEnd");
        }

        @Override
        public void onReward() {
            Log.i(TAG, "onReward");
            // Hands the reward to the callback stored by showRewardAd before logging the event.
            rewardAdCallback.onRewarded();
            UmengEvent("video", "onRewarded");
        }
    };

    //原生广告
    public void showNative() {
        ((Activity) context).runOnUiThread(new Runnable() {
            // The cast of context above needs init to have received an Activity as its Context, or
            // it throws ClassCastException.
            @Override
            public void run() {
                // Every call first tears down the previous native ad and container. After these
                // two blocks both fields are null, so the checks below always create new objects.
                if (mNativeAd != null) {
                    mNativeAd.destroy();
                    mNativeAd = null;
                }
                if (mContainer != null) {
                    mContainer.removeAllViews();
                    mContainer = null;
                }
                if (mNativeAd == null) {
                    mNativeAd = new NativeAd();
                }
                if (mContainer == null) {
                    mContainer = new FrameLayout(context);
                    FrameLayout.LayoutParams pl = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    pl.gravity = Gravity.CENTER; //居中
                    // The container wraps its content and is added centred, on top of the
                    // Activity's existing content.
                    activity.addContentView(mContainer, pl);
                }
                // The layout is looked up by name at run time. The inflated view is kept in
                // nativeView so the load listener can place it into mContainer and fill it in.
                nativeView = LayoutInflater.from(activity).inflate(getLayoutResId("activity_native_miad"), null);
                String adId = "3bbc0ec019ecb9fcf7d4262be7e7e38b";
                // Load results arrive in mNativeAdLoadListener, which shows the ad.
                mNativeAd.load(adId, mNativeAdLoadListener);
            }
        });
    }

    /**
     * Set by showNative, filled by showNativeAd320X210 and nulled by the close paths. This is the
     * view registered with the SDK for click and show tracking.
     */
    View nativeView;
    private NativeAd.NativeAdLoadListener mNativeAdLoadListener = new NativeAd.NativeAdLoadListener() {

        @Override
        public void onAdLoadSuccess(final NativeAdData nativeAdData) {
            // A null success payload is only logged, and no event is sent.
            if (nativeAdData == null) {
                Log.e(TAG, "onAdLoadSuccess nativeAdData is null");
                return;
            }
            Log.d(TAG, "onAdLoadSuccess");
            UmengEvent("native", "onAdLoadSuccess");
            // Posted to the UI thread so the view changes do not depend on which thread delivers
            // this callback. Inside, the ad's fields are logged, the view is placed in the
            // container, and then the content is bound.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    StringBuilder sb = new StringBuilder();
                    sb.append("广告标题:").append(nativeAdData.getTitle()).append("\n");
                    sb.append("广告描述:").append(nativeAdData.getDesc()).append("\n");
                    sb.append("广告主图:").append(nativeAdData.getImageList()).append("\n");
                    sb.append("广告标识:").append(nativeAdData.getAdMark()).append("\n");
                    sb.append("操作按钮文案:").append(nativeAdData.getButtonText()).append("\n");
                    sb.append("广告图标:").append(nativeAdData.getIconUrl()).append("\n");
                    sb.append("视频地址:").append(nativeAdData.getVideoUrl()).append("\n");
                    // Style and type are logged as the number followed by its label; for example,
                    // adStyle 211 is logged as 211 followed by the label getAdStyleName gives for
                    // it.
                    sb.append("广告类别:").append(nativeAdData.getAdStyle()).append(getAdStyleName(nativeAdData.getAdStyle())).append("\n");
                    sb.append("广告类型:").append(nativeAdData.getAdType()).append(getAdTypeName(nativeAdData.getAdType())).append("\n");
                    Log.d(TAG, sb.toString());
                    // The container is null if closeNative or the close button ran before this
                    // posted task; nativeView is then null too, and the closed ad is not bound.
                    if (mContainer != null) {
                        mContainer.removeAllViews();
                        mContainer.addView(nativeView);
                        showNativeAd320X210(nativeAdData);
                    }
                }
            });
        }

        @Override
        public void onAdLoadFailed(int errorCode, String errorMsg) {
            Log.d(TAG, "onAdLoadFailed:" + errorCode + "/" + errorMsg);
            UmengEvent("native", "onAdLoadFailed");
        }
    };

    //显示本地广告图320X210
    String imageStr;
    /**
     * Binds the ad's first image URL and its mark text into nativeView, wires the close button and
     * registers the view with the SDK. With no images, nothing is bound or registered, and a
     * load-failure event is reported instead. The image is downloaded by getBitmap on the calling
     * thread, here the UI thread, so binding waits for the download.
     */
    public void showNativeAd320X210(final NativeAdData nativeAdData) {
        if (nativeAdData.getImageList() != null && nativeAdData.getImageList().size() > 0) {
            imageStr = nativeAdData.getImageList().get(0);
            // Views are found by name at run time, so the layout must declare img_iv, logo_iv and
            // close_iv for these lookups to succeed.
            ImageView img_iv = nativeView.findViewById(getIdResId("img_iv"));
            // getBitmap returns null when the download fails or the status is not 200, and the
            // image view is then left empty.
            img_iv.setImageBitmap(getBitmap(imageStr));//设置展示原生广告的图片
            TextView logo_tv = nativeView.findViewById(getIdResId("logo_iv"));
            logo_tv.setText(nativeAdData.getAdMark());
            //关闭
            ImageView close_iv = nativeView.findViewById(getIdResId("close_iv"));
            // Closing destroys the SDK ad and drops the container and view, like closeNative. It
            // runs directly in the click handler, which is already on the UI thread.
            close_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UmengEvent("native", "onAdClose");
                    if (mNativeAd != null) {
                        mNativeAd.destroy();
                        if (mContainer != null) {
                            mContainer.removeAllViews();
                            mContainer = null;
                        }
                        nativeView = null;
                    }
                }
            });
            // Registration hands nativeView to the SDK, so mNativeAdInteractionListener reports
            // its clicks and shows.
            mNativeAd.registerAdView(nativeView, mNativeAdInteractionListener);
        } else {
            UmengEvent("native", "onAdLoadFailed");
        }
    }

    /**
     * Downloads the image at path with a GET request and decodes it. A non-200 status, an
     * IOException such as a malformed URL or a timeout, or an undecodable body all yield null; for
     * example, a 404 response falls through to the final return.
     */
    public Bitmap getBitmap(String path) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
            // Connecting and each read are bounded at 5000 ms.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setRequestMethod("GET");
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = conn.getInputStream();
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                return bitmap;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Shared by every registered native view; both stages become native events.
     */
    private NativeAd.NativeAdInteractionListener mNativeAdInteractionListener = new NativeAd.NativeAdInteractionListener() {

        @Override
        public void onAdClick() {
            Log.d(TAG, "onAdClick");
            UmengEvent("native", "onAdClick");
        }

        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");
            UmengEvent("native", "onAdShow");
        }
    };

    //显示插屏广告
    public void showInterstitialAd() {
        if (activity == null) {
            Log.i("jill", "ad init fail");
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The InterstitialAd object is shared with showInterstitialAdVideo and reused
                // across calls. Each call loads a new ad into it with this id, and a success shows
                // it right away.
                if (mInterstitialAd == null) {
                    mInterstitialAd = new InterstitialAd();
                }
                String adId = "2be4827fc5b9b8d5a55e5e95b69568cf";
                mInterstitialAd.loadAd(adId, new InterstitialAd.InterstitialAdLoadListener() {
                    @Override
                    public void onAdLoadSuccess() {
                        UmengEvent("Interstitial", "onAdLoadSuccess");
                        // Passes the field, so the object shown is whatever the field holds when
                        // the callback runs.
                        showInterstitial(mInterstitialAd);
                    }

                    @Override
                    public void onAdLoadFailed(final int errorCode, final String errorMsg) {
                        Log.i("jill", "onAdLoadFailed-->" + errorCode + "/" + errorMsg);
                        UmengEvent("Interstitial", "onAdLoadFail");
                    }
                });
            }
        });
    }

    /**
     * Video start counts as a show and video end as a close, so one video interstitial can report
     * onAdShow and onAdClose twice. Pause and resume report nothing.
     */
    protected void showInterstitial(InterstitialAd interstitialAd) {
        interstitialAd.show(activity, new InterstitialAd.InterstitialAdInteractionListener() {
            @Override
            public void onAdClick() {
                UmengEvent("Interstitial", "onAdClicked");
            }

            @Override
            public void onAdShow() {
                UmengEvent("Interstitial", "onAdShow");
            }

            @Override
            public void onAdClosed() {
                UmengEvent("Interstitial", "onAdClose");
            }

            @Override
            public void onRenderFail(final int errorCode, final String errorMsg) {
                Log.i("jill", "onRenderFail-->" + errorCode + "/" + errorMsg);
                UmengEvent("Interstitial", "onAdFail");
            }

            @Override
            public void onVideoStart() {
                UmengEvent("Interstitial", "onAdShow");
            }

            @Override
            public void onVideoEnd() {
                UmengEvent("Interstitial", "onAdClose");
            }

            @Override
            public void onVideoPause() {

            }

            @Override
            public void onVideoResume() {

            }

        });
    }

    //显示插屏广告视频
    public void showInterstitialAdVideo() {
        // Same flow as showInterstitialAd, with a different ad id and events labelled
        // InterstitialVideo. Both methods share mInterstitialAd, so starting one while the other
        // loads reuses the same object.
        if (activity == null) {
            Log.i("jill", "ad init fail");
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mInterstitialAd == null) {
                    mInterstitialAd = new InterstitialAd();
                }
                String adId = "a7afb693fdcbaa25aa2099f85a5a83ea";
                mInterstitialAd.loadAd(adId, new InterstitialAd.InterstitialAdLoadListener() {
                    @Override
                    public void onAdLoadSuccess() {
                        UmengEvent("InterstitialVideo", "onAdLoadSuccess");
                        showInterstitialVideo(mInterstitialAd);
                    }

                    @Override
                    public void onAdLoadFailed(final int errorCode, final String errorMsg) {
                        Log.i("jill", "onAdLoadFailed-->" + errorCode + "/" + errorMsg);
                        UmengEvent("InterstitialVideo", "onAdLoadFail");
                    }
                });
            }
        });
    }

    /**
     * Mirrors showInterstitial, but labels its events InterstitialVideo.
     */
    protected void showInterstitialVideo(InterstitialAd interstitialAd) {
        interstitialAd.show(activity, new InterstitialAd.InterstitialAdInteractionListener() {
            @Override
            public void onAdClick() {
                UmengEvent("InterstitialVideo", "onAdClicked");
            }

            @Override
            public void onAdShow() {
                UmengEvent("InterstitialVideo", "onAdShow");
            }

            @Override
            public void onAdClosed() {
                UmengEvent("InterstitialVideo", "onAdClose");
            }

            @Override
            public void onRenderFail(final int errorCode, final String errorMsg) {
                Log.i("jill", "onRenderFail-->" + errorCode + "/" + errorMsg);
                UmengEvent("InterstitialVideo", "onAdFail");
            }

            @Override
            public void onVideoStart() {
                UmengEvent("InterstitialVideo", "onAdShow");
            }

            @Override
            public void onVideoEnd() {
                UmengEvent("InterstitialVideo", "onAdClose");
            }

            @Override
            public void onVideoPause() {

            }

            @Override
            public void onVideoResume() {

            }

        });
    }

    /**
     * Looks up a view id by name in the Activity's package. getIdentifier returns 0 for an unknown
     * name, and any exception, such as context not yet set by init, is also turned into 0.
     */
    protected int getIdResId(String idStr) {
        try {
            return this.context.getResources().getIdentifier(idStr, "id", this.activity.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    //关闭广告
    public void closeNative() {
        // Posted to the UI thread and acts only when a native ad exists. The destroyed object
        // stays in mNativeAd until showNative replaces it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mNativeAd != null) {
                    mNativeAd.destroy();
                    if (mContainer != null) {
                        mContainer.removeAllViews();
                        mContainer = null;
                    }
                    nativeView = null;
                }
            }
        });
    }

    //区分广告类型"adStyle": 211,原生大图
    private String getAdStyleName(int adStyle) {
        // Maps adStyle codes 211 to 215 to display labels for the native load log line; any other
        // code gets the unknown label.
        String showStr = "";
        if (adStyle == 211) {
            showStr = "大图";
        } else if (adStyle == 212) {
            showStr = "小图";
        } else if (adStyle == 213) {
            showStr = "组图";
        } else if (adStyle == 214) {
            showStr = "视频";
        } else if (adStyle == 215) {
            showStr = "图片和视频";
        } else {
            showStr = "未知";
        }
        return showStr;
    }

    //广告类型
    private String getAdTypeName(int adType) {
        // Maps adType 1 and 2 to labels and every other value to the unknown label; it is used
        // only in the native load log line.
        String showStr = "";
        if (adType == 1) {
            showStr = "外链";
        } else if (adType == 2) {
            showStr = "下载";
        } else {
            showStr = "未知";
        }
        return showStr;
    }

    /**
     * Tag for most log lines; some log calls pass the same text as a literal.
     */
    private static String TAG = "jill";

    /**
     * Only the banner is closed; the other ad kinds stay as they are.
     */
    public void onAdClose() {
        bannerDismiss();//关闭banner
    }

    /**
     * Releases every SDK ad object held, on the caller's thread, and leaves the fields and
     * containers set. Rewarded video is released with recycle, the others with destroy.
     */
    public void onDestory() {
        if (mBannerAd != null) {
            mBannerAd.destroy();
        }
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }

        if (mRewardVideoAd != null) {
            //App主动销毁RewardVideoAd
            mRewardVideoAd.recycle();
        }
        if (mNativeAd != null) {
            //App主动销毁NativeAd
            mNativeAd.destroy();
        }
    }

    //关闭banner条广告
    public void bannerDismiss() {
        // Destroys the banner, empties its container and nulls adFrameLayout, so the next
        // showBanner builds and adds a new container with that call's position and height.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBannerAd != null) {
                    //App主动销毁BannerAd
                    mBannerAd.destroy();
                    if (adFrameLayout != null) {
                        adFrameLayout.removeAllViews();
                        adFrameLayout = null;
                    }
                }
            }
        });
    }

    /**
     * Created by the first showBanner and reused until bannerDismiss clears it.
     */
    ViewGroup adFrameLayout;//banner广告条容器

    /**
     * Layout counterpart of getIdResId; it returns 0 for an unknown name or on any exception.
     */
    protected int getLayoutResId(String idStr) {
        try {
            return this.context.getResources().getIdentifier(idStr, "layout", this.activity.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    //友盟打点统计
    public void UmengEvent(String type, String stage) {
        // Each event is a map with the stage under key and a count of 1 under value, sent with the
        // ad kind as the event type. For example, a banner load success sends type banner with key
        // onAdLoadSuccess and value 1. init must have set umengCallback first.
        Map<String, Object> map = new HashMap<>();
        map.put("key", stage);
        map.put("value", 1);
        umengCallback.umengEvent(type, map);
    }

    /**
     * Drawable counterpart of getIdResId; it returns 0 for an unknown name or on any exception.
     */
    protected int getDrawableResId(String idStr) {
        try {
            return this.context.getResources().getIdentifier(idStr, "drawable", this.activity.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
