/*
 * Covers adding an alarm end to end: opening Add_Clock from the main screen, picking a ring in
 * Music_Select and saving. It then checks the stored Clock, the scheduled AlarmManager entry and
 * the main list. pick plays the system's part by handing Music_Select's result to Add_Clock, and
 * save reads the newest stored Clock. Each test agrees and opens the main screen anew.
 */
package com.tormeren.clock.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.tormeren.clock.R;
import com.tormeren.clock.app.activity.NewMainActivity;
import com.tormeren.clock.app.activity.RingActivity;
import com.tormeren.clock.app.bean.Clock;
import com.tormeren.clock.app.view.Add_Clock;
import com.tormeren.clock.app.view.Music_Select;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClockTest {

    /**
     * Set by openAddClock and kept so a test can read the main list or open a second Add_Clock.
     */
    private NewMainActivity main;

    private Add_Clock openAddClock() {
        main = AppStart.agree();
        return AppStart.addClock(main);
    }

    /**
     * Picks row name of the given set in Music_Select, taps the views then and goes back unless one
     * of them closed it; Add_Clock gets the result.
     */
    private Intent pick(Add_Clock add, int set, String name, int... then) {
        add.findViewById(R.id.tv_music).performClick();
        // The intent Add_Clock started for a result; it carries the current ring name.
        Intent request = shadowOf(add).getNextStartedActivityForResult().intent;
        Music_Select select = AppStart.open(request, Music_Select.class);
        select.findViewById(set).performClick();
        AppStart.idle();
        if (name != null) {
            ListView list = select.findViewById(R.id.list_view);
            int position = 0;
            // Walks the adapter until an item equals name; name must be present, or the index runs
            // past the end.
            while (!name.equals(list.getAdapter().getItem(position))) {
                position++;
            }
            shadowOf(list).performItemClick(position);
            AppStart.idle();
            assertEquals(((TextView) list.getChildAt(position)).getText(), name);
            // Only the picked row may have select_row as its background, and every other row
            // colour 0; each row's background must be a ColorDrawable.
            for (int row = 0; row < list.getChildCount(); row++) {
                int marked = ((ColorDrawable) list.getChildAt(row).getBackground()).getColor();
                assertEquals(row == position ? select.getColor(R.color.select_row) : 0, marked);
            }
        }
        for (int view : then) {
            select.findViewById(view).performClick();
        }
        // A view such as R.id.back may already have finished it; otherwise back ends it with
        // whatever result it set.
        if (!select.isFinishing()) {
            select.onBackPressed();
        }
        // Robolectric does not pass the result between activities built separately, so it is
        // handed to Add_Clock here.
        shadowOf(add).receiveResult(request, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        return request;
    }

    private Clock save(Add_Clock add) {
        add.findViewById(R.id.tv_save).performClick();
        AppStart.idle();
        assertTrue(add.isFinishing());
        List<Clock> clocks = LitePal.findAll(Clock.class);
        // The last of the stored clocks is taken as the one just saved.
        return clocks.get(clocks.size() - 1);
    }

    @Test
    public void addedAlarmIsListedAndScheduledForTheNextTimeItComes() {
        Add_Clock add = openAddClock();
        // One minute ago, so the picked time has already passed and must move to tomorrow. At
        // 10:00:30 the picker gets 09:59, the alarm is 09:59:00 tomorrow, and the wait is 23 h 58
        // min 30 s, inside the checked range.
        Calendar past = Calendar.getInstance();
        past.add(Calendar.MINUTE, -1);
        TimePicker picker = add.findViewById(R.id.time_picker);
        picker.setHour(past.get(Calendar.HOUR_OF_DAY));
        picker.setMinute(past.get(Calendar.MINUTE));
        // rb_number is the mode that the list row names 数学题.
        add.findViewById(R.id.rb_number).performClick();
        Clock clock = save(add);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) add.getSystemService(Activity.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        long wait = alarm.getTriggerAtMs() - System.currentTimeMillis();
        assertTrue(wait > 23 * 3600_000L && wait <= 24 * 3600_000L);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // The trigger's hour and minute, zero-padded, must equal the stored time text, with the
        // seconds cleared.
        assertEquals(clock.getTime(), String.format("%02d:%02d", at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)));
        assertEquals(0, at.get(Calendar.SECOND));
        // The PendingIntent's saved intent shows the receiver and the id extra that Add_Clock put
        // in.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());
        assertEquals(clock.getBaseObjId(), fired.getLongExtra("id", 0));

        RecyclerView list = main.findViewById(R.id.rcyview);
        // An entry hides the empty notice and fills row 0 with the time, the default ring, the
        // mode and 开启.
        assertEquals(View.GONE, main.findViewById(R.id.tv_nodata).getVisibility());
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals(clock.getTime(), ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("DuDu_女生版", ((TextView) row.findViewById(R.id.tv_music)).getText().toString());
        assertEquals("数学题", ((TextView) row.findViewById(R.id.tv_mode)).getText().toString());
        assertEquals("开启", ((TextView) row.findViewById(R.id.tv_state)).getText().toString());
        assertEquals(R.raw.xl1, clock.getMusicId());
        // After the clock tab's view is rebuilt, the list still holds the one clock.
        View again = AppStart.reattach(main.getSupportFragmentManager().getFragments().get(0));
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.rcyview)).getAdapter().getItemCount());

        // On the main screen, iv_add shares the app rather than adding an alarm; the chooser wraps
        // a text that starts with the app name.
        main.findViewById(R.id.iv_add).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT)
                .startsWith(RuntimeEnvironment.getApplication().getString(R.string.app_name)));
    }

    @Test
    public void builtInRingIsPreviewedOnceAndComesBackToTheAlarm() {
        List<ShadowMediaPlayer> players = AppStart.players();
        // No device files, so only the built-in rings can be picked.
        AppStart.audio();
        Add_Clock add = openAddClock();
        Intent request = pick(add, R.id.qiguai, "Windows_Music");

        assertEquals("DuDu_女生版", request.getStringExtra("musicname"));
        // Exactly one player is made, with qg3 as its source and started, so the tap previews the
        // ring once.
        assertEquals(1, players.size());
        assertEquals(R.raw.qg3, players.get(0).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        assertEquals("Windows_Music", ((TextView) add.findViewById(R.id.tv_music)).getText().toString());
        Clock clock = save(add);
        // flag 1 and qg3 come back from Music_Select into the saved clock.
        assertEquals(1, clock.getFlag());
        assertEquals(R.raw.qg3, clock.getMusicId());
    }

    @Test
    public void deviceAudioRingComesBackByNameAndPathAndRingsFromTheFile() throws Exception {
        List<ShadowMediaPlayer> players = AppStart.players();
        // Two device files; the pick must return the path that pairs with the chosen name.
        AppStart.audio("morning.mp3", "/sdcard/Music/morning.mp3", "birds.mp3", "/sdcard/Music/birds.mp3");
        Add_Clock add = openAddClock();
        pick(add, R.id.bendi, "birds.mp3");

        assertEquals("birds.mp3", ((TextView) add.findViewById(R.id.tv_music)).getText().toString());
        Clock clock = save(add);
        assertEquals(2, clock.getFlag());
        assertEquals("/sdcard/Music/birds.mp3", clock.getMusicPath());

        // Firing the alarm's PendingIntent by hand lets AlarmReceiver run; the application then
        // starts RingActivity, which must play the stored file.
        shadowOf((AlarmManager) add.getSystemService(Activity.ALARM_SERVICE)).getNextScheduledAlarm().operation.send();
        AppStart.idle();
        AppStart.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), RingActivity.class);
        assertEquals(DataSource.toDataSource("/sdcard/Music/birds.mp3"), players.get(0).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    }

    @Test
    public void thePickComesBackAsItsOwnKindAfterTheListIsSwitched() {
        AppStart.players();
        AppStart.audio("birds.mp3", "/sdcard/Music/birds.mp3");
        Add_Clock add = openAddClock();
        // After a device file is picked, switching to the built-in list before leaving must not
        // change the pick's kind.
        pick(add, R.id.bendi, "birds.mp3", R.id.xiangling);
        Clock device = save(add);
        assertEquals("birds.mp3", device.getMusicName());
        assertEquals(2, device.getFlag());
        assertEquals("/sdcard/Music/birds.mp3", device.getMusicPath());

        // A second Add_Clock from the same main screen starts again from the default ring.
        add = AppStart.addClock(main);
        // The reverse case: a built-in pick, a switch to device files, then back, which finishes
        // Music_Select so pick skips its own back press.
        pick(add, R.id.xiangling, "超好听的纯音乐", R.id.bendi, R.id.back);
        Clock builtIn = save(add);
        assertEquals("超好听的纯音乐", builtIn.getMusicName());
        assertEquals(1, builtIn.getFlag());
        assertEquals(R.raw.xl2, builtIn.getMusicId());
    }

    @Test
    public void backWithoutAPickKeepsTheRing() {
        AppStart.audio();
        Add_Clock add = openAddClock();
        // With name null, the list is opened but no row is tapped, so the result carries no pick.
        pick(add, R.id.xiangling, null);

        assertEquals("DuDu_女生版", ((TextView) add.findViewById(R.id.tv_music)).getText().toString());
        assertEquals(R.raw.xl1, save(add).getMusicId());
    }
}
