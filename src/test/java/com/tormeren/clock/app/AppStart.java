package com.tormeren.clock.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.tormeren.clock.R;
import com.tormeren.clock.app.activity.NewMainActivity;
import com.tormeren.clock.app.activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Starts the app as a user does: the launcher, 同意, then the main screen. */
public class AppStart {
    public static NewMainActivity agree() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        return open(shadowOf(splash).getNextStartedActivity(), NewMainActivity.class);
    }

    /** Opens the activity that an intent started, as the system would. */
    public static <T extends Activity> T open(Intent intent, Class<T> type) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
