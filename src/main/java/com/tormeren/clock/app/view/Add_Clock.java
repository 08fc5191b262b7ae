/*
 * Collects the alarm's settings in fields: a default built-in ring, replaced by whatever
 * Music_Select returns, and a mode taken from the checked radio button. Saving stores a Clock
 * through LitePal first, because its stored id is both the extra AlarmReceiver gets and the
 * PendingIntent's request code. Only then does it set one exact wake-up alarm. The broadcast goes
 * only to receivers inside the app's own process, after the alarm is set.
 */
package com.tormeren.clock.app.view;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tormeren.clock.R;
import com.tormeren.clock.app.AlarmReceiver;
import com.tormeren.clock.app.beas.BeasActivity;
import com.tormeren.clock.app.bean.Clock;

import java.util.Calendar;

/**
 * New alarm: time, ring (picked in Music_Select) and close mode. 保存 stores it, schedules it for
 * the next time its hour and minute come and sends "com.tormeren.cccc".
 */
public class Add_Clock extends BeasActivity {
    private TimePicker timePicker;
    private TextView tv_music, tv_save;
    private RadioGroup rg_mode;
    String musicName = "DuDu_女生版";
    int musicId = R.raw.xl1;
    String musicPath;
    /**
     * flag 1 means musicId names a raw resource; any other value means musicPath holds a file
     * path, and onActivityResult reads the extras on that basis.
     */
    int flag = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_clock);
        // findview must run first, because the listeners set in onclick use tv_music and tv_save.
        findview();
        onclick();
        timePicker.setIs24HourView(true);
        tv_music.setText(musicName);
    }

    @Override
    public void findview() {
        timePicker = findViewById(R.id.time_picker);
        tv_music = findViewById(R.id.tv_music);
        tv_save = findViewById(R.id.tv_save);
        rg_mode = findViewById(R.id.rg_mode);
    }

    @Override
    public void onclick() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        tv_music.setOnClickListener(v -> {
            Intent intent = new Intent(this, Music_Select.class);
            intent.putExtra("musicname", musicName);
            startActivityForResult(intent, 1);
        });
        tv_save.setOnClickListener(v -> {
            Clock clock = new Clock();
            clock.setHour(timePicker.getHour());
            clock.setMinute(timePicker.getMinute());
            clock.setMusicName(musicName);
            clock.setMusicId(musicId);
            clock.setMusicPath(musicPath);
            clock.setFlag(flag);
            // Index of the checked button among rg_mode's children, so the mode follows the layout
            // order; with nothing checked, the lookup yields null and the index is -1.
            clock.setMode(rg_mode.indexOfChild(findViewById(rg_mode.getCheckedRadioButtonId())));
            clock.setOpen(true);
            clock.save();

            // Today at the picked hour and minute with seconds cleared; a time not after now moves
            // a day on. At 14:30:20, picking 14:30 gives 14:30:00, which has passed, so the alarm
            // is tomorrow at 14:30, while picking 14:31 keeps today.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, clock.getHour());
            calendar.set(Calendar.MINUTE, clock.getMinute());
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            Intent intent = new Intent(this, AlarmReceiver.class);
            intent.putExtra("id", clock.getBaseObjId());
            // Each clock's id gives its own request code, so alarms don't replace each other's
            // PendingIntent. Android 12 and later require a mutability flag on every
            // PendingIntent, and this one is immutable.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, (int) clock.getBaseObjId(), intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);

            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.tormeren.cccc"));
            finish();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1005 applies a pick; leaving the picker any other way keeps the current
        // ring. The request code is not checked.
        if (resultCode == 1005) {
            musicName = data.getStringExtra("music_name");
            flag = data.getIntExtra("flag", 1);
            if (flag == 1) {
                musicId = data.getIntExtra("rwenjian", R.raw.xl1);
            } else {
                musicPath = data.getStringExtra("music_path");
            }
            tv_music.setText(musicName);
        }
    }
}
