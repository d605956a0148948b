/*
 * Drives MiAdHelper end to end under Robolectric. Each test resets the singleton, builds a live
 * Activity, runs initApp and init with a callback that records every event, then calls one show or
 * close path. It then asserts on the recorded event list and on the views added to the Activity's
 * content frame. A local HTTP server supplies the native image through the mimo.native.image
 * property, and reflection reaches two private fields: the singleton and the native load listener.
 */
package com.jj.misdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jj.mySdk.UmengCallback;
import com.miui.zeus.mimo.sdk.NativeAd;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Runs MiAdHelper as an app does: initApp, then init on a real Activity, then a show method,
 * against the stand-in ad SDK. Each event is recorded as "type/stage".
 */
@RunWith(RobolectricTestRunner.class)
public class MiAdHelperTest {
    /**
     * Filled in call order by the callback from initHelper; tests compare whole lists, so an extra
     * or reordered stage fails them.
     */
    final List<String> events = new ArrayList<>();
    Activity activity;
    MiAdHelper helper;
    HttpServer server;

    @Before
    public void setUp() throws Exception {
        // The helper is a process-wide singleton; each test starts from a new one.
        Field instance = MiAdHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clearing the static field makes getInstance below build a new helper, so state left by
        // an earlier test cannot carry over.
        instance.set(null, null);
        // setup() takes the Activity through create, start and resume, so its content frame exists
        // for findViewById.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        helper = MiAdHelper.getInstance();
    }

    @After
    public void tearDown() {
        // Clearing the property matters because showNativeWithoutImageBindsNothing needs it unset;
        // NativeAdData then holds an empty image list.
        System.clearProperty("mimo.native.image");
        if (server != null) {
            // A delay of 0 stops the server without waiting for open exchanges, such as a slow.png
            // handler still asleep.
            server.stop(0);
        }
    }

    /**
     * Serves a 4x3 PNG at /ad.png on 127.0.0.1, and at /slow.png after 7 s; any other path answers
     * 404. Returns the base URL.
     */
    String serveImage() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the system choose a free port, which is read back for the returned URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        HttpHandler image = exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream body = exchange.getResponseBody()) {
                png.writeTo(body);
            }
        };
        server.createContext("/ad.png", image);
        server.createContext("/slow.png", exchange -> {
            try {
                // getBitmapGivesUpOnASlowServer expects null against this delay, so getBitmap must
                // stop waiting within 7 s.
                Thread.sleep(7000);
            } catch (InterruptedException e) {
                // Restoring the interrupt flag keeps the interruption visible to the server thread
                // after the catch.
                Thread.currentThread().interrupt();
            }
            image.handle(exchange);
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    void initHelper() {
        helper.initApp(activity.getApplication());
        helper.init(activity, activity, new UmengCallback() {
            @Override
            public void umengEvent(String type, Map<String, Object> map) {
                // Every stage must carry the value 1, so a report with any other count fails
                // inside the callback.
                assertEquals(1, map.get("value"));
                events.add(type + "/" + map.get("key"));
            }
        });
    }

    /** The last view added with addContentView. */
    View lastContentView() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // An empty frame gives getChildAt(-1), which returns null, and callers that cast and use
        // it then fail.
        return content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void showRewardAdPlaysThePreloadedVideo() {
        initHelper();
        final int[] rewards = {0};
        // The count lives in an array because a lambda may only capture effectively final locals.
        helper.showRewardAd(() -> rewards[0]++);
        assertEquals(1, rewards[0]);
        // The reward comes between show and close, matching RewardVideoAd.showAd, which fires
        // onReward before onAdDismissed.
        assertEquals(List.of("video/onAdShow", "video/onRewarded", "video/onAdClose"), events);

        // The preloaded video is used up, so a second request loads a fresh one.
        helper.showRewardAd(() -> rewards[0]++);
        assertEquals(2, rewards[0]);
        // subList(3, ...) skips the first show's three events, so only the second request's events
        // are compared.
        assertEquals(List.of("video/onAdLoadSuccess", "video/onAdShow", "video/onRewarded", "video/onAdClose"),
                events.subList(3, events.size()));
    }

    @Test
    public void showBannerPlacesHalfWidthContainerAndDismissEmptiesIt() {
        initHelper();
        // For a display 480 wide the container must be 240 wide, whatever width showBanner is
        // given, while the height 50 is used as is.
        int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        helper.showBanner(0, 320, 50);
        ViewGroup top = (ViewGroup) lastContentView();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) top.getLayoutParams();
        assertEquals(screenWidth / 2, lp.width);
        assertEquals(50, lp.height);
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, lp.gravity);
        // The child is the "AD" TextView that BannerAd.showAd adds.
        assertEquals("AD", ((TextView) top.getChildAt(0)).getText().toString());
        assertEquals(List.of("banner/onAdLoadSuccess", "banner/onAdShow"), events);

        helper.bannerDismiss();
        // The container stays attached but empty after dismiss; the next showBanner adds a new
        // one, as assertNotSame below checks.
        assertEquals(0, top.getChildCount());

        // Position 1 gives bottom gravity, where position 0 gave top.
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
        // Without init the helper adds no view and logs "ad init fail" under tag jill, which
        // ShadowLog captures.
        assertTrue(ShadowLog.getLogsForTag("jill").stream().anyMatch(log -> log.msg.equals("ad init fail")));
    }

    @Test
    public void showNativeBindsTheImageAndCloseButtonEmptiesTheContainer() throws Exception {
        // Set before initHelper, since NativeAd.load reads the property each time it loads.
        System.setProperty("mimo.native.image", serveImage() + "/ad.png");
        initHelper();
        helper.showNative();
        ViewGroup container = (ViewGroup) lastContentView();
        assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        View nativeView = container.getChildAt(0);
        // getIdResId turns a layout id name into the id that findViewById needs.
        ImageView image = nativeView.findViewById(helper.getIdResId("img_iv"));
        // Width 4 matches the 4x3 PNG served, so the drawable came from the server.
        assertEquals(4, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        TextView mark = nativeView.findViewById(helper.getIdResId("logo_iv"));
        assertEquals("广告", mark.getText().toString());
        assertEquals(List.of("native/onAdLoadSuccess", "native/onAdShow"), events);

        // One click must both report onAdClose and empty the container.
        nativeView.findViewById(helper.getIdResId("close_iv")).performClick();
        assertEquals("native/onAdClose", events.get(2));
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void showNativeWithoutImageBindsNothing() {
        initHelper();
        helper.showNative();
        View nativeView = ((ViewGroup) lastContentView()).getChildAt(0);
        assertNull(((ImageView) nativeView.findViewById(helper.getIdResId("img_iv"))).getDrawable());
        assertEquals("", ((TextView) nativeView.findViewById(helper.getIdResId("logo_iv"))).getText().toString());
        // With no image the helper follows the load success with onAdLoadFailed and binds neither
        // image nor ad mark.
        assertEquals(List.of("native/onAdLoadSuccess", "native/onAdLoadFailed"), events);
    }

    @Test
    public void closeNativeEmptiesTheContainer() {
        initHelper();
        helper.showNative();
        ViewGroup container = (ViewGroup) lastContentView();
        helper.closeNative();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void closeNativeBeforeAPostedLoadResultLeavesItUnbound() throws Exception {
        System.setProperty("mimo.native.image", serveImage() + "/ad.png");
        initHelper();
        helper.showNative();
        ViewGroup container = (ViewGroup) lastContentView();
        // A load result delivered off the UI thread is posted; closeNative runs before it.
        Field field = MiAdHelper.class.getDeclaredField("mNativeAdLoadListener");
        field.setAccessible(true);
        NativeAd.NativeAdLoadListener listener = (NativeAd.NativeAdLoadListener) field.get(helper);
        // A load from another thread makes the helper post its result to the main looper; join
        // makes sure the post is queued before closeNative runs.
        Thread sdk = new Thread(() -> new NativeAd().load("id", listener));
        sdk.start();
        sdk.join();
        helper.closeNative();
        // Running the queued result only after closeNative checks that a late result does not put
        // a view back.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void getBitmapIsNullOn404() throws Exception {
        // A 404 response must give null, not an exception.
        assertNull(helper.getBitmap(serveImage() + "/missing.png"));
    }

    @Test
    public void getBitmapGivesUpOnASlowServer() throws Exception {
        assertNull(helper.getBitmap(serveImage() + "/slow.png"));
    }
}
