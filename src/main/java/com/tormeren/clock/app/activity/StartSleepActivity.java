/*
 * Times one sleep session. startTime is taken once in onCreate, and the end button stores the
 * start and end pair as a SleepBean through CurrencyDaoManager, notifies local receivers and
 * closes.
 */
package com.tormeren.clock.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tormeren.clock.R;
import com.tormeren.clock.app.bean.SleepBean;
import com.tormeren.clock.app.db.CurrencyDaoManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Sleep starts when this screen opens. 结束 saves the night and sends "com.tormeren.ccccssss";
 * back leaves without a record.
 */
public class StartSleepActivity extends BActivity {
    long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_sleep);
        // Fixed at creation, so the record spans from opening this screen to tapping end; if the
        // activity is recreated, the start resets.
        startTime = System.currentTimeMillis();
        TextView tv_start_time = findViewById(R.id.tv_start_time);
        // Shows only HH:mm, for example 23:05, and no date.
        tv_start_time.setText("入睡时间 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(startTime)));
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_end).setOnClickListener(v -> {
            // The end time is read at the tap, so the stored night runs from start to now.
            new CurrencyDaoManager().insert(new SleepBean(startTime, System.currentTimeMillis()));
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.tormeren.ccccssss"));
            finish();
        });
    }
}
