// Stand-in for the GreedyGame ad SDK's ad request: it waits on an ad server that is not here, so it
// ends only when it fails.
package unnamed;

import android.os.CancellationSignal;

public class AdRequest {

    /** The publisher's configuration for the slot that asks. */
    public static class PubConfig {
        public final String unitId;

        public PubConfig(String unitId) {
            this.unitId = unitId;
        }

        public String describe() {
            return "ad unit " + unitId;
        }
    }

    public final String tag;
    public final PubConfig pubConfig;
    /** The pending network call for the ad. */
    public CancellationSignal adCallback = new CancellationSignal();
    private final AdListener listener;

    public AdRequest(String tag, PubConfig pubConfig, AdListener listener) {
        this.tag = tag;
        this.pubConfig = pubConfig;
        this.listener = listener;
    }

    public void fail(String reason) {
        listener.onAdFailed(new AdError(reason));
    }
}
