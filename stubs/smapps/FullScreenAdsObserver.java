package smapps;

/**
 * Stand-in for the full-screen ad SDK's callback, which is not to be had.
 */
public interface FullScreenAdsObserver {
    /** Called once the ad shown at exit is closed: the MIDlet ends. */
    void ExisMainApp();
}
