// Stand-in for the ad SDK: the splash listener that SplashAdActivity implements (no isDestroyed/finish here,
// the activity's own are meant).
package ad;

public interface SplashAdListener {
    void onError(Exception e);

    void onAdLoaded();

    void onAdClosed();

    void onAdShown();
}
