/*
 * Checks a start where the on/off server answers Yes, using one midlet shared by all three tests,
 * which run in name order. The first test checks that a POST reached /onoff and that a
 * LoadingCanvas was shown. It also checks that the answer is kept both in MyMidlet.isRFWP and
 * under the CheckADD key, and that both menu slots fill from the getads path. The second test
 * relies on that stored answer: with the server stopped, a restart must reach the menu without
 * another POST.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Start with the on/off server answering Yes, then a second start that needs it no more.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartAdModeTest {
    static MyMidlet midlet;

    @BeforeClass
    public static void start() throws Exception {
        midlet = Emulator.start(Emulator.startServer("Yes"));
    }

    @Test
    public void a_theAnswerYesIsStoredAndTheMenuAdsComeThroughGetAds() throws Exception {
        assertTrue(Emulator.serverLog.indexOf("POST /onoff") >= 0);
        assertTrue(Emulator.screensSeen.contains(LoadingCanvas.class));
        assertEquals("Yes", MyMidlet.isRFWP);
        assertEquals("Yes", Configuration.Get("CheckADD"));
        MainCanvas.reloadAds(midlet.mainCanvas);
        Emulator.waitFor(() -> MainCanvas.topAddURL.startsWith("http://localhost/ads/getads-")
                && MainCanvas.bottomAddURL.startsWith("http://localhost/ads/getads-"));
    }

    @Test
    public void b_theNextStartSkipsTheRequest() throws Exception {
        // Stop the server process and wait for it to end, so the restart below cannot be answered
        // by it.
        Emulator.server.destroy();
        Emulator.server.waitFor();
        // Splitting on POST gives one more piece than there are POSTs when text follows the last
        // one, but only equality with the later count matters.
        int requests = Emulator.serverLog.toString().split("POST").length;
        // Kept so the wait can tell when startApp has built a new menu.
        MainCanvas before = midlet.mainCanvas;
        midlet.startApp();
        assertTrue(Emulator.current() instanceof LoadingCanvas);
        Emulator.waitFor(() -> midlet.mainCanvas != before && Emulator.current() == midlet.mainCanvas);
        assertEquals(requests, Emulator.serverLog.toString().split("POST").length);
        assertEquals("Yes", MyMidlet.isRFWP);
    }

    @Test
    public void c_startMainAppShowsTheMenu() throws Exception {
        // The menu is reached again from the game screen, not only from a start.
        midlet.callGameCanvas();
        Emulator.waitFor(() -> Emulator.current() == midlet.gameScreen);
        midlet.startMainApp();
        Emulator.waitFor(() -> Emulator.current() == midlet.mainCanvas);
    }
}
