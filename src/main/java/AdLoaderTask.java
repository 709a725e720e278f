import InneractiveSDK.IADView;

import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Fills the game canvas's static ad fields with two banner requests: the first for the top slot,
 * the second for the bottom slot.
 */
final class AdLoaderTask implements Runnable {
    private final LoveGiftCanvas owner;

    AdLoaderTask(LoveGiftCanvas owner) {
        this.owner = owner;
    }

    public final void run() {
        try {
            Vector topad = IADView.getBannerAdData((owner.midlet));
            // A null result keeps the previous ad. An exception in the first request also skips
            // the second.
            if (topad != null) {
                LoveGiftCanvas.topAdImage = (Image) topad.elementAt((int) 0);
                System.out.println("topAdd  " + LoveGiftCanvas.topAdImage.getHeight());
                LoveGiftCanvas.topAdUrl = (String) topad.elementAt((int) 1);
            }

            topad = IADView.getBannerAdData((owner.midlet));
            if (topad != null) {
                LoveGiftCanvas.bottomAdImage = (Image) topad.elementAt((int) 0);
                LoveGiftCanvas.bottomAdUrl = (String) topad.elementAt((int) 1);
            }
            owner.refresh();
        } catch (Exception ex) {
        }
    }
}
