/*
 * Stand-in for the Mimo ad SDK, not the SDK itself: no ad is ever fetched or served. It only
 * records that init ran, so the stand-in ad objects refuse every load made before it.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;

public class MimoSdk {
    static final int ERROR_NOT_INIT = -1;
    static final String MSG_NOT_INIT = "MimoSdk is not initialised: call MimoSdk.init first";
    private static boolean initialised = false;

    public static void init(Context context) {
        initialised = true;
    }

    static boolean isInitialised() {
        return initialised;
    }
}
