/**
 * Sizes, colours, texts and addresses that the canvases read.
 */
public class Constants {
    /** The size the menu is laid out for; another size makes it ignore keys. */
    public static final int CANVAS_WIDTH = 176;
    /**
     * Height of that same layout; the tests treat a sizeChanged back to 176 by 220 as the normal
     * size again.
     */
    public static final int CANVAS_HEIGHT = 220;

    /**
     * Colours are 0xRRGGBB as Graphics.setColor takes them; the loading screen draws its text and
     * its bar in this one.
     */
    public static final int appThemeColorCode = 0x8b1a4a;
    public static final int appFontColorCode = 0xffffff;
    public static final int selectedAdsColorCode = 0xff9900;

    /**
     * The About screen opens this with the left soft key or with a tap in its lower left corner.
     */
    public static final String privacy_Policy = "http://www.example.com/privacy";

    /**
     * Shown, wrapped and scrollable by rows, on the menu's disclaimer screen.
     */
    public static final String disclaimer = "This game is made for fun. Its story, names and people are made up. "
            + "The banners are ads from third parties: opening one leaves the game for the ad's page, "
            + "which we do not control.";

    /**
     * Shown on the menu's help screen, where scrolling down stops at the last row.
     */
    public static final String helpText = "Press * or touch the screen to start. Gifts leave the start tile one "
            + "after another and run along the paths. Set the switches with Left or 4 (gifts go right), "
            + "Right or 6 (gifts go left) and, on levels 2 and 5, Up or 2 (gifts go down). Each gift must "
            + "reach the target of its own colour: a right one raises the heart, a wrong one lowers it. "
            + "After 30 gifts, 75 percent or more opens the next level, less plays the level again. "
            + "# ends the round early. The left soft key pauses; the right soft key pauses, and pressed "
            + "again goes back to the menu.";

    public static final String HelpUS = "Please support us: visit our sponsor with Go, or choose Skip to go on "
            + "playing.";
}
