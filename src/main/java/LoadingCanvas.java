import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The loading screen that startApp shows while it works. A timer repaints it and fills the bar;
 * once the bar is full and the midlet has built its canvases, it hands over to the menu.
 */
public class LoadingCanvas extends Canvas {
    /**
     * Set when the start-up's work is done, which fills the bar at once.
     */
    public boolean finished;
    private MyMidlet midlet;
    private boolean toMenu;
    private Image background;
    private int progress = 0;
    private Timer timer = new Timer();

    public LoadingCanvas(MyMidlet midlet, boolean toMenu) {
        this.midlet = midlet;
        this.toMenu = toMenu;
        setFullScreenMode(true);
        try {
            background = Image.createImage("/LodingCanvas/main.png");
        } catch (IOException e) {
        }
        timer.schedule(new LoadingRepaintTask(this), 100, 100);
    }

    protected void paint(Graphics g) {
        int width = getWidth();
        int height = getHeight();
        g.setColor(0xffffff);
        g.fillRect(0, 0, width, height);
        if (background != null) {
            g.drawImage(background, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
        g.setColor(Constants.appThemeColorCode);
        g.drawString("Loading " + progress + "%", width / 2, height - 32, Graphics.HCENTER | Graphics.BOTTOM);
        g.drawRect(20, height - 30, width - 40, 8);
        g.fillRect(20, height - 30, (width - 40) * progress / 100, 8);
    }

    /**
     * Called by LoadingRepaintTask: one step of the bar, then the hand-over when it is full and
     * the game canvas, the last one startApp builds, exists.
     */
    public void mypaint() {
        if (finished) {
            progress = 100;
        } else if (progress < 100) {
            progress += 5;
        }
        repaint();
        serviceRepaints();
        if (progress == 100 && toMenu && midlet.gameScreen != null) {
            timer.cancel();
            midlet.callMainCanvas();
        }
    }
}
