/*
 * JUnit tests of the game canvas, run in name order on one MIDlet started through Emulator, so
 * each test begins where the one before left the game. Setup presses fire on the menu and builds a
 * second GameTimerTask on the same canvas; tick runs it directly, and newRound stops the canvas's
 * own timer, so play moves only when a test ticks. Private fields and methods are reached by
 * reflection.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The game's jobs, entered from the menu's Start. Where play is timed, the test stops the game's
 * timer and runs the timer's own task itself, one tick a call.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest {
    static MyMidlet midlet;
    static LoveGiftCanvas game;
    static GameTimerTask timer;

    @BeforeClass
    public static void start() throws Exception {
        midlet = Emulator.start("STATS: http://localhost:1/onoff");
        Emulator.press(-5);
        Emulator.waitFor(() -> Emulator.current() == midlet.gameScreen);
        game = midlet.gameScreen;
        timer = new GameTimerTask(game);
        Emulator.waitFor(() -> LoveGiftCanvas.topAdImage != null);
    }

    static Object get(String field) throws Exception {
        return Emulator.get(game, field);
    }

    static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            timer.run();
        }
    }

    /** Loads the level afresh as a passed round does, and starts play with the timer stopped. */
    static void newRound(int level) throws Exception {
        // Stopping the timer first keeps its thread from advancing play while the counters are
        // reset.
        Emulator.call(game, "stopTimer");
        Emulator.set(game, "tickCount", 0);
        Emulator.set(game, "giftSeq", 0);
        game.levelNumber = level;
        String bottom = LoveGiftCanvas.bottomAdUrl;
        Emulator.call(game, "restartLevel", 1);
        // The restart asks for new banners; they come on a thread of their own.
        Emulator.waitFor(() -> !LoveGiftCanvas.bottomAdUrl.equals(bottom));
        // 42 is the '*' key, the start key named in the help text.
        Emulator.press(42);
    }

    /** Ticks until the round is over and a level is loaded afresh; returns the ticks it took. */
    static int playRound() throws Exception {
        boolean over = false;
        int ticks = 0;
        // Loops until gameOver has been seen true and then false again, that is until the end
        // screen has passed and the level is loaded; 1500 ticks is the cap.
        while (!over || (Boolean) get("gameOver")) {
            over |= (Boolean) get("gameOver");
            tick(1);
            assertTrue("the round ends", ++ticks < 1500);
        }
        return ticks;
    }

    @Test
    public void a_theIntroShowsUntilAKey() throws Exception {
        assertTrue((Boolean) get("showingIntro"));
        // The switch is preset to 1 so the check shows that 4, the key that closes the intro, does
        // not also set the switch.
        Sprite.frameIndex = 1;
        Emulator.press(52);
        assertFalse((Boolean) get("showingIntro"));
        assertEquals(1, Sprite.frameIndex);
    }

    @Test
    public void b_routingEachGiftToItsOwnTargetPassesEveryLevelInTurn() throws Exception {
        // Per level, per gift kind: the switch setting until the gift's tenth tick and after it.
        int[][][] routes = {{{0, 0}, {2, 2}}, {{0, 0}, {1, 1}, {2, 2}}, {{0, 0}, {2, 2}}, {{0, 0}, {2, 2}},
            {{0, 0}, {2, 2}, {1, 0}, {1, 2}}};
        // -6 is the left soft key, which pauses.
        Emulator.press(-6);
        assertFalse((Boolean) get("running"));
        Emulator.press(117);
        for (int level = 1; level <= 5; level++) {
            int[][] route = routes[level - 1];
            int good = 0;
            int t = 0;
            while (game.levelNumber == level) {
                // A gift is taken to leave every 20 ticks, its kind cycling through the route
                // table. Example at level 1, t = 35: kind 35 / 20 % 2 = 1, and 35 % 20 = 15 is not
                // below 10, so the setting is route[1][1] = 2.
                Sprite.frameIndex = route[t / 20 % route.length][t % 20 < 10 ? 0 : 1];
                t++;
                good = Math.max(good, game.goodCount);
                // badCount staying 0 on every tick shows each scored gift reached its own target.
                assertEquals(0, game.badCount);
                tick(1);
                assertTrue(t < 1500);
            }
            assertEquals(31, good);
            Emulator.press(42);
        }
        assertEquals(1, game.levelNumber);
    }

    @Test
    public void c_everyLevelAndSwitchSettingKeepsTheGiftsOnTheGrid() throws Exception {
        for (int level = 1; level <= 5; level++) {
            // Frames 0 to 2 cover every switch setting, each held for a whole round; every round
            // must come back to the same level, and playRound's cap checks that each one ends.
            for (int frame = 0; frame < 3; frame++) {
                newRound(level);
                Sprite.frameIndex = frame;
                playRound();
                assertEquals(level, game.levelNumber);
            }
        }
    }

    @Test
    public void d_playSpawnsGiftsTheKeysSetTheSwitchesAndTargetsScore() throws Exception {
        newRound(1);
        assertTrue((Boolean) get("playing"));
        // One gift leaves per 20 ticks here: 1 after the first 20, 2 after 40.
        tick(20);
        assertEquals(1, get("giftsDropped"));
        // Right (-4) and 6 set 2, 4 and Left (-3) set 0; Up (-1) and 2 change nothing on level 1.
        Emulator.press(-4);
        assertEquals(2, Sprite.frameIndex);
        Emulator.press(52);
        assertEquals(0, Sprite.frameIndex);
        Emulator.press(54);
        assertEquals(2, Sprite.frameIndex);
        Emulator.press(-1, 50);
        assertEquals(2, Sprite.frameIndex);
        Emulator.press(-3);
        assertEquals(0, Sprite.frameIndex);
        Emulator.press(-3, -5, -4);
        Emulator.tap(10, 175);
        assertEquals(0, Sprite.frameIndex);
        tick(20);
        assertEquals(2, get("giftsDropped"));

        // Kind 0 reaches its own target, then kind 1 the same one.
        newRound(1);
        Sprite.frameIndex = 0;
        // At setting 0 the first gift, kind 0, scores by tick 57, giving goodCount 1 and a heart
        // of 100; the next, kind 1, reaches the same target 20 ticks later, so badCount becomes 1
        // and the heart falls to 50.
        tick(57);
        assertEquals(1, game.goodCount);
        assertEquals(100, get("heartPercent"));
        tick(20);
        assertEquals(1, game.badCount);
        assertEquals(50, get("heartPercent"));

        newRound(2);
        // The digit 2 sets 1 on level 2, which has a downward switch.
        Emulator.press(50);
        assertEquals(1, Sprite.frameIndex);
    }

    @Test
    public void e_aRoundEndsWithTheNextLevelAtSeventyFivePercentElsePlayAgain() throws Exception {
        newRound(1);
        Sprite.frameIndex = 0;
        // 35 is '#', which ends the round early; at level 1 with setting 0 the next level follows,
        // and more than 75 ticks pass first while that screen shows.
        Emulator.press(35);
        int ticks = playRound();
        assertEquals(2, game.levelNumber);
        assertTrue("the next-level screen shows", ticks > 75);

        newRound(4);
        Sprite.frameIndex = 2;
        Emulator.press(35);
        playRound();
        assertEquals(4, game.levelNumber);
        assertEquals(0, get("giftsDropped"));
    }

    @Test
    public void f_theSupportScreenGoesOnWithGoOrSkip() throws Exception {
        newRound(1);
        assertTrue((Boolean) get("supportScreen"));
        // Right then fire chooses Skip, so play runs with a new timer.
        Emulator.press(-4, -5);
        assertFalse((Boolean) get("supportScreen"));
        assertTrue((Boolean) get("running"));
        assertNotNull(get("gameTimer"));

        newRound(1);
        String top = LoveGiftCanvas.topAdUrl;
        // Left then fire chooses Go, which opens the top banner.
        Emulator.press(-3, -5);
        assertFalse((Boolean) get("supportScreen"));
        Emulator.waitForOpened(top);

        newRound(1);
        Emulator.tap(20, (Integer) get("supportY") + 10);
        assertFalse((Boolean) get("supportScreen"));
    }

    @Test
    public void g_pausesAndASecondBackReturnsToTheMenuThenTheSupportScreenShows() throws Exception {
        // The left soft key toggles pause; the right soft key pauses and drops the timer, and a
        // second press returns to the menu.
        Emulator.press(-6);
        assertFalse((Boolean) get("running"));
        Emulator.press(-6);
        assertTrue((Boolean) get("running"));
        assertNotNull(get("gameTimer"));
        Emulator.press(-7);
        assertFalse((Boolean) get("running"));
        assertEquals(null, get("gameTimer"));
        Emulator.press(-7);
        Emulator.waitFor(() -> Emulator.current() == midlet.mainCanvas);
        Emulator.press(-5);
        Emulator.waitFor(() -> Emulator.current() == game);
        assertTrue((Boolean) get("supportScreen"));
        assertNotNull(get("gameTimer"));
    }

    @Test
    public void h_upAndDownFocusTheBannersThatFireOrATapOpens() throws Exception {
        newRound(1);
        String top = LoveGiftCanvas.topAdUrl;
        String bottom = LoveGiftCanvas.bottomAdUrl;
        int opened = Emulator.opened(top);
        // Go leaves the support screen, opening the top banner once.
        Emulator.press(-3, -5, -1, -5);
        Emulator.waitFor(() -> Emulator.opened(top) == opened + 2);
        Emulator.press(-2, -5);
        Emulator.waitForOpened(bottom);
        Emulator.tap(88, 10);
        Emulator.waitFor(() -> Emulator.opened(top) == opened + 3);
    }

    @Test
    public void i_anotherSizeShowsTheOrientationNoticeUntilItIsBack() throws Exception {
        game.sizeChanged(220, 176);
        assertTrue((Boolean) get("orientationChanged"));
        game.sizeChanged(176, 220);
        assertFalse((Boolean) get("orientationChanged"));
    }

    @Test
    public void j_levelThreesGateRemovesAGiftArrivingWithTheOtherSwitchSetting() throws Exception {
        newRound(3);
        Sprite.frameIndex = 0;
        // The switch moves from 0 to 2 after 13 ticks; the printed line shows the gift removed,
        // and neither count rises.
        tick(13);
        Sprite.frameIndex = 2;
        tick(4);
        assertTrue(Emulator.printed.indexOf("playe life end 3") >= 0);
        assertEquals(0, game.goodCount + game.badCount);
    }
}
