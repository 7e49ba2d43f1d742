// Stand-in for the ad SDK: the banner listener that TaskFragment implements.
package ad;

public interface AdBannerHost {
    void onAdShow();

    void onAdClose();

    void onAdClick();

    void onAdError(Exception e);
}
