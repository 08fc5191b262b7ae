/*
 * showFloatWindow either sends the user to the overlay-permission screen and returns, or adds a
 * full-screen view to the window manager. In the second case it starts a one-second CountDownTimer
 * that rewrites the remaining time and removes the view on finish. Nothing is returned, so the
 * caller cannot remove the window early, and each call adds a separate window and timer.
 */
package com.tormeren.clock.app.autonomy;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.tormeren.clock.R;

import java.util.Locale;

/**
 * The self-discipline lock: a full-screen overlay window counting down, removed when the time is
 * up. Without the overlay permission it opens the settings screen for it instead.
 */
public class FloatWindowManager {

    public void showFloatWindow(Context context, long time) {
        if (!Settings.canDrawOverlays(context)) {
            Toast.makeText(context, "请先开启悬浮窗权限", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        // Uses the application context's window manager, so the window is not tied to the calling
        // activity.
        WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        View view = LayoutInflater.from(context).inflate(R.layout.float_window, null);
        TextView tv_time = view.findViewById(R.id.tv_time);
        // TYPE_APPLICATION_OVERLAY draws above other apps. Flags of 0 leave the window focusable
        // and touchable, so it takes touches over the whole screen.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, 0, PixelFormat.TRANSLUCENT);
        windowManager.addView(view, params);
        new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds. For example, a first tick a few milliseconds under 3
                // 600 000 still shows 01:00:00, not 00:59:59.
                long seconds = (millisUntilFinished + 999) / 1000;
                tv_time.setText(String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
            }

            @Override
            public void onFinish() {
                // Removes the same view through the same manager that added it.
                windowManager.removeView(view);
            }
        }.start();
    }
}
