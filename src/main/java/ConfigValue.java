/**
 * Descriptor values that startApp reads once and the canvases and ad calls use.
 */
public class ConfigValue {
    public static String AppVer;
    public static String VenderName;
    public static String AppNAme;
    /** The app id (SMID) as text; SmIdint holds it as a number. */
    public static String SmId;
    /** The on/off address (STATS). */
    public static String OnOffPath;
    /** IOF: "No" switches the on/off check off. */
    public static String OnOffCheck;
    public static int SmIdint;
}
