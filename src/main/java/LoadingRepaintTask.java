/*
 * On every timer tick, redraws the loading canvas through its mypaint method.
 */
import java.util.TimerTask;

final class LoadingRepaintTask extends TimerTask {
    private LoadingCanvas canvas;

    public LoadingRepaintTask(LoadingCanvas canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        canvas.mypaint();
    }
}
