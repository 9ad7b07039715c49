/*
 * Fills the form from SharedPreferences when the screen is created and writes it back only on
 * Save, so leaving by Back discards edits. The permission request is not awaited, so the form
 * fills whatever the answer. The values written here shape the next call's announcement.
 */
package com.selleria.callernameanouncer.fragments;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import com.selleria.callernameanouncer.R;

import unnamed.BaseAdActivity;

/**
 * Settings of the call announcement, kept under the keys talkingServices reads.
 */
public class VC_Call extends BaseAdActivity {

    /**
     * Public and set by the tests directly; each is bound once in onCreate and read on every Save.
     */
    public EditText textBefore;
    public EditText repeatTimes;
    public EditText textAfter;
    public CheckBox speakUnknown;
    public EditText textUnknown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vc_call);
        // The announcement names the caller only with contacts permission; from API 28 the
        // caller's number also needs the call log permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED
                || PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED)) {
            // Both are asked together whenever either is missing; below API 23 they are granted at
            // install, so no request is made.
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALL_LOG}, 1);
        }
        // The same file and keys the service reads; final lets the Save listener capture it.
        final SharedPreferences prefs = getSharedPreferences("com.selleria.callernameanouncer", MODE_PRIVATE);
        textBefore = findViewById(R.id.text_before);
        repeatTimes = findViewById(R.id.repeat_times);
        textAfter = findViewById(R.id.text_after);
        speakUnknown = findViewById(R.id.speak_unknown);
        textUnknown = findViewById(R.id.text_unknown);
        // Same defaults as talkingServices.
        textBefore.setText(prefs.getString("TextBeforeAnnouncement", "Hello Boss. You have Call From "));
        // The count is of extra repeats: with 0 the opening text and name are said once, with 1
        // twice, then the closing text once.
        repeatTimes.setText(String.valueOf(prefs.getInt("RepeatTimes", 0)));
        textAfter.setText(prefs.getString("TextAfterAnnouncement", "Have a Nice Day "));
        // Checked, an unknown caller is announced by number instead of the unknown-caller text.
        speakUnknown.setChecked(prefs.getBoolean("SpeakUnKnownName", false));
        textUnknown.setText(prefs.getString("TextUnKnownAnnouncement", "Some Body "));

        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View p1)
            {
                SharedPreferences.Editor editor = prefs.edit()
                        .putString("TextBeforeAnnouncement", textBefore.getText().toString())
                        .putString("TextAfterAnnouncement", textAfter.getText().toString())
                        .putBoolean("SpeakUnKnownName", speakUnknown.isChecked())
                        .putString("TextUnKnownAnnouncement", textUnknown.getText().toString());
                // An empty, non-numeric or too large count keeps the stored one.
                try {
                    // Staged after the texts, so a bad count cannot stop them saving; "3" stores
                    // 3.
                    editor.putInt("RepeatTimes", Integer.parseInt(repeatTimes.getText().toString()));
                } catch (NumberFormatException e) { }
                // apply updates the in-memory values at once and writes to disk later, so a call
                // right after Save already hears the new text.
                editor.apply();
            }
        });
        findViewById(R.id.back_call).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View p1)
            {
                onBackPressed();
            }
        });
    }
}
