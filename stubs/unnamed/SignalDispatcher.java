// Stand-in for the GreedyGame ad SDK's signal dispatcher: there is no ad server to send a signal
// to, so it logs the signal.
package unnamed;

import com.greedygame.core.signals.AdInvalidSignal;

public class SignalDispatcher {

    private final AdInvalidSignal signal;

    /** The callback is what the SDK runs once a signal is sent; none is sent here. */
    public SignalDispatcher(AdInvalidSignal signal, Runnable callback) {
        this.signal = signal;
    }

    public void dispatch() {
        AdLogger.d("SignalDispatcher", "signal " + signal.code + ": " + signal.reason);
    }
}
