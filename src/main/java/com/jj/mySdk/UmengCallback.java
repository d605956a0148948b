/*
 * Receives every ad stage that MiAdHelper reports. The app that calls the library implements it,
 * usually to forward each event to its statistics service.
 */
package com.jj.mySdk;

import java.util.Map;

public interface UmengCallback {
    //type: 广告类型(banner、video、native...)  map: key为阶段名, value为次数
    void umengEvent(String type, Map<String, Object> map);
}
