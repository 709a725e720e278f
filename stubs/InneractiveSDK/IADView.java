package InneractiveSDK;

import java.util.Vector;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the banner SDK, which is not to be had. It serves no real ads: each call returns a
 * blank banner sized to the current screen, as a Vector of [Image, String url].
 */
public class IADView {
    private static int served = 0;

    public static Vector getBannerAdData(MIDlet midlet) {
        Displayable screen = Display.getDisplay(midlet).getCurrent();
        Image banner = Image.createImage(screen.getWidth() - 40, screen.getHeight() / 10);
        Graphics g = banner.getGraphics();
        g.setColor(0xcccccc);
        g.fillRect(0, 0, banner.getWidth(), banner.getHeight());
        Vector ad = new Vector();
        ad.addElement(banner);
        ad.addElement("http://localhost/ads/iadview-" + (++served));
        return ad;
    }
}
