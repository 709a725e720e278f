/*
 * Each tick lowers introState by one while it is above 70, then updates the game and refreshes it.
 */
import java.util.TimerTask;

final class GameTimerTask extends TimerTask {
    private LoveGiftCanvas game;

    public GameTimerTask(LoveGiftCanvas game) {
        this.game = game;
    }

    public final void run() {
        if (game.introState > 70) {
            game.introState--;
        }
        game.updateGame();
        game.refresh();
    }
}
