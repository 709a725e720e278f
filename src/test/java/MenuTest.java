/*
 * JUnit tests of the menu canvas, run in name order on one MIDlet, so the selection and screen a
 * test leaves are where the next begins. selectedIndex runs from -1, the top ad, through buttons 0
 * to 4 to 5, the bottom ad; screenState is 0 for the menu, 1 disclaimer, 2 About and 3 help, as
 * the tests check. select climbs to -1, then presses down button + 1 times.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The menu's jobs in plain mode, driven by keys and taps as the device delivers them.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest {
    static MyMidlet midlet;
    static MainCanvas menu;

    @BeforeClass
    public static void start() throws Exception {
        midlet = Emulator.start("STATS: http://localhost:1/onoff");
        menu = midlet.mainCanvas;
        // Both ad images must be loaded before any test runs.
        Emulator.waitFor(() -> MainCanvas.topAdd != null && MainCanvas.bottomAdd != null);
    }

    static int selected() throws Exception {
        return (Integer) Emulator.get(menu, "selectedIndex");
    }

    static int screen() throws Exception {
        return (Integer) Emulator.get(menu, "screenState");
    }

    /** Moves to the button with keys: up onto the top ad, then down. */
    static void select(int button) throws Exception {
        while (selected() != -1) {
            Emulator.press(-1);
        }
        for (int i = 0; i <= button; i++) {
            Emulator.press(-2);
        }
    }

    @Test
    public void a_keysMoveThroughTheButtonsOntoTheAdsOrWrap() throws Exception {
        select(4);
        assertEquals(4, selected());
        Emulator.press(-2);
        assertEquals(5, selected());
        assertTrue((Boolean) Emulator.get(menu, "bottomAdSelected"));
        Emulator.press(-5);
        Emulator.waitForOpened(MainCanvas.bottomAddURL);
        // Six presses of up from 5 end on -1, the top ad.
        Emulator.press(-1, -1, -1, -1, -1, -1);
        assertEquals(-1, selected());
        assertTrue((Boolean) Emulator.get(menu, "topAdSelected"));
        Emulator.press(-5);
        Emulator.waitForOpened(MainCanvas.topAddURL);

        Image bottom = MainCanvas.bottomAdd;
        // With no bottom ad image, six downs from -1 run through 0 to 4 and wrap back to 0 instead
        // of landing on 5.
        MainCanvas.bottomAdd = null;
        Emulator.press(-2, -2, -2, -2, -2, -2);
        assertEquals(0, selected());
        MainCanvas.bottomAdd = bottom;
    }

    @Test
    public void b_tapHighlightsAButtonThenActivatesItAndOpensAnAd() throws Exception {
        select(0);
        // A y 10 pixels below the first button's height from menuY, which the asserts show lies on
        // the disclaimer button.
        int disclaimerY = (Integer) Emulator.get(menu, "menuY") + MainCanvas.imbutton1.getHeight() + 5 + 5;
        // The first tap only highlights; the second one opens.
        Emulator.tap(88, disclaimerY);
        assertEquals(1, selected());
        assertEquals(0, screen());
        Emulator.tap(88, disclaimerY);
        assertEquals(1, screen());
        // A tap in the lower right corner goes back to the menu, and one at the top centre opens
        // the top ad.
        Emulator.tap(170, 215);
        assertEquals(0, screen());
        Emulator.tap(88, 10);
        Emulator.waitForOpened(MainCanvas.topAddURL);
    }

    @Test
    public void c_disclaimerAndHelpShowTheirTextScrollAndGoBack() throws Exception {
        Object field = Emulator.get(menu, "textField");
        select(1);
        Emulator.press(-5);
        assertEquals(1, screen());
        assertEquals(Constants.disclaimer, Emulator.get(field, "text"));
        // Two downs scroll to row 2; three ups stop at row 0.
        Emulator.press(-2, -2);
        assertEquals(2, Emulator.get(field, "firstRow"));
        Emulator.press(-1, -1, -1);
        assertEquals(0, Emulator.get(field, "firstRow"));
        Emulator.press(-7);
        assertEquals(0, screen());

        select(2);
        Emulator.press(-5);
        assertEquals(3, screen());
        assertEquals(Constants.helpText, Emulator.get(field, "text"));
        int rows = ((String[]) Emulator.get(field, "rows")).length;
        // Two presses more than there are rows show scrollDown stopping at the last row.
        for (int i = 0; i < rows + 2; i++) {
            Emulator.press(-2);
        }
        assertEquals(rows - 1, Emulator.get(field, "firstRow"));
        Emulator.press(-7);
        assertEquals(0, screen());
    }

    @Test
    public void d_aboutShowsTheDescriptorAndOpensThePrivacyPolicy() throws Exception {
        select(3);
        Emulator.press(-5);
        assertEquals(2, screen());
        assertEquals("Gift Router", ConfigValue.AppNAme);
        assertEquals("Version 1.0.0", ConfigValue.AppVer);
        assertEquals("Gift Router Team", ConfigValue.VenderName);
        // The left soft key and a tap in the lower left corner both open the privacy policy, hence
        // the count of 2.
        Emulator.press(-6);
        Emulator.waitForOpened(Constants.privacy_Policy);
        Emulator.tap(5, 215);
        Emulator.waitFor(() -> Emulator.opened(Constants.privacy_Policy) == 2);
        Emulator.press(-7);
        assertEquals(0, screen());
    }

    @Test
    public void e_openUrlHandsHttpToTheDeviceElseMoreApps() throws Exception {
        String moreApps = (String) Emulator.get(midlet, "moreAppsUrl");
        midlet.iOpenUrl("http://localhost/gift");
        Emulator.waitForOpened("http://localhost/gift");
        // An empty URL and an ftp one both open the more-apps address instead, which makes its
        // count 2.
        midlet.iOpenUrl("");
        midlet.iOpenUrl("ftp://localhost/gift");
        Emulator.waitFor(() -> Emulator.opened(moreApps) == 2);
    }

    @Test
    public void f_adsComeAgainEveryFifteenSeconds() throws Exception {
        String top = MainCanvas.topAddURL;
        String bottom = MainCanvas.bottomAddURL;
        // Emulator.waitFor allows 30 seconds, twice the ad period.
        Emulator.waitFor(() -> !MainCanvas.topAddURL.equals(top) && !MainCanvas.bottomAddURL.equals(bottom));
    }

    @Test
    public void g_anotherSizeMakesTheMenuIgnoreKeysUntilItIsBack() throws Exception {
        select(1);
        // The first report only records the size, as a device gives it when the canvas shows.
        menu.sizeChanged(176, 220);
        // With width and height swapped, down leaves the selection at 1; once the size is back, it
        // moves to 2.
        menu.sizeChanged(220, 176);
        Emulator.press(-2);
        assertEquals(1, selected());
        menu.sizeChanged(176, 220);
        Emulator.press(-2);
        assertEquals(2, selected());
    }

    @Test
    public void h_startOpensTheGameWhoseIntroATapDismisses() throws Exception {
        select(0);
        Emulator.press(-5);
        Emulator.waitFor(() -> Emulator.current() == midlet.gameScreen);
        assertTrue((Boolean) Emulator.get(midlet.gameScreen, "showingIntro"));
        // A tap near the screen's middle closes the intro.
        Emulator.tap(88, 100);
        assertFalse((Boolean) Emulator.get(midlet.gameScreen, "showingIntro"));
    }
}
