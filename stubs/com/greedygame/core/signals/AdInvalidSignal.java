// Stand-in for the GreedyGame ad SDK's signal that an ad request went invalid.
package com.greedygame.core.signals;

public class AdInvalidSignal {

    public final String reason;
    public final int code;

    public AdInvalidSignal(long time, String sessionId, String advertisingId, String campaignId,
                           String partner, String reason, int code, String extra) {
        this.reason = reason;
        this.code = code;
    }
}
