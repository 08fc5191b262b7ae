/*
 * Runs the alarm flow end to end under Robolectric, once for each way of closing an alarm: the
 * default button, a math answer, a picture tap and phone shakes. ring() saves an alarm in one
 * close mode on the add screen, fires the pending intent that was scheduled with AlarmManager, and
 * then opens the started RingActivity and its latest dialog. ring() fills the shared fields, and
 * assertRinging() and the tests read them, so each test must call ring() first. Each test tries
 * wrong close attempts first and checks that the alarm still rings, then makes the right attempt
 * and checks that it stopped.
 */
package com.tormeren.clock.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormeren.clock.R;
import com.tormeren.clock.app.activity.NewMainActivity;
import com.tormeren.clock.app.activity.RingActivity;
import com.tormeren.clock.app.view.Add_Clock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RingTest {
    private NewMainActivity main;
    /**
     * Only index 0 is ever read, as the player of the ring sound.
     */
    private List<ShadowMediaPlayer> players;
    private RingActivity ring;
    /**
     * Taken as the latest dialog right after RingActivity opens; every close attempt is made on
     * its views.
     */
    private Dialog dialog;

    /** Adds an alarm in the given close mode and fires its scheduled intent. */
    private void ring(int mode) throws Exception {
        players = AppStart.players();
        main = AppStart.agree();
        Add_Clock add = AppStart.addClock(main);
        // mode is the view id of one close-mode option, such as R.id.rb_number; it is clicked
        // before save so the alarm is stored in that mode.
        add.findViewById(mode).performClick();
        add.findViewById(R.id.tv_save).performClick();
        // Lets posted work run, so the saved alarm is scheduled before the alarm manager is read.
        AppStart.idle();
        // Sending the PendingIntent of the next scheduled alarm stands for the alarm time
        // arriving.
        shadowOf((AlarmManager) add.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation.send();
        AppStart.idle();
        // The activity started by the alarm is taken from the application's queue and brought up
        // as RingActivity.
        ring = AppStart.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), RingActivity.class);
        dialog = ShadowDialog.getLatestDialog();
    }

    /**
     * ringing true expects a STARTED player, a RingActivity that is not finishing and the on-state
     * text in the list; false expects END, a finishing activity and the off-state text, so all
     * three must change together.
     */
    private void assertRinging(boolean ringing) {
        AppStart.idle();
        // Every close mode uses the same sound, R.raw.xl1.
        assertEquals(R.raw.xl1, players.get(0).getSourceResId());
        assertEquals(ringing ? ShadowMediaPlayer.State.STARTED : ShadowMediaPlayer.State.END, players.get(0).getState());
        assertEquals(!ringing, ring.isFinishing());
        RecyclerView list = main.findViewById(R.id.rcyview);
        // Row 0 is the only alarm added; findViewByPosition returns null if that row is not laid
        // out, and the test then fails with a NullPointerException.
        TextView state = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_state);
        assertEquals(ringing ? "开启" : "关闭", state.getText().toString());
    }

    @Test
    public void defaultModeShowsTheTimeAndCloses() throws Exception {
        ring(R.id.rb_moren);
        assertRinging(true);
        TextView time = dialog.findViewById(R.id.text_time);
        // The dialog must show the same time text as the main screen.
        assertEquals(((TextView) main.findViewById(R.id.tv_time)).getText(), time.getText());

        dialog.findViewById(R.id.close_button).performClick();
        assertRinging(false);
    }

    @Test
    public void mathModeClosesOnlyOnTheRightSum() throws Exception {
        ring(R.id.rb_number);
        // The text is taken as three tokens split on spaces, and the first and third are added;
        // for an example text "12 + 7", the wrong answer is 20 and the right one is 19.
        String[] sum = ((TextView) dialog.findViewById(R.id.text_time)).getText().toString().split(" ");
        EditText answer = dialog.findViewById(R.id.number);

        // With the answer still empty, the close button must leave the alarm ringing.
        dialog.findViewById(R.id.close_button).performClick();
        assertRinging(true);
        // One more than the sum is a wrong answer, which must show the retry toast and keep
        // ringing.
        answer.setText(String.valueOf(Integer.parseInt(sum[0]) + Integer.parseInt(sum[2]) + 1));
        dialog.findViewById(R.id.close_button).performClick();
        assertEquals("答案不对，请再算一次", ShadowToast.getTextOfLatestToast());
        assertRinging(true);

        answer.setText(String.valueOf(Integer.parseInt(sum[0]) + Integer.parseInt(sum[2])));
        dialog.findViewById(R.id.close_button).performClick();
        assertRinging(false);
    }

    @Test
    public void photoModeClosesOnlyAfterThePictureIsTapped() throws Exception {
        ring(R.id.rb_photo);
        // Closing before the picture is tapped must show a toast and keep ringing.
        dialog.findViewById(R.id.close_button).performClick();
        assertEquals("请先点击图片", ShadowToast.getTextOfLatestToast());
        assertRinging(true);

        dialog.findViewById(R.id.img).performClick();
        dialog.findViewById(R.id.close_button).performClick();
        assertRinging(false);
    }

    @Test
    public void shakeModeCountsEachShakeOnceAndClosesAtTheLast() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        // The sensor is added before ring(), so it already exists when the ring screen starts.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowSensors.addSensor(accelerometer);
        ring(R.id.rb_yaoyiyao);
        TextView content = dialog.findViewById(R.id.content);
        // The count starts at 5.
        assertEquals("摇一摇手机，还剩5次", content.getText().toString());

        // One shake is three readings: a jump on x, a jump on x and y, then rest with only gravity
        // on z. Each group must lower the count by exactly one, so the second high reading must
        // not count as a second shake.
        float[][] moves = {{25, 0, 9.8f}, {25, 10, 9.8f}, {0, 0, 9.8f}};
        for (int shake = 0; shake < 5; shake++) {
            assertRinging(true);
            for (float[] move : moves) {
                shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                        .setSensor(accelerometer).setValues(move).build());
            }
            // After the first group (shake 0) the text reads 4 left, and so on down to 0.
            assertEquals("摇一摇手机，还剩" + (4 - shake) + "次", content.getText().toString());
        }
        // The fifth shake closes the alarm.
        assertRinging(false);
    }
}
