// Stand-in for the GreedyGame ad SDK's native ad view: no ad server is reached here, so every
// request runs until RequestTimeoutTimer fails it.
package com.greedygame.core.adview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.AdListener;
import unnamed.AdRequest;
import unnamed.RequestTimeoutTimer;

public class GGAdview extends FrameLayout {

    public GGAdview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Requests an ad for this slot; the listener hears how the request ends. */
    public void w(AdListener listener) {
        AdRequest request = new AdRequest("GGAdview",
                new AdRequest.PubConfig(getResources().getResourceEntryName(getId())), listener);
        new RequestTimeoutTimer(request, 5000, 1000).start();
    }
}
