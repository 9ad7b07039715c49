/*
 * Countdown that ends an ad request taking too long. Each tick logs the time left. On expiry it
 * cancels and clears the request's pending callback, dispatches an AdInvalidSignal with the
 * timeout message and code 31, and finally marks the request failed with the same message.
 */
package unnamed;

import android.os.CountDownTimer;

import com.greedygame.core.signals.AdInvalidSignal;

public final class RequestTimeoutTimer extends CountDownTimer {

    public final AdRequest adRequest;

    public RequestTimeoutTimer(final AdRequest adRequest, final long millisInFuture, final long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.adRequest = adRequest;
    }

    @Override
    public void onFinish() {
        AdLogger.w(adRequest.tag, "Ad Request timed out as per setting."
                                  + "Cancelling request for " + adRequest.pubConfig.describe());


        if (adRequest.adCallback != null) {
            adRequest.adCallback.cancel();
        }

        // Cleared even when already null, so a timed-out request never keeps a callback.
        adRequest.adCallback = null;

        final AdInvalidSignal invalidSignal = new AdInvalidSignal(0L, null, null, null, null, "Request Timed out wrt pub config", 31, null);
        new SignalDispatcher(invalidSignal, null).dispatch();

        adRequest.fail("Request Timed out wrt pub config");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        AdLogger.d(adRequest.tag, "network request timeout pending time " + millisUntilFinished);
    }

}
