/**
 * Stores a cell's centre pixel and an image index equal to tile minus 10, so tile 12 maps to image
 * 2.
 */
final class TilePoint {
    int x;
    int y;
    int imageIndex;


    public TilePoint(LoveGiftCanvas game, int row, int column, int tile) {


        imageIndex = tile - 10;
        x = game.cellOffsetX + column * LoveGiftCanvas.cellWidth + LoveGiftCanvas.cellWidth / 2;
        y = row * LoveGiftCanvas.cellHeight + LoveGiftCanvas.cellHeight / 2;
    }
}
