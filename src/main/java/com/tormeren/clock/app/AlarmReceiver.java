/*
 * Turns the alarm broadcast into the ring screen, passing the clock id across so RingActivity can
 * load that clock.
 */
package com.tormeren.clock.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tormeren.clock.app.activity.RingActivity;

/**
 * Receives the alarm that Add_Clock schedules and opens the ring screen for its clock.
 */
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent ring = new Intent(context, RingActivity.class);
        ring.putExtra("id", intent.getLongExtra("id", 0));
        // A receiver's context is not an activity, so starting one from here needs a new task.
        ring.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(ring);
    }
}
