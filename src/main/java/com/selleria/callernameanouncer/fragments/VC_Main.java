/*
 * Main menu screen. On creation it inflates vc_main and, on API 23 and later, asks for any of
 * required_permissions not yet granted. It then gives the native ad view a listener whose
 * callbacks do nothing. Four text buttons open the call screen, the volume screen, the system
 * text-to-speech settings and the instruction screen as separate activities. The back image goes
 * through onBackPressed, and permission answers arrive later in onRequestPermissionsResult under
 * request code 1.
 */
package com.selleria.callernameanouncer.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import com.greedygame.core.adview.GGAdview;
import com.selleria.callernameanouncer.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdError;
import unnamed.AdListener;
import unnamed.BaseAdActivity;

public class VC_Main extends BaseAdActivity {

    public TextView callButton;
    public TextView volumeButton;
    public TextView ttsButton;
    public TextView instructionButton;
    public ImageView backButton;

    /**
     * Checked as one batch; only the entries still missing at start-up reach the system dialog.
     */
    public String[] required_permissions = {
         Manifest.permission.FOREGROUND_SERVICE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
/**
 * Returns true when there is nothing to ask, meaning a null array or every entry already granted.
 * Returns false once a request has been sent; the user's answer then comes asynchronously to
 * onRequestPermissionsResult with request code 1. For example, if only READ_PHONE_STATE is
 * missing, a one-element array holding it is requested.
 */
public boolean checkAndRequestPermissions(String[] permissions) {
    if (permissions == null) return true;
    // Collect the permissions that have not been granted yet.
    List<String> permissionList = new ArrayList<>();
    for (String permission : permissions) {
        if (PermissionChecker.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(permission);
        }
    }
    // If all permissions have been granted, do nothing.
    if (permissionList.isEmpty()) return true;
    // Request permissions that haven't been granted yet.
    String[] permissionArray = new String[permissionList.size()];
permissionList.toArray(permissionArray);
ActivityCompat.requestPermissions(this, permissionArray, 1);
    return false;
}
    @Override
    public void onBackPressed() {
    	super.onBackPressed();
    }
@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vc_main);
        // Runtime permission prompts exist only from API 23, so older devices skip the check; the
        // boolean result is not used here.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) checkAndRequestPermissions(required_permissions);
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

        // Each id must exist in vc_main, since findViewById returns null otherwise and the
        // setOnClickListener calls below would throw.
        callButton = findViewById(R.id.call_btn);
        volumeButton = findViewById(R.id.volume);
        ttsButton = findViewById(R.id.text_to_speech);
        instructionButton = findViewById(R.id.intruction);
        
        callButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View p1)
            {
            	Intent i = new Intent(getApplicationContext(),VC_Call.class);
                startActivity(i);
            }
        });
        volumeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View p1)
            {
            	Intent i = new Intent(getApplicationContext(),VC_Volume.class);
                startActivity(i);
            }
        });
        ttsButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View p1)
            {
              // No target class is set, so the system resolves the TTS settings action to
              // whichever screen handles it.
              Intent intent = new Intent();
              intent.setAction("com.android.settings.TTS_SETTINGS");
              startActivity(intent);
            	
            }
        });
        instructionButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View p1)
            {
            	Intent i = new Intent(getApplicationContext(),VC_Instruction.class);
                startActivity(i);
            }
        });
          
        
        backButton=findViewById(R.id.back_cat);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View p1)
            {
                // Sends the on-screen back image through the same onBackPressed path as the
                // hardware key.
                onBackPressed();
            }
        });
 
    }
    @Override
 public void onRequestPermissionsResult(int reqCode, String[] permissions, int[] grantResults) {
        // Only answers to the request from checkAndRequestPermissions (code 1) are looked at; an
        // empty result array, which the platform sends when a request is interrupted, is skipped.
        if (reqCode == 1 && grantResults.length > 0) {
            for (int i = 0; i < permissions.length; i++) {
                boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
        }
    }
}
