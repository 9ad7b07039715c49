/*
 * Keeps no screen of its own; the ad object outlives it in a static field.
 */
package com.selleria.callernameanouncer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.selleria.callernameanouncer.fragments.VC_Main;

/**
 * Launcher: creates the interstitial ad the other screens share, then opens the home screen.
 */
public class SplashActivity extends Activity {

    public static GGInterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interstitialAd = new GGInterstitialAd();
        startActivity(new Intent(this, VC_Main.class));
        // Finishing here drops the launcher from the back stack, so back from home does not return
        // to it.
        finish();
    }
}
