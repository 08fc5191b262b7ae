/*
 * Follows one night from the night tab. Starting sleep opens StartSleepActivity; ending it stores
 * a SleepBean and lists it with start, end and length, while leaving by back stores nothing. The
 * night tab's view is kept in night, so both tests can check it after the sleep screen has closed.
 */
package com.tormeren.clock.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormeren.clock.R;
import com.tormeren.clock.app.activity.NewMainActivity;
import com.tormeren.clock.app.activity.StartSleepActivity;
import com.tormeren.clock.app.bean.SleepBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

/** The app's own classes are instrumented so that their clock is the one the test advances. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.tormeren.clock.app")
public class NightTest {
    private View night;

    private StartSleepActivity startSleep() {
        NewMainActivity main = AppStart.agree();
        main.findViewById(R.id.ll_tab4).performClick();
        AppStart.idle();
        night = main.getSupportFragmentManager().getFragments().get(1).getView();
        // The tab shows its empty notice before any sleep is stored.
        assertEquals(View.VISIBLE, night.findViewById(R.id.tv_nodata).getVisibility());
        night.findViewById(R.id.tv_start_sleep).performClick();
        return AppStart.open(shadowOf(main).getNextStartedActivity(), StartSleepActivity.class);
    }

    @Test
    public void endedSleepIsSavedAndListed() throws Exception {
        StartSleepActivity sleep = startSleep();
        String started = ((TextView) sleep.findViewById(R.id.tv_start_time)).getText().toString();
        // Ninety minutes of looper time; the app's instrumented clock moves with it, so the record
        // spans 1 h 30 min.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(90));

        sleep.findViewById(R.id.tv_end).performClick();
        assertTrue(sleep.isFinishing());
        // The list may be filled by work off the main thread, so this waits up to 100 rounds of 20
        // ms of real time, idling the looper each round.
        for (int i = 0; i < 100 && night.findViewById(R.id.rcyview).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            AppStart.idle();
        }
        assertEquals(View.GONE, night.findViewById(R.id.tv_nodata).getVisibility());
        RecyclerView list = night.findViewById(R.id.rcyview);
        View row = list.getLayoutManager().findViewByPosition(0);
        SleepBean bean = LitePal.findAll(SleepBean.class).get(0);
        SimpleDateFormat time = new SimpleDateFormat("HH:mm", Locale.CHINA);
        // The screen's start text and the row's time range are both formatted as HH:mm from the
        // stored times.
        assertEquals("入睡时间 " + time.format(new Date(bean.getStartTime())), started);
        assertEquals(time.format(new Date(bean.getStartTime())) + "-" + time.format(new Date(bean.getEndTime())),
                ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        // 90 minutes shows as 1 hour and 30 minutes.
        assertEquals("1小时30分钟", ((TextView) row.findViewById(R.id.tv_duration)).getText().toString());
    }

    @Test
    public void backLeavesNoRecord() {
        StartSleepActivity sleep = startSleep();
        // Back finishes the screen without saving, so the table stays empty and the empty notice
        // remains.
        sleep.onBackPressed();
        AppStart.idle();

        assertTrue(sleep.isFinishing());
        assertTrue(LitePal.findAll(SleepBean.class).isEmpty());
        assertEquals(View.VISIBLE, night.findViewById(R.id.tv_nodata).getVisibility());
    }
}
