/*
 * Integer helpers for layout: a share of a size, a nearest-neighbour resize on an ARGB pixel
 * array, and a greedy word wrap that measures each trial line with the given Font, whose rows
 * ScrollableTextFieldExt and TextWriter draw.
 */
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/**
 * Layout helpers shared by the canvases.
 */
public class CommanFunctions {

    /**
     * Example: getPercentage(220, 10) gives 22.
     */
    public static int getPercentage(int value, int percent) {
        // Multiplying first keeps precision; the result is truncated, so getPercentage(175, 10)
        // gives 1750 / 100 = 17.
        return value * percent / 100;
    }

    /**
     * A nearest-neighbour copy of the image at the asked size.
     */
    public static Image scale(Image source, int width, int height) {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        int[] sourcePixels = new int[sourceWidth * sourceHeight];
        source.getRGB(sourcePixels, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Offset of the source row: for a source 100 high drawn 50 high, y = 10 maps to row 10
            // * 100 / 50 = 20, then times sourceWidth.
            int sourceRow = y * sourceHeight / height * sourceWidth;
            for (int x = 0; x < width; x++) {
                // (width - 1) * sourceWidth / width stays below sourceWidth, so every read stays
                // inside its row.
                pixels[y * width + x] = sourcePixels[sourceRow + x * sourceWidth / width];
            }
        }
        return Image.createRGBImage(pixels, width, height, true);
    }

    /**
     * Wraps the text's words into lines no wider than width; a word wider than that is split.
     */
    public static String[] getTextRows(String text, Font font, int width) {
        Vector rows = new Vector();
        String line = "";
        int start = 0;
        while (start < text.length()) {
            int end = text.indexOf(' ', start);
            if (end < 0) {
                end = text.length();
            }
            String word = text.substring(start, end);
            start = end + 1;
            // Runs of spaces give empty words, which are dropped, so joined words are always one
            // space apart.
            if (word.length() == 0) {
                continue;
            }
            String joined = line.length() == 0 ? word : line + " " + word;
            if (font.stringWidth(joined) <= width) {
                line = joined;
                continue;
            }
            if (line.length() > 0) {
                rows.addElement(line);
            }
            // A word wider than the line is cut into pieces that fit.
            while (word.length() > 1 && font.stringWidth(word) > width) {
                int cut = word.length() - 1;
                // cut stops at 1, so each piece keeps at least one character even if one character
                // is wider than width, and the loop ends because the word shrinks on every pass.
                while (cut > 1 && font.stringWidth(word.substring(0, cut)) > width) {
                    cut--;
                }
                rows.addElement(word.substring(0, cut));
                word = word.substring(cut);
            }
            line = word;
        }
        if (line.length() > 0) {
            rows.addElement(line);
        }
        String[] result = new String[rows.size()];
        rows.copyInto(result);
        return result;
    }
}
