/*
 * Checks a start whose descriptor sets IOF to No and points STATS at port 1 of localhost, where no
 * server is started. Ad mode is expected at once: Yes is stored in isRFWP and under CheckADD, and
 * both menu slots fill from the getads path. The tests share one midlet and run in name order, so
 * exit comes last.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/**
 * Start with the descriptor's IOF at No: ad mode at once, without the on/off server.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartIofNoTest {
    static MyMidlet midlet;

    @BeforeClass
    public static void start() throws Exception {
        midlet = Emulator.start("IOF: No", "STATS: http://localhost:1/onoff");
    }

    @Test
    public void a_adModeIsStoredAtOnceAndBothMenuSlotsFillThroughGetAds() throws Exception {
        assertTrue(Emulator.screensSeen.contains(LoadingCanvas.class));
        assertEquals("Yes", MyMidlet.isRFWP);
        assertEquals("Yes", Configuration.Get("CheckADD"));
        Emulator.waitFor(() -> MainCanvas.topAddURL.startsWith("http://localhost/ads/getads-")
                && MainCanvas.bottomAddURL.startsWith("http://localhost/ads/getads-"));
    }

    @Test
    public void b_startMainAppBeforeTheMainPartShowsLoadingThenTheMenu() throws Exception {
        // Here startMainApp shows a LoadingCanvas first and only then the menu.
        midlet.startMainApp();
        Emulator.waitFor(() -> Emulator.current() instanceof LoadingCanvas);
        Emulator.waitFor(() -> Emulator.current() == midlet.mainCanvas);
    }

    @Test
    public void c_exitGoesThroughTheFullScreenAdAndEnds() throws Exception {
        Emulator.press(-7);
        Emulator.waitFor(() -> MIDletBridge.getMIDletContext(midlet) == null);
        // In ad mode the exit path leaves a fullScreenAd object set on the midlet, unlike the
        // plain start where it stays null.
        assertNotNull(Emulator.get(midlet, "fullScreenAd"));
    }
}
