package com.jj.misdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jj.mySdk.UmengCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Runs MiAdHelper as an app does: initApp, then init on a real Activity, then a show method,
 * against the stand-in ad SDK. Each event is recorded as "type/stage".
 */
@RunWith(RobolectricTestRunner.class)
public class MiAdHelperTest {
    final List<String> events = new ArrayList<>();
    Activity activity;
    MiAdHelper helper;

    @Before
    public void setUp() throws Exception {
        // The helper is a process-wide singleton; each test starts from a new one.
        Field instance = MiAdHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        helper = MiAdHelper.getInstance();
    }

    void initHelper() {
        helper.initApp(activity.getApplication());
        helper.init(activity, activity, new UmengCallback() {
            @Override
            public void umengEvent(String type, Map<String, Object> map) {
                assertEquals(1, map.get("value"));
                events.add(type + "/" + map.get("key"));
            }
        });
    }

    /** The last view added with addContentView. */
    View lastContentView() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void showRewardAdPlaysThePreloadedVideo() {
        initHelper();
        final int[] rewards = {0};
        helper.showRewardAd(() -> rewards[0]++);
        assertEquals(1, rewards[0]);
        assertEquals(List.of("video/onAdShow", "video/onRewarded", "video/onAdClose"), events);
    }

    @Test
    public void showBannerPlacesHalfWidthContainerAndDismissEmptiesIt() {
        initHelper();
        int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        helper.showBanner(0, 320, 50);
        ViewGroup top = (ViewGroup) lastContentView();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) top.getLayoutParams();
        assertEquals(screenWidth / 2, lp.width);
        assertEquals(50, lp.height);
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, lp.gravity);
        assertEquals("AD", ((TextView) top.getChildAt(0)).getText().toString());
        assertEquals(List.of("banner/onAdLoadSuccess", "banner/onAdShow"), events);

        helper.bannerDismiss();
        assertEquals(0, top.getChildCount());

        helper.showBanner(1, 320, 60);
        ViewGroup bottom = (ViewGroup) lastContentView();
        assertNotSame(top, bottom);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) bottom.getLayoutParams()).gravity);
        assertEquals(1, bottom.getChildCount());
    }

    @Test
    public void showInterstitialsSendTheirOwnLabels() {
        initHelper();
        helper.showInterstitialAd();
        helper.showInterstitialAdVideo();
        assertEquals(List.of("Interstitial/onAdLoadSuccess", "Interstitial/onAdShow", "Interstitial/onAdClose",
                "InterstitialVideo/onAdLoadSuccess", "InterstitialVideo/onAdShow", "InterstitialVideo/onAdClose"), events);
    }

    @Test
    public void onDestoryTakesTheBannerOut() {
        initHelper();
        helper.showBanner(0, 320, 50);
        ViewGroup container = (ViewGroup) lastContentView();
        helper.onDestory();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void showBannerBeforeInitIsALoggedNoOp() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        int children = content.getChildCount();
        helper.showBanner(0, 320, 50);
        assertEquals(children, content.getChildCount());
        assertTrue(ShadowLog.getLogsForTag("jill").stream().anyMatch(log -> log.msg.equals("ad init fail")));
    }
}
