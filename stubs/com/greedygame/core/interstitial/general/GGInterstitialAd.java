// Stand-in for the GreedyGame ad SDK's interstitial ad: no ad server is reached here, so no ad
// ever loads.
package com.greedygame.core.interstitial.general;

public class GGInterstitialAd {

    /** Whether an ad has loaded: never here. */
    public boolean a() {
        return false;
    }

    /** Shows the loaded ad; there is none to show here. */
    public void g() {
    }
}
