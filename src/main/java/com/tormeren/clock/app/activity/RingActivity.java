/*
 * onCreate loads the clock, starts its sound looping, then builds one dialog by mode and wires its
 * check to close(). Mode 3 instead registers this activity as the accelerometer listener and
 * counts shakes in onSensorChanged. Every path ends in close(), which releases the sensor and the
 * player, persists the clock and finishes. Because the dialog is not cancelable, back cannot skip
 * the check.
 */
package com.tormeren.clock.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tormeren.clock.app.bean.Clock;
import com.tormeren.clock.app.view.My_Dialog_MorenClose;
import com.tormeren.clock.app.view.My_Dialog_NumberClose;
import com.tormeren.clock.app.view.My_Dialog_PhotoClose;
import com.tormeren.clock.app.view.My_Dialog_YaoyiYaoClose;

import org.litepal.LitePal;

import java.io.IOException;
import java.util.Random;

/**
 * Rings the clock of the "id" extra in a loop and shows the dialog of its close mode. Closing stops
 * the sound, sets the clock off and sends "com.tormeren.cccc".
 */
public class RingActivity extends BActivity implements SensorEventListener {
    /**
     * The row loaded by the intent's id; close() writes open=false back to this same object.
     */
    Clock clock;
    MediaPlayer player;
    Dialog dialog;
    /**
     * Set by the picture dialog's tap hook; the confirm button closes only once this is true.
     */
    boolean tapped;
    /**
     * Whether the previous reading was above the threshold, so a shake counts only on a rising
     * edge.
     */
    boolean shaking;
    /**
     * Shakes still needed in mode 3; close() runs when this reaches 0.
     */
    int shakes = 5;
    /**
     * Non-null only in mode 3; onCreate tests it to write the starting count.
     */
    My_Dialog_YaoyiYaoClose shakeDialog;
    SensorManager sensorManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clock = LitePal.find(Clock.class, getIntent().getLongExtra("id", 0));
        // Flag 1 plays a bundled raw resource; any other flag plays the local file at musicPath.
        if (clock.getFlag() == 1) {
            player = MediaPlayer.create(this, clock.getMusicId());
        } else {
            player = new MediaPlayer();
            try {
                player.setDataSource(clock.getMusicPath());
                player.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The ring loops until close() stops it, so the alarm keeps sounding until the check is
        // passed.
        player.setLooping(true);
        player.start();
        switch (clock.getMode()) {
            case 1:
                // nextInt(90) gives 0..89, so each operand is in 10..99 and the sum in 20..198.
                // For example, 37 + 58 expects the text 95.
                int a = new Random().nextInt(90) + 10;
                int b = new Random().nextInt(90) + 10;
                My_Dialog_NumberClose number = new My_Dialog_NumberClose(this);
                number.setSet_time(() -> number.text_time.setText(a + " + " + b + " = ?"));
                number.setMyOnclick_out(() -> {
                    // The answer is compared as text, so input such as 095 does not match 95.
                    if (number.editText.getText().toString().equals(String.valueOf(a + b))) {
                        close();
                    } else {
                        Toast.makeText(this, "答案不对，请再算一次", Toast.LENGTH_SHORT).show();
                    }
                });
                dialog = number;
                break;
            case 2:
                My_Dialog_PhotoClose photo = new My_Dialog_PhotoClose(this);
                // In this mode the set_time hook marks the picture as tapped instead of setting
                // any text.
                photo.setSet_time(() -> tapped = true);
                photo.setMyOnclick_out(() -> {
                    if (tapped) {
                        close();
                    } else {
                        Toast.makeText(this, "请先点击图片", Toast.LENGTH_SHORT).show();
                    }
                });
                dialog = photo;
                break;
            case 3:
                shakeDialog = new My_Dialog_YaoyiYaoClose(this);
                dialog = shakeDialog;
                sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
                sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                        SensorManager.SENSOR_DELAY_UI);
                break;
            default:
                My_Dialog_MorenClose moren = new My_Dialog_MorenClose(this);
                moren.setSet_time(() -> moren.text_time.setText(clock.getTime()));
                moren.setMyOnclick_out(this::close);
                dialog = moren;
        }
        // Back and outside taps cannot dismiss the dialog; only close() does.
        dialog.setCancelable(false);
        dialog.show();
        if (shakeDialog != null) {
            showShakes();
        }
    }

    /**
     * Refreshes the remaining-shake text; it runs once at start and after each counted shake.
     */
    private void showShakes() {
        shakeDialog.content.setText("摇一摇手机，还剩" + shakes + "次");
    }

    /**
     * One shake is counted each time the acceleration rises above twice gravity.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        // The magnitude includes gravity, so a phone at rest reads about one g.
        float[] v = event.values;
        boolean over = Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]) > 2 * SensorManager.GRAVITY_EARTH;
        // Readings of 25, 25, 5, 25 count two shakes, because a second high reading in a row adds
        // nothing. The shakes > 0 test stops counting once close() has run.
        if (over && !shaking && shakes > 0) {
            shakes--;
            showShakes();
            if (shakes == 0) {
                close();
            }
        }
        // Updated on every event so the next reading can tell a new rise from a continued one.
        shaking = over;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Unregisters the sensor first so that no later event can reach close() again. Dismissing the
     * dialog before finish keeps its window from outliving the activity.
     */
    private void close() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        player.stop();
        player.release();
        clock.setOpen(false);
        // setOpen only changes the object; save() is what writes the off state to the table.
        clock.save();
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.tormeren.cccc"));
        dialog.dismiss();
        finish();
    }
}
