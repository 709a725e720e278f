package smapps;

import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the full-screen ad SDK, which is not to be had. It shows no ad: showAtEnd hands
 * straight on to the observer, so the MIDlet exits.
 */
public class GetFullScreenAdd {
    private final FullScreenAdsObserver observer;

    public GetFullScreenAdd(MIDlet midlet, int appId, String onOffPath, FullScreenAdsObserver observer) {
        this.observer = observer;
    }

    public void showAtEnd() {
        observer.ExisMainApp();
    }
}
