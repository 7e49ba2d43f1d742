// Stand-in for the ad SDK: the reward-video listener that TaskFragment implements.
package ad;

public interface AdLoadListener {
    void onAdClick();

    void onAdClose();

    void onAdShow();

    void onAdError(Exception e);

    void onReward();
}
