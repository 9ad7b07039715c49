/*
 * Robolectric checks of the announcement end to end: a phone-state broadcast reaches
 * phoneStateReceiver, which starts talkingServices, whose speech is read back from the shadow
 * TextToSpeech. Contacts come from a fake provider registered before each test, and settings go
 * through the file VC_Call writes.
 */
package com.selleria.callernameanouncer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.speech.tts.TextToSpeech;
import android.telephony.TelephonyManager;

import com.selleria.callernameanouncer.fragments.VC_Call;
import com.selleria.callernameanouncer.services.talkingServices;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CallAnnouncementTest {

    /**
     * The service's default opening and closing texts; parts are joined with no separator, so the
     * expected text reads "...Call From AliceHave a Nice Day ".
     */
    private static final String BEFORE = "Hello Boss. You have Call From ", AFTER = "Have a Nice Day ";

    /** The phone's contacts: Alice at 5551234. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Built on the caller's projection and filled by position, so the lookup must ask for
            // exactly three columns, or addRow throws IllegalArgumentException.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Matches on the URI's last path segment, the looked-up number; any other number gives
            // an empty cursor, an unknown caller.
            if (uri.getLastPathSegment().equals("5551234")) cursor.addRow(new Object[]{"Alice", "5551234", 1});
            return cursor;
        }

        /**
         * Only query is reached; the rest satisfy ContentProvider.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void phone() {
        // Registered under the real contacts authority, so the service's lookup lands in Contacts;
        // READ_CONTACTS stays granted unless a test denies it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    private void phoneState(String state, String number) {
        // Broadcasts are delivered on the main looper, so the idle below is what runs the
        // receiver; a null number still goes in as an extra.
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the service as the app starts it, with the speech engine ready, and returns what it said. */
    private static String spoken(Intent intent) {
        // onStartCommand runs before the engine reports SUCCESS, so the service has the number
        // before it can speak.
        TextToSpeech tts = Robolectric.buildService(talkingServices.class, intent).create().startCommand(0, 1).get().textToSpeech;
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return shadowOf(tts).getLastSpokenText();
    }

    private static String spoken(String number) {
        return spoken(new Intent().putExtra("NAME", number));
    }

    @Test
    public void ringingCallFromContactIsAnnouncedByName() {
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "5551234");
        assertEquals(BEFORE + "Alice" + AFTER, spoken(shadowOf(app).getNextStartedService()));
    }

    @Test
    public void announcementRules() {
        // No contact matches 5550000, so the unknown-caller text takes the name's place; 12 is
        // spoken as given even with SpeakUnKnownName off.
        assertEquals(BEFORE + "Some Body " + AFTER, spoken("5550000"));
        assertEquals(BEFORE + "12" + AFTER, spoken("12"));
        var prefs = app.getSharedPreferences("com.selleria.callernameanouncer", 0);
        // commit writes at once; RepeatTimes 1 says opening and name twice, the closing text once.
        prefs.edit().putInt("RepeatTimes", 1).commit();
        assertEquals(BEFORE + "Alice" + BEFORE + "Alice" + AFTER, spoken("5551234"));
        // With SpeakUnKnownName on, the unknown number itself is spoken.
        prefs.edit().putInt("RepeatTimes", 0).putBoolean("SpeakUnKnownName", true).commit();
        assertEquals(BEFORE + "5550000" + AFTER, spoken("5550000"));
        // Without READ_CONTACTS the number is spoken even with the flag off.
        shadowOf(app).denyPermissions(Manifest.permission.READ_CONTACTS);
        prefs.edit().putBoolean("SpeakUnKnownName", false).commit();
        assertEquals(BEFORE + "5550000" + AFTER, spoken("5550000"));
    }

    @Test
    public void callStatesStartAndStopTheService() {
        // Ringing without a number starts nothing; idle asks for a stop though none runs.
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, null);
        assertNull(shadowOf(app).getNextStartedService());
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);
        assertEquals(talkingServices.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        AudioManager audio = app.getSystemService(AudioManager.class);
        // The ring volume set before the service runs must be the same after destroy, and destroy
        // shuts the speech engine down.
        audio.setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        var service = Robolectric.buildService(talkingServices.class, new Intent().putExtra("NAME", "1")).create().startCommand(0, 1);
        TextToSpeech tts = service.get().textToSpeech;
        service.destroy();
        assertTrue(shadowOf(tts).isShutdown());
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_RING));
    }

    @Test
    public void callScreenSavesWhatIsSpoken() {
        VC_Call screen = Robolectric.setupActivity(VC_Call.class);
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        // An empty count fails to parse, so this save stores the loaded texts and leaves
        // RepeatTimes unset.
        screen.repeatTimes.setText("");
        screen.findViewById(R.id.save).performClick();
        screen.textBefore.setText("Call from ");
        screen.repeatTimes.setText("1");
        screen.findViewById(R.id.save).performClick();
        // The service reads the saved values at once: the new opening twice, then the default
        // closing.
        assertEquals("Call from AliceCall from Alice" + AFTER, spoken("5551234"));
    }
}
