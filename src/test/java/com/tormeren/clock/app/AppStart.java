/*
 * Helpers the UI tests share to drive the app through Robolectric. They build each activity from
 * the intent the app really started and run pending main-looper work with idle. They also supply
 * media players and an audio list of their own. Most helpers consume the recorded queue of started
 * activities, so calls must follow the order in which the app starts its screens.
 */
package com.tormeren.clock.app;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tormeren.clock.R;
import com.tormeren.clock.app.activity.NewMainActivity;
import com.tormeren.clock.app.activity.SplashActivity;
import com.tormeren.clock.app.view.Add_Clock;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts the app as a user does: the launcher, 同意, then the main screen. */
public class AppStart {
    /**
     * Idles after setup, so the work the main screen posted while starting has run before tests
     * touch it.
     */
    public static NewMainActivity agree() {
        NewMainActivity main = mainScreen().get();
        idle();
        return main;
    }

    /** Agrees on the launcher and sets up the main screen that it starts. */
    public static ActivityController<NewMainActivity> mainScreen() {
        // setup runs create, start and resume, which shows the launcher's dialog; tv_ok of the
        // latest dialog is the agree button.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // Built from the intent the launcher itself started, so any extras it set reach the main
        // screen.
        return Robolectric.buildActivity(NewMainActivity.class, started(splash, NewMainActivity.class)).setup();
    }

    /** Destroys the fragment's view and makes a new one while the fragment itself stays. */
    public static View reattach(Fragment fragment) {
        // Each step commits at once, so the old view is gone before attach builds a new one; idle
        // then lets posted list work finish.
        fragment.getParentFragmentManager().beginTransaction().detach(fragment).commitNow();
        fragment.getParentFragmentManager().beginTransaction().attach(fragment).commitNow();
        idle();
        return fragment.getView();
    }

    /** The intent by which from started the given activity, among all that it started. */
    public static Intent started(Activity from, Class<? extends Activity> type) {
        Intent intent;
        // Takes started intents one by one and drops them, skipping any with no component or with
        // another class. If the queue empties first, the assertion fails and names the class.
        do {
            intent = shadowOf(from).getNextStartedActivity();
            assertNotNull(type.getSimpleName() + " was not started", intent);
        } while (intent.getComponent() == null || !type.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    /** Opens Add_Clock from the clock tab's add button. */
    public static Add_Clock addClock(NewMainActivity main) {
        main.findViewById(R.id.iv_xf_add).performClick();
        // Takes the very next started activity, so nothing else may have been started since the
        // previous one was taken.
        return open(shadowOf(main).getNextStartedActivity(), Add_Clock.class);
    }

    /** Opens the activity that an intent started, as the system would. */
    public static <T extends Activity> T open(Intent intent, Class<T> type) {
        // Idle afterwards lets the work posted during setup run before the activity is returned.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        // Runs whatever the main looper has due within the next 100 ms of its clock; later delayed
        // work stays queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Lets every sound play and collects each player the app makes, in order. */
    public static List<ShadowMediaPlayer> players() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every data source gets a 1000 ms track with no preparation delay, whatever the source
        // is.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The listener is static and fills the returned list as players are created, so call this
        // before the app makes any.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        return players;
    }

    /** Stands for the device's MediaStore, holding audio files as name, path pairs. */
    public static void audio(String... namesAndPaths) {
        // Names and paths alternate, so the count must be even; the array is static so that the
        // provider instance reads what was set here.
        Audio.files = namesAndPaths;
        // Registers Audio under MediaStore's authority, so the app's MediaStore queries reach it.
        Robolectric.setupContentProvider(Audio.class, MediaStore.AUTHORITY);
    }

    public static class Audio extends ContentProvider {
        static String[] files;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Ignores the uri, projection, selection and order. It always returns the same two
            // columns with one row per pair, and no rows when audio() got no arguments.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DATA});
            for (int i = 0; i < files.length; i += 2) {
                cursor.addRow(new Object[]{files[i], files[i + 1]});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Nothing is stored: writes change nothing and report no rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
