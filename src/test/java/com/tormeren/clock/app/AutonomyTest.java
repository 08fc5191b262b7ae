/*
 * Drives the self-discipline tab from tap to overlay. A row opens ConfirmDialog with a title for
 * its duration. With overlays allowed, OK puts a full-screen countdown window over the app;
 * without that permission, a toast and the system's overlay settings appear instead. overlays
 * reads the windows the shadow window manager holds, so each test sees only the overlay windows
 * the app added.
 */
package com.tormeren.clock.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormeren.clock.R;
import com.tormeren.clock.app.activity.NewMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AutonomyTest {

    /**
     * Opens the self-discipline tab, makes its view anew as a return to it may, and taps the rows
     * in turn; returns the confirm dialog.
     */
    private Dialog tap(int... rows) {
        NewMainActivity main = AppStart.agree();
        main.findViewById(R.id.ll_tab2).performClick();
        AppStart.idle();
        // The manager's second fragment is the tab opened here; the rebuilt view must still list
        // the 11 durations and answer taps.
        RecyclerView list = AppStart.reattach(main.getSupportFragmentManager().getFragments().get(1)).findViewById(R.id.rcyview);
        assertEquals(11, list.getAdapter().getItemCount());
        for (int row : rows) {
            // Each tap opens a dialog, so the latest dialog follows the last row tapped.
            list.getLayoutManager().findViewByPosition(row).performClick();
        }
        return ShadowDialog.getLatestDialog();
    }

    private List<View> overlays() {
        Context app = RuntimeEnvironment.getApplication();
        // Copies the list, so filtering does not change the window manager's own record.
        List<View> views = new ArrayList<>(((ShadowWindowManagerImpl) shadowOf((WindowManager) app.getSystemService(Context.WINDOW_SERVICE))).getViews());
        // Keeps only overlay windows, leaving out dialogs and activity windows.
        views.removeIf(view -> ((WindowManager.LayoutParams) view.getLayoutParams()).type
                != WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        return views;
    }

    @Test
    public void confirmedDurationCoversTheScreenAndCountsDownToTheEnd() {
        ShadowSettings.setCanDrawOverlays(true);
        // Row 1 then row 0: the title must follow the last tap, row 0 being 30 seconds.
        Dialog dialog = tap(1, 0);
        assertEquals("是否告别手机30秒", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());

        dialog.findViewById(R.id.tv_ok).performClick();
        assertFalse(dialog.isShowing());
        View overlay = overlays().get(0);
        TextView time = overlay.findViewById(R.id.tv_time);
        // The countdown shows its first value once the posted work has run.
        AppStart.idle();
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, overlay.getLayoutParams().height);
        assertEquals("00:00:30", time.getText().toString());
        // After 10 more seconds of looper time the display reads 00:00:20; 20 seconds more reach
        // the end, and the window is removed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("00:00:20", time.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(0, overlays().size());
    }

    @Test
    public void cancelOnlyCloses() {
        ShadowSettings.setCanDrawOverlays(true);
        Dialog dialog = tap(1);
        assertEquals("是否告别手机3分钟", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());

        // 取消 dismisses the dialog without adding any window.
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, overlays().size());
    }

    @Test
    public void withoutTheOverlayPermissionItsSettingsOpen() {
        ShadowSettings.setCanDrawOverlays(false);
        Dialog dialog = tap(0);

        // With the permission denied, OK adds no window, shows a toast and starts the overlay
        // permission settings from the application context.
        dialog.findViewById(R.id.tv_ok).performClick();
        assertEquals(0, overlays().size());
        assertEquals("请先开启悬浮窗权限", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }
}
