import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A text box that wraps its text to its width and scrolls it by lines.
 */
public class ScrollableTextFieldExt {
    private String text = "";
    private String[] rows;
    private int firstRow;
    private int x;
    private int y;
    private int width;
    private int height;

    public void setText(String text) {
        this.text = text;
        rows = null;
        firstRow = 0;
    }

    public void setWidthHeight(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setXYCordinate(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Draws in the Graphics' current font and colour, clipped to the box, from the row scrolled to.
     */
    public void paint(Graphics g) {
        Font font = g.getFont();
        rows = CommanFunctions.getTextRows(text, font, width);
        g.clipRect(x, y, width, height);
        int rowY = y;
        for (int i = firstRow; i < rows.length && rowY < y + height; i++) {
            g.drawString(rows[i], x, rowY, Graphics.TOP | Graphics.LEFT);
            rowY += font.getHeight();
        }
    }

    /**
     * Stops at the last row; the rows are those of the last paint.
     */
    public void scrollDown() {
        if (rows != null && firstRow < rows.length - 1) {
            firstRow++;
        }
    }

    public void scrollUp() {
        if (firstRow > 0) {
            firstRow--;
        }
    }
}
