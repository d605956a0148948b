/*
 * Stand-in for the Mimo ad SDK's native ad content: a large-image (adStyle 211), external-link
 * (adType 1) ad with plain texts. Its image list holds the URL it is given, and is empty when
 * that is null or empty.
 */
package com.miui.zeus.mimo.sdk;

import java.util.ArrayList;
import java.util.List;

public class NativeAdData {
    private final List<String> imageList = new ArrayList<>();

    NativeAdData(String imageUrl) {
        if (imageUrl != null && !imageUrl.isEmpty()) {
            imageList.add(imageUrl);
        }
    }

    public String getTitle() {
        return "Stand-in ad";
    }

    public String getDesc() {
        return "A native ad from the stand-in SDK";
    }

    public List<String> getImageList() {
        return imageList;
    }

    public String getAdMark() {
        return "广告";
    }

    public String getButtonText() {
        return "Open";
    }

    public String getIconUrl() {
        return "";
    }

    public String getVideoUrl() {
        return "";
    }

    public int getAdStyle() {
        return 211;
    }

    public int getAdType() {
        return 1;
    }
}
