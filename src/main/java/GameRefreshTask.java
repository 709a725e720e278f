/**
 * Loops forever, sleeping 15 seconds and then calling LoveGiftCanvas.loadAdsOf for its owner; only
 * an interrupt ends it, after printing the stack trace.
 */
final class GameRefreshTask implements Runnable {
    private final LoveGiftCanvas owner;

    GameRefreshTask(LoveGiftCanvas owner) {
        this.owner = owner;
    }

    public final void run() {
        try {
            while (true) {
                Thread.sleep(15000);
                LoveGiftCanvas.loadAdsOf(owner);
            }
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }
}
