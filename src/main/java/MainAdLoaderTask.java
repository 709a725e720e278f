import InneractiveSDK.IADView;

import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Same two-request pattern for the menu canvas: the first banner goes to the top slot, the second
 * to the bottom.
 */
final class MainAdLoaderTask implements Runnable {
    private final MainCanvas canvas;

    MainAdLoaderTask(MainCanvas canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        try {
            Vector topad = IADView.getBannerAdData((canvas.midlet));
            if (topad != null) {
                MainCanvas.topAdd = (Image) topad.elementAt((int) 0);
                System.out.println("topAdd  " + MainCanvas.topAdd.getHeight());
                MainCanvas.topAddURL = (String) topad.elementAt((int) 1);
            }

            topad = IADView.getBannerAdData((canvas.midlet));
            if (topad != null) {
                MainCanvas.bottomAdd = (Image) topad.elementAt((int) 0);
                MainCanvas.bottomAddURL = (String) topad.elementAt((int) 1);
            }
            // Blocks until the menu has repainted with the new ads.
            canvas.mypaint();

        } catch (Exception ex) {
        }
    }
}
