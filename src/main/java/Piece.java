/**
 * Holds one grid piece's cell, pixel position and kind. The constructor sets x to column times
 * cellWidth plus cellOffsetX and y to row times cellHeight; for example, column 2, width 20 and
 * offset 8 give x 48. It also copies the cell into the game's spawnRow and spawnCol and starts
 * state at 3.
 */
final class Piece {

    int row;
    int column;
    int tile;
    int x;
    int y;
    int state = 0;
    int kindZeroTarget = 10;
    int kindOneTarget = 11;
    int kindTwoTarget = 12;
    int kindThreeTarget = 14;

    int kind;
    boolean finished;
    LoveGiftCanvas game;

    public Piece(LoveGiftCanvas game, int row, int column, int state, int kind) {
        this.game = game;
        this.row = row;
        this.column = column;
        // Record this piece's cell as the game's spawn position
        game.spawnRow = this.row;
        game.spawnCol = this.column;
        this.state = 3;
        x = this.column * LoveGiftCanvas.cellWidth + game.cellOffsetX;
        y = this.row * LoveGiftCanvas.cellHeight;


        this.kind = kind;

    }
}
