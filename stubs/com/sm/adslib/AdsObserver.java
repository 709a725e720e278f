package com.sm.adslib;

import java.util.Vector;

/**
 * Stand-in for the ad library's callback, which is not to be had: GetAds hands it banners, each a
 * Vector of [Image, String url].
 */
public interface AdsObserver {
    void adsReceived(Vector ad);

    void adsReceivedError(int errorCode);
}
