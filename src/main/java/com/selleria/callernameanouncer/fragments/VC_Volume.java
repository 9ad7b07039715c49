/*
 * Volume screen with three seek bars bound to the ringer, alarm and media streams of the system
 * AudioManager. On creation it may show the interstitial held statically on SplashActivity,
 * attaches a listener with empty callbacks to the native ad view, and wires the back image to
 * onBackPressed. Each bar is sized to its stream's maximum and set to the current level before its
 * listener is attached, so start-up writes no volume back. After that, every progress change is
 * pushed straight to the matching stream.
 */
package com.selleria.callernameanouncer.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.greedygame.core.adview.GGAdview;
import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.selleria.callernameanouncer.R;
import com.selleria.callernameanouncer.SplashActivity;

import unnamed.AdError;
import unnamed.AdListener;
import unnamed.BaseAdActivity;

public class VC_Volume extends BaseAdActivity {

    public AudioManager audioManager;
    
    public ImageView backButton;
    public SeekBar ringerSeekBar = null;
    public SeekBar alarmSeekBar = null;
    public SeekBar musicSeekBar = null;
    
    @Override
    public void onBackPressed() {
    	super.onBackPressed();
    }
    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);

        setContentView(R.layout.vc_volume);

        // The interstitial is shared through a static field of SplashActivity; it is read into a
        // local, checked for null and for a(), and only then is g() called on it.
        GGInterstitialAd loadedInterstitial = SplashActivity.interstitialAd;
        if (loadedInterstitial != null && loadedInterstitial.a()) {
            SplashActivity.interstitialAd.g();
        }

         ((GGAdview) findViewById(R.id.ggAdView_native)).w(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailed(AdError adError) {

            }

            @Override
            public void onAdImpression() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed() {

            }
        });
        
            backButton=findViewById(R.id.back_volume);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View p1)
            {
                onBackPressed();
            }
        });
         
        audioManager = (AudioManager) getApplicationContext()
        .getSystemService(Context.AUDIO_SERVICE);
        
        
           //Set SeekBar For Ringer
        
        int maxLevel2 = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
        // The numeric suffixes pair levels with bars: 2 is the ringer (seekBar2), 4 the alarm
        // (seekBar4) and 3 media (seekBar3).
        int currentLevel2 = audioManager.getStreamVolume(AudioManager.STREAM_RING);
		  
        int maxLevel4 = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);
        int currentLevel4 = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
        
        int maxLevel3 = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentLevel3 = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		  
        ringerSeekBar = findViewById(R.id.seekBar2);
        alarmSeekBar = findViewById(R.id.seekBar4);
       musicSeekBar = findViewById(R.id.seekBar3);
        
        // Max is set before progress because a SeekBar clamps progress to its current max.
        ringerSeekBar.setMax(maxLevel2);
        ringerSeekBar.setProgress(currentLevel2);
        
         
        alarmSeekBar.setMax(maxLevel4);
        alarmSeekBar.setProgress(currentLevel4); 
           
        musicSeekBar.setMax(maxLevel3);
        musicSeekBar.setProgress(currentLevel3); 
		        
        // Progress maps one-to-one onto stream level because the bar runs from 0 to the stream
        // maximum; with a maximum of 7, dragging to 3 sets the ringer to level 3.
        ringerSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
					
				}
				
				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
					
				}
				
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					// Only the ringer change is wrapped. Any exception it throws is dropped, so
					// the bar keeps its new position while the stream keeps its old level.
					try {
					audioManager.setStreamVolume(AudioManager.STREAM_RING, progress,6);
				}catch(Exception e) {  }
				}
			});

        //Set SeekBar For Alarm
        
        alarmSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
					
				}
				
				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
					
				}
				
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					// Unlike the ringer bar, an exception here propagates out of the listener.
					audioManager.setStreamVolume(AudioManager.STREAM_ALARM, progress,6);
				}
			});
			//Set SeekBar For Media
        
        musicSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                
            }
            
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                
            }
            
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is ignored, so any later programmatic setProgress on this bar also
                // changes the media volume.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress,6);
            }
        });
    }
}
