import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws a prompt in the Graphics' current font and colour, centred on x from y down, wrapped so
 * that it keeps margin pixels inside a screen that x is the centre of.
 */
public class TextWriter {

    public void paint(Graphics g, String text, int x, int y, int margin, int lineGap) {
        Font font = g.getFont();
        String[] rows = CommanFunctions.getTextRows(text, font, 2 * (x - margin));
        for (int i = 0; i < rows.length; i++) {
            g.drawString(rows[i], x, y + i * (font.getHeight() + lineGap), Graphics.HCENTER | Graphics.TOP);
        }
    }
}
