/*
 * Robolectric checks of the screens around the announcement: the launcher hand-off, the home
 * screen's permission request and buttons, the instruction and volume screens, and the ad slot
 * timeout. Started activities are read back one at a time from each shadow's queue, so asserts
 * must follow the order of clicks.
 */
package com.selleria.callernameanouncer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selleria.callernameanouncer.fragments.VC_Call;
import com.selleria.callernameanouncer.fragments.VC_Instruction;
import com.selleria.callernameanouncer.fragments.VC_Main;
import com.selleria.callernameanouncer.fragments.VC_Volume;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * setupActivity runs create through resume, so whatever home does while being created has
     * already happened.
     */
    private static VC_Main home() {
        return Robolectric.setupActivity(VC_Main.class);
    }

    /**
     * Pops the oldest unread start; with none left it returns null and this throws
     * NullPointerException.
     */
    private static String nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launchCreatesInterstitialAndOpensHome() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertNotNull(SplashActivity.interstitialAd);
        assertEquals(VC_Main.class.getName(), nextStarted(splash));
        // finish was called in onCreate, so the activity is already finishing after setup.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeAsksOnlyForMissingPermissions() {
        // With READ_PHONE_STATE granted, only the other two are asked, in this order, under code
        // 1; once all three are granted home asks nothing and the last request is null.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        var request = shadowOf(home()).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.FOREGROUND_SERVICE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.FOREGROUND_SERVICE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertNull(shadowOf(home()).getLastRequestedPermission());
    }

    @Test
    public void homeButtonsOpenTheirScreens() {
        VC_Main home = home();
        home.callButton.performClick();
        assertEquals(VC_Call.class.getName(), nextStarted(home));
        home.volumeButton.performClick();
        assertEquals(VC_Volume.class.getName(), nextStarted(home));
        home.ttsButton.performClick();
        // The TTS button opens system settings by action, with no component, so the action is
        // compared instead.
        assertEquals("com.android.settings.TTS_SETTINGS", shadowOf(home).getNextStartedActivity().getAction());
        home.instructionButton.performClick();
        assertEquals(VC_Instruction.class.getName(), nextStarted(home));
        home.backButton.performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void instructionScreenTellsHowAndBackLeaves() {
        VC_Instruction screen = Robolectric.setupActivity(VC_Instruction.class);
        // Checks only that the text mentions the Call screen, not its wording.
        assertTrue(((TextView) screen.findViewById(R.id.instruction_text)).getText().toString().contains("Call screen"));
        screen.findViewById(R.id.back_instruction).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void volumeBarsShowAndSetTheirStreams() {
        AudioManager audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
        // Volumes 3, 4 and 5 are set before the screen exists, so bar i must show 3 + i from
        // creation; setting it to 1 + i then writes 1, 2 and 3 to the streams.
        audio.setStreamVolume(AudioManager.STREAM_RING, 3, 0);
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 4, 0);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        VC_Volume screen = Robolectric.setupActivity(VC_Volume.class);
        SeekBar[] bars = {screen.ringerSeekBar, screen.alarmSeekBar, screen.musicSeekBar};
        int[] streams = {AudioManager.STREAM_RING, AudioManager.STREAM_ALARM, AudioManager.STREAM_MUSIC};
        for (int i = 0; i < bars.length; i++) {
            assertEquals(audio.getStreamMaxVolume(streams[i]), bars[i].getMax());
            assertEquals(3 + i, bars[i].getProgress());
            // setProgress from code reports fromUser false, so the bars' listener must act on such
            // changes too.
            bars[i].setProgress(1 + i);
            assertEquals(1 + i, audio.getStreamVolume(streams[i]));
        }
        screen.backButton.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void adSlotRequestTimesOut() {
        home();
        // With no server to answer, the stub ad view's request times out within these 6 s; the log
        // names the slot by its view's id entry name, ggAdView_native.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(ShadowLog.getLogsForTag("GGAdview").stream().anyMatch(log ->
                log.msg.contains("timed out") && log.msg.contains("ggAdView_native")));
    }
}
