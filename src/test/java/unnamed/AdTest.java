/*
 * Checks AdPresenterBase's null checks and RequestTimeoutTimer's failing of a request that never
 * answers, with the ad stubs in place; the main looper's clock is advanced by hand, so nothing
 * waits in real time.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.CancellationSignal;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdTest {

    @Test
    public void presenterRefusesNull() {
        // The stub interfaces declare no methods, so empty anonymous classes satisfy them.
        MediationPresenter presenter = new MediationPresenter() { };
        AdViewHolder<Object> holder = new AdViewHolder<Object>() { };
        AdPresenterBase base = new AdPresenterBase(presenter, holder) {
            @Override public void start() { }
        };
        // Each null goes with the other argument valid, so each message names only the field
        // checked.
        NullPointerException e = assertThrows(NullPointerException.class, () -> new AdPresenterBase(null, holder) {
            @Override public void start() { }
        });
        assertTrue(e.getMessage().contains("mMediationPresenter"));
        e = assertThrows(NullPointerException.class, () -> new AdPresenterBase(presenter, null) {
            @Override public void start() { }
        });
        assertTrue(e.getMessage().contains("mGGAdView"));
        // A null set throws and leaves the holder from the constructor in place.
        assertThrows(NullPointerException.class, () -> base.setGgAdView(null));
        assertSame(holder, base.ggAdView);
    }

    @Test
    public void timeoutCancelsAndFailsTheRequest() {
        List<String> failures = new ArrayList<>();
        AdRequest request = new AdRequest("tag", new AdRequest.PubConfig("unit1"), new AdListener() {
            @Override public void onAdLoaded() { }
            @Override public void onAdFailed(AdError adError) { failures.add(adError.message); }
            @Override public void onAdImpression() { }
            @Override public void onAdClicked() { }
            @Override public void onAdClosed() { }
        });
        // Kept aside because the timeout clears request.adCallback, as asserted below.
        CancellationSignal callback = request.adCallback;
        new RequestTimeoutTimer(request, 5000, 1000).start();
        // After 3 s nothing has failed or been canceled; 3 s more passes the timeout, which fails
        // the request once, cancels the call and clears it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(failures.isEmpty());
        assertFalse(callback.isCanceled());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(List.of("Request Timed out wrt pub config"), failures);
        assertTrue(callback.isCanceled());
        assertNull(request.adCallback);
        String logs = ShadowLog.getLogs().toString();
        // The unit comes through PubConfig.describe and the signal code through SignalDispatcher's
        // log format.
        assertTrue(logs.contains("pending time") && logs.contains("for ad unit unit1") && logs.contains("signal 31"));
    }
}
