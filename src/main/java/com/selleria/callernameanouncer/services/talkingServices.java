/*
 * Background service that speaks the name of a caller. Each start command carries a number in the
 * NAME extra. The service turns it into a contact name when it may read contacts, and swaps bare
 * numbers for a stored phrase unless the user chose to hear them. It then builds the sentence from
 * a stored prefix, repeat count and suffix and speaks it through a fresh TextToSpeech engine. On
 * API 26 and later it runs in the foreground; onDestroy gives back audio focus, restores the saved
 * ring level and shuts the engine down.
 */
package com.selleria.callernameanouncer.services;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.ContactsContract;
import android.speech.tts.TextToSpeech;

import androidx.core.content.PermissionChecker;

import java.util.Locale;

public class talkingServices extends Service{
 // instance for tts
  public TextToSpeech textToSpeech; 
 public AudioManager audioManager;
 // The ring level before the first command lowered it; -1 until then.
 public int ringVolume = -1;
 public String announcementText;
  public String spkName;
    /**
     * Returning null means clients cannot bind; the service is driven only by start commands.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Notification channels exist only from API 26. On those versions the service registers
        // one and runs in the foreground with an empty-text notification under id 1; older
        // versions skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "my_channel_01";
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);

            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);

            Notification notification = new Notification.Builder(this, CHANNEL_ID)
                    .setContentTitle("")
                    .setContentText("")
                    .build();
            startForeground(1, notification);



        }
    }
    @Override
    public void onDestroy() {
        // audioManager is assigned only by a start command that records ringVolume right after it,
        // so a non-null manager means a saved level is there to restore.
        if(audioManager!=null) {
        audioManager.abandonAudioFocus(null);
        audioManager.setStreamVolume(AudioManager.STREAM_RING, ringVolume, 0);
        }
        if(textToSpeech!=null){
            textToSpeech.stop();
            textToSpeech.shutdown();
        }

        super.onDestroy();
    }
   /**
    * Returns the display name of the first contact whose number matches mobno, found through the
    * PhoneLookup filter URI with the number URL-encoded. The input comes back unchanged when the
    * query gives no cursor, no row or an empty name.
    */
   public final String lookupContactName(String mobno,Context mContext) {
        ContentResolver cr = mContext.getContentResolver();
       String name_result = mobno;
       Cursor cur = cr.query(Uri.withAppendedPath(
                    ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(mobno)),
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME,
                        ContactsContract.PhoneLookup.NUMBER,
                        ContactsContract.PhoneLookup.HAS_PHONE_NUMBER,
                        }, null, null, null);



        if (cur != null) {
            if (cur.moveToFirst()) {
                name_result = cur.getString(cur.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));

            }
            cur.close();
        }
        if(!name_result.equals("")) {
            return name_result;
        }
        else return mobno;

    }

    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        super.onCreate();
// A null intent, as after a sticky restart, skips all work, yet START_STICKY is still returned.
if(intent!=null) {
    SharedPreferences prefs_dflt = getApplicationContext().getSharedPreferences(
            "com.selleria.callernameanouncer", MODE_PRIVATE);

    String spk = intent.getStringExtra("NAME");

    // Below API 23 the lookup runs directly. From API 23 it runs only when READ_CONTACTS is
    // granted; otherwise the raw extra is spoken as given.
    if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        spkName = lookupContactName(spk, this);
        if (!prefs_dflt.getBoolean("SpeakUnKnownName", false)) {
            // Unless SpeakUnKnownName is true, a result made only of digits and longer than two
            // characters counts as unknown. For example, "5551234" becomes the
            // TextUnKnownAnnouncement text, while "12" or a contact name is kept.
            if (spkName.matches("[0-9]+") && spkName.length() > 2) {
                spkName = prefs_dflt.getString("TextUnKnownAnnouncement", "Some Body ");

            }
        }

    } else {
        if (PermissionChecker.checkSelfPermission(talkingServices.this, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            spkName = spk;

        } else {
            {
                spkName = lookupContactName(spk, this);
                if (!prefs_dflt.getBoolean("SpeakUnKnownName", false)) {
                    if (spkName.matches("[0-9]+") && spkName.length() > 2) {
                        spkName = prefs_dflt.getString("TextUnKnownAnnouncement", "Some Body ");
                    }
                }
            }


        }

    }
    audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

    // Sets the ring stream to level 2 with no flags each time a command arrives; onDestroy
    // puts back the level it had before the first.
    if (ringVolume < 0) ringVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
    audioManager.setStreamVolume(AudioManager.STREAM_RING, 2, 0);

    // The loop runs RepeatTimes + 1 times. With RepeatTimes 2 and name "Ann", the text is prefix
    // plus "Ann" three times in a row, followed once by TextAfterAnnouncement.
    announcementText = prefs_dflt.getString("TextBeforeAnnouncement", "Hello Boss. You have Call From ") + spkName;
    String repeatedText = "";
    for (int i = 0; i <= prefs_dflt.getInt("RepeatTimes", 0); i++) {
        repeatedText = repeatedText + announcementText;
    }
    announcementText = repeatedText + prefs_dflt.getString("TextAfterAnnouncement", "Have a Nice Day ");
    // A later command releases the engine of the one before it.
    if (textToSpeech != null) {
        textToSpeech.stop();
        textToSpeech.shutdown();
    }
    // Engine creation is asynchronous: onInit runs later and reads the fields at that moment. Any
    // status other than ERROR counts as ready, and speaking uses QUEUE_FLUSH, which drops anything
    // still queued on that engine.
    textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {

        @Override
        public void onInit(int status) {
            if (status != TextToSpeech.ERROR) {
                textToSpeech.setLanguage(Locale.UK);
                // The four-argument speak, with no params bundle and no utterance id, exists from
                // API 21; older devices use the three-argument form.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    textToSpeech.speak(announcementText, TextToSpeech.QUEUE_FLUSH, null, null);
                } else {
                    textToSpeech.speak(announcementText, TextToSpeech.QUEUE_FLUSH, null);
                }

            }
        }
    });

}
        // START_STICKY asks the system to recreate the service after it is killed, with a null
        // intent, which the check above absorbs.
        return START_STICKY;
    }
}
