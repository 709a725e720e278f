/*
 * Draws one frame of ImageLoder.Pathmaker at a cell's top-left pixel, computed once in the
 * constructor.
 */
import javax.microedition.lcdui.Graphics;

final class Sprite {
    private int x;
    private int y;
    private int row;
    private int column;

    /**
     * Static, so changing it switches the frame for every sprite at once.
     */
    static int frameIndex = 0;

    public Sprite(LoveGiftCanvas game, int row, int col) {
        this.row = row;
        this.column = col;
        x = game.cellOffsetX+ this.column * LoveGiftCanvas.cellWidth;
        y =  this.row * LoveGiftCanvas.cellHeight;
    }

    final void draw(Graphics g) {
        g.drawImage(ImageLoder.Pathmaker[frameIndex], x, y, Graphics.TOP | Graphics.LEFT);

    }
}
