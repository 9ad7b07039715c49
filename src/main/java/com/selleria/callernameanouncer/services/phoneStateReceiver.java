/*
 * Holds no state between broadcasts: each is judged only by its own state and number extras.
 */
package com.selleria.callernameanouncer.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Starts talkingServices with the caller's number when a call rings, and stops it when the call
 * is answered or ends.
 */
public class phoneStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // One explicit intent serves both branches; stopping matches by component, so it needs no
        // extras.
        Intent service = new Intent(context, talkingServices.class);
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE))) {
            String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
            // From API 28 a ringing broadcast also comes without the number: nothing to say then.
            if (number == null) return;
            // The key is NAME but the value is the raw number; talkingServices looks it up among
            // the contacts.
            service.putExtra("NAME", number);
            // talkingServices calls startForeground from API 26.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) context.startForegroundService(service);
            else context.startService(service);
        } else {
            // Off-hook, idle or a missing state all land here; stopping a service that is not
            // running does nothing.
            context.stopService(service);
        }
    }
}
