// Stand-in for the GreedyGame ad SDK's ad listener.
package unnamed;

public interface AdListener {
    void onAdLoaded();

    void onAdFailed(AdError adError);

    void onAdImpression();

    void onAdClicked();

    void onAdClosed();
}
