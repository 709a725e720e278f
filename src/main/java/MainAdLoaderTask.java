/*
 * Fetches two banner ads from IADView in turn, storing the first in MainCanvas's static top image
 * and URL and the second in the bottom ones. A null reply keeps that slot's previous values. Any
 * exception ends the task silently, skipping later steps.
 */
import InneractiveSDK.IADView;

import java.util.Vector;

import javax.microedition.lcdui.Image;

final class MainAdLoaderTask implements Runnable {
    private final MainCanvas canvas;

    MainAdLoaderTask(MainCanvas canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        try {
            Vector ad = IADView.getBannerAdData(canvas.midlet);
            if (ad != null) {
                MainCanvas.topAdd = (Image) ad.elementAt(0);
                System.out.println("topAdd  " + MainCanvas.topAdd.getHeight());
                MainCanvas.topAddURL = (String) ad.elementAt(1);
            }

            ad = IADView.getBannerAdData(canvas.midlet);
            if (ad != null) {
                MainCanvas.bottomAdd = (Image) ad.elementAt(0);
                MainCanvas.bottomAddURL = (String) ad.elementAt(1);
            }
            // The canvas is redrawn even when both fetches returned null, so it shows whatever ad
            // values were already stored.
            canvas.mypaint();

        } catch (Exception ex) {
        }
    }
}
