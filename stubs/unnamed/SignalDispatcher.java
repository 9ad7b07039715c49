// Stand-in for the GreedyGame ad SDK's signal dispatcher: there is no ad server to send a signal
// to, so it logs the signal and runs the callback, if any.
package unnamed;

import com.greedygame.core.signals.AdInvalidSignal;

public class SignalDispatcher {

    private final AdInvalidSignal signal;
    private final Runnable callback;

    public SignalDispatcher(AdInvalidSignal signal, Runnable callback) {
        this.signal = signal;
        this.callback = callback;
    }

    public void dispatch() {
        AdLogger.d("SignalDispatcher", "signal " + signal.code + ": " + signal.reason);
        if (callback != null) {
            callback.run();
        }
    }
}
