/**
 * Runs forever on its own thread, sleeping 15 seconds and then asking MainCanvas to fetch ads
 * again; an interrupt prints the trace and ends it.
 */
final class CanvasRefreshTask implements Runnable {
    private final MainCanvas canvas;

    CanvasRefreshTask(MainCanvas canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        try {
            while (true) {
                Thread.sleep(15000);
                MainCanvas.reloadAds(canvas);
            }
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }
}
