/*
 * MIDlet entry point. startApp copies JAD properties into ConfigValue, settles isRFWP from storage
 * or from an HTTP reply, shows a loading canvas, and builds the menu canvas and the LoveGiftCanvas
 * game screen. The canvases then navigate through callMainCanvas, callGameCanvas, iOpenUrl and
 * midpStop. Whether isRFWP equals pasString decides whether exit shows a full-screen ad first,
 * whether startMainApp shows the menu, and which ad source MainCanvas uses.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import smapps.FullScreenAdsObserver;
import smapps.GetFullScreenAdd;

public class MyMidlet extends MIDlet implements FullScreenAdsObserver {

    public static Display display;
    public MainCanvas mainCanvas;
    public static MyMidlet midlet;
    private String moreAppsUrl = "http://store.ovi.com/publisher/Sample%20Developer";
    public static String pasString = "Yes";
    private String adCheckKey = "CheckADD";
    public static String isRFWP = "";
    private boolean mainStarted = false;
    private GetFullScreenAdd fullScreenAd;
    LoveGiftCanvas gameScreen ;

    public void startApp() {
        display = Display.getDisplay(this);
        try {
            ConfigValue.AppVer = "Version " + getAppProperty("MIDlet-Version");
            ConfigValue.VenderName = getAppProperty("MIDlet-Vendor");
            ConfigValue.AppNAme = getAppProperty("MIDlet-Name");
            ConfigValue.SmId = getAppProperty("SMID");
            ConfigValue.OnOffPath = getAppProperty("STATS");
            ConfigValue.OnOffCheck = getAppProperty("IOF");
            // A missing or non-numeric SMID throws here and the exception is swallowed, leaving
            // SmIdint unchanged.
            ConfigValue.SmIdint = Integer.parseInt(ConfigValue.SmId);
        } catch (Exception ex) {
        }

        midlet = this;
        String result1 = "";
        try {
            // When the IOF property is "No", the flag is stored as pasString, so the read just
            // below matches it.
            if ("No".equalsIgnoreCase(ConfigValue.OnOffCheck)) {
                isRFWP = pasString;
                Configuration.Set(adCheckKey, pasString);
            }
            isRFWP = Configuration.Get(adCheckKey);

            if (isRFWP.equalsIgnoreCase(pasString)) {
                LoadingCanvas temp = new LoadingCanvas(this, true);
                display.setCurrent(temp);
                new ImageLoder();
                mainCanvas = new MainCanvas(this);
                createGameScreen();
            } else {
                LoadingCanvas loadingCanvas = new LoadingCanvas(this, true);
                display.setCurrent(loadingCanvas);
                new ImageLoder();

                try {
                    // A reply equal to pasString, ignoring case, stores the flag for later
                    // launches and sets mainStarted. Any other reply, including a failed or null
                    // one treated as empty, marks the loading canvas finished.
                    result1 = HTTPPost.instanse().HttpByPost();
                } catch (Exception iOException) {
                }

                if (result1 == null) {
                    result1 = "";
                }

                mainCanvas = new MainCanvas(this);
                createGameScreen();
                if (result1.equalsIgnoreCase(pasString)) {
                    mainStarted = true;
                    isRFWP = pasString;
                    Configuration.Set(adCheckKey, pasString);
                } else {
                    loadingCanvas.finished = true;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void createGameScreen() {
        gameScreen =  new LoveGiftCanvas(this);
    }

    protected void destroyApp(boolean flag) {
        notifyDestroyed();
    }

    public void iOpenUrl(String homeUrl) {
        System.out.println("iOpenUrl " + homeUrl);
        String webUrl = homeUrl;
        // An empty URL, or one not starting with "http", falls back to moreAppsUrl.
        if (webUrl.length()==0 || !webUrl.startsWith("http")) {
            webUrl = moreAppsUrl;
        }
        try {
            System.out.println("iOpenUrl " + webUrl);
            platformRequest(webUrl);
        } catch (Exception e) {
        }

    }

    public void callMainCanvas() {
        display.setCurrent(mainCanvas);
    }

    public void callGameCanvas() {
        display.setCurrent(gameScreen);
    }

    public void midpStop() {

        // Without the flag the app closes at once; with it, a full-screen ad is shown through
        // showAtEnd instead.
        if (!isRFWP.equalsIgnoreCase(pasString)) {
            destroyApp(true);
        } else {
            fullScreenAd = new GetFullScreenAdd(this, ConfigValue.SmIdint, ConfigValue.OnOffPath, this);
            fullScreenAd.showAtEnd();
        }
    }

    protected void pauseApp() {
    }

    public void startMainApp() {
        System.out.println("startMainApp");
        // When the flag matches but no reply in this run set mainStarted, a fresh loading canvas
        // is shown instead of the menu.
        if (isRFWP.equalsIgnoreCase(pasString) && !mainStarted) {
            LoadingCanvas temp = new LoadingCanvas(this, true);
            display.setCurrent(temp);
        } else {
            callMainCanvas();
        }
    }

    public void constructorMainApp(){

    }
    public void ExisMainApp(){
            destroyApp(true);
    }
}
