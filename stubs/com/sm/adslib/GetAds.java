package com.sm.adslib;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the ad library's banner request, which is not to be had. It serves no real ads:
 * each call hands the observer two blank banners, on a thread of its own, so that the top and the
 * bottom slot both fill.
 */
public class GetAds {
    private static int served = 0;
    private final int width;
    private final int height;
    private final AdsObserver observer;

    public GetAds(MIDlet midlet, int appId, int width, int height, String onOffPath, AdsObserver observer) {
        this.width = width;
        this.height = height;
        this.observer = observer;
    }

    /**
     * The option is the library's own; the stand-in does not use it.
     */
    public void getAdsBannerInThread(boolean option) {
        new Thread(new Runnable() {
            public void run() {
                for (int i = 0; i < 2; i++) {
                    Image banner = Image.createImage(width - 40, height / 10);
                    Graphics g = banner.getGraphics();
                    g.setColor(0xdddddd);
                    g.fillRect(0, 0, banner.getWidth(), banner.getHeight());
                    Vector ad = new Vector();
                    ad.addElement(banner);
                    ad.addElement("http://localhost/ads/getads-" + (++served));
                    observer.adsReceived(ad);
                }
            }
        }).start();
    }
}
