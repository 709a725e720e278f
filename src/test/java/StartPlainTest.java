/*
 * Checks plain mode, where the descriptor's IOF is empty and the server answers No. The stored
 * answer is the empty string and both menu slots fill from the iadview path instead of getads.
 * With the server then stopped, a restart must still build a new menu in plain mode. Later tests
 * check Configuration, the CommanFunctions helpers, and exit. All tests share one midlet and run
 * in name order.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/**
 * Start in plain mode from a descriptor without IOF, with the on/off server answering No and then
 * not running; the helpers the start builds on; Exit at the end.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartPlainTest {
    static MyMidlet midlet;

    @BeforeClass
    public static void start() throws Exception {
        midlet = Emulator.start(Emulator.startServer("No"), "IOF:");
    }

    @Test
    public void a_withoutIofTheCheckRunsAndTheAnswerNoGivesLoadingScreenThenMenuWithBannerSdkAds() throws Exception {
        assertTrue(Emulator.serverLog.indexOf("POST /onoff") >= 0);
        assertTrue(Emulator.screensSeen.contains(LoadingCanvas.class));
        // The answer No is not stored as such; isRFWP and CheckADD stay empty.
        assertEquals("", MyMidlet.isRFWP);
        assertEquals("", Configuration.Get("CheckADD"));
        Emulator.waitFor(() -> MainCanvas.topAddURL.startsWith("http://localhost/ads/iadview-")
                && MainCanvas.bottomAddURL.startsWith("http://localhost/ads/iadview-"));
    }

    @Test
    public void b_noServerStartsPlainAndReachesMenu() throws Exception {
        Emulator.server.destroy();
        Emulator.server.waitFor();
        MainCanvas before = midlet.mainCanvas;
        midlet.startApp();
        Emulator.waitFor(() -> Emulator.current() == midlet.mainCanvas);
        assertTrue(midlet.mainCanvas != before);
        assertEquals("", MyMidlet.isRFWP);
    }

    @Test
    public void c_configurationKeepsValuesAndReadsEmptyForUnsetKeys() throws Exception {
        // An unset key reads as the empty string, not null.
        assertEquals("", Configuration.Get("neverSet"));
        Configuration.Set("level", "2");
        Configuration.Set("level", "3");
        assertEquals("3", Configuration.Get("level"));
    }

    @Test
    public void d_commanFunctionsRules() throws Exception {
        // The result is truncated: 176 * 5 / 100 is 8.8, which gives 8.
        assertEquals(22, CommanFunctions.getPercentage(220, 10));
        assertEquals(8, CommanFunctions.getPercentage(176, 5));

        // A 2x1 image, opaque red then opaque blue, is scaled to 30x7.
        int[] pixels = {0xffff0000, 0xff0000ff};
        Image scaled = CommanFunctions.scale(Image.createRGBImage(pixels, 2, 1, false), 30, 7);
        assertEquals(30, scaled.getWidth());
        assertEquals(7, scaled.getHeight());
        int[] row = new int[30];
        // Reads the whole of row 6, the last of the seven rows.
        scaled.getRGB(row, 0, 30, 0, 6, 30, 1);
        // Columns 14 and 15 sit on either side of the middle, so each source pixel fills 15
        // columns with no blending.
        assertEquals(0xffff0000, row[14]);
        assertEquals(0xff0000ff, row[15]);

        Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        String text = "Gifts run along the paths to a target of their own colour";
        // Rows no wider than 60 pixels, joined with single spaces, must give back the text, so
        // breaks fall only at spaces and each of those spaces is dropped.
        String[] rows = CommanFunctions.getTextRows(text, font, 60);
        StringBuffer joined = new StringBuffer();
        for (int i = 0; i < rows.length; i++) {
            assertTrue(rows[i], font.stringWidth(rows[i]) <= 60);
            joined.append(i == 0 ? "" : " ").append(rows[i]);
        }
        assertEquals(text, joined.toString());
        // A single word wider than 40 pixels is cut into several rows, and those rows joined
        // without spaces give back the word.
        rows = CommanFunctions.getTextRows("Supercalifragilistic", font, 40);
        assertTrue(rows.length > 1);
        StringBuffer pieces = new StringBuffer();
        for (int i = 0; i < rows.length; i++) {
            assertTrue(font.stringWidth(rows[i]) <= 40);
            pieces.append(rows[i]);
        }
        assertEquals("Supercalifragilistic", pieces.toString());
    }

    @Test
    public void e_exitFromTheMenuEndsTheMidletAtOnce() throws Exception {
        Emulator.press(-7);
        Emulator.waitFor(() -> MIDletBridge.getMIDletContext(midlet) == null);
        // The same key as in ad mode ends the midlet here, but fullScreenAd stays null.
        assertNull(Emulator.get(midlet, "fullScreenAd"));
    }
}
