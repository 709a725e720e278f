/*
 * Fetches two banner ads from IADView, one after the other, and stores the first as
 * LoveGiftCanvas's top image and URL and the second as its bottom ones. It then calls refresh on
 * the owner. A null reply leaves that slot's earlier values in place. Any exception silently ends
 * the task, skipping the remaining steps.
 */
import InneractiveSDK.IADView;

import java.util.Vector;

import javax.microedition.lcdui.Image;

final class AdLoaderTask implements Runnable {
    private final LoveGiftCanvas owner;

    AdLoaderTask(LoveGiftCanvas owner) {
        this.owner = owner;
    }

    public final void run() {
        try {
            Vector ad = IADView.getBannerAdData(owner.midlet);
            if (ad != null) {
                LoveGiftCanvas.topAdImage = (Image) ad.elementAt(0);
                System.out.println("topAdd  " + LoveGiftCanvas.topAdImage.getHeight());
                LoveGiftCanvas.topAdUrl = (String) ad.elementAt(1);
            }

            ad = IADView.getBannerAdData(owner.midlet);
            if (ad != null) {
                LoveGiftCanvas.bottomAdImage = (Image) ad.elementAt(0);
                LoveGiftCanvas.bottomAdUrl = (String) ad.elementAt(1);
            }
            owner.refresh();
        } catch (Exception ex) {
        }
    }
}
