/*
 * Covers start-up and tab navigation. The splash screen shows an agreement dialog that back does
 * not dismiss. Agreeing finishes the splash, requests MyApp.PERMISSIONS_REQUIRED and opens
 * NewMainActivity, while the privacy link opens a WebViewActivity and cancel finishes without
 * starting anything. The tab test walks the tabs and checks that exactly one page is visible and
 * that the icons and text colours match. The last test recreates the main screen and checks that
 * only pages for opened tabs come back.
 */
package com.tormeren.clock.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tormeren.clock.R;
import com.tormeren.clock.app.activity.NewMainActivity;
import com.tormeren.clock.app.activity.SplashActivity;
import com.tormeren.clock.app.activity.WebViewActivity;
import com.tormeren.clock.app.fragment.AutonomyFragment;
import com.tormeren.clock.app.fragment.ClockFragment;
import com.tormeren.clock.app.fragment.NightFragment;
import com.tormeren.clock.app.fragment.SleepSoundFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void backKeepsTheAgreementAndAgreeOpensTheClockTabAndAsksForPermissions() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        // Back goes to the dialog itself; the dialog must stay up and the splash must not finish.
        agreement.onBackPressed();
        assertTrue(agreement.isShowing());
        assertFalse(splash.isFinishing());

        agreement.findViewById(R.id.tv_ok).performClick();
        assertTrue(splash.isFinishing());
        // All required permissions must be asked for in one request, compared item by item.
        assertArrayEquals(MyApp.PERMISSIONS_REQUIRED, shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        NewMainActivity main = AppStart.open(AppStart.started(splash, NewMainActivity.class), NewMainActivity.class);
        // A fresh start has no alarms, so the empty-list message is visible.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_nodata).getVisibility());
    }

    @Test
    public void disagreeClosesTheAppAndTheLinksOpenTheAgreements() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Views are looked up through the dialog's decor view.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();

        dialog.findViewById(R.id.tv_privacy).performClick();
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("隐私政策", page.getStringExtra("title"));

        dialog.findViewById(R.id.tv_cancel).performClick();
        assertTrue(splash.isFinishing());
        // The privacy intent was already taken from the queue, so null here means cancel started
        // nothing new.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void eachTabShowsItsPageAndColoursItsIconAndText() {
        NewMainActivity main = AppStart.agree();
        int[] tabs = {R.id.ll_tab1, R.id.ll_tab2, R.id.ll_tab3, R.id.ll_tab4};
        int[] icons = {R.id.imageview_icon, R.id.imageview_icon2, R.id.imageview_icon3, R.id.imageview_icon4};
        int[] texts = {R.id.tvtab1, R.id.tvtab2, R.id.tvtab3, R.id.tvtab4};
        int[] selected = {R.drawable.clock_icon_select, R.drawable.autononry_icon_select,
                R.drawable.sleep_icon_select, R.drawable.night_icon_select};
        Class<?>[] pages = {ClockFragment.class, AutonomyFragment.class, SleepSoundFragment.class, NightFragment.class};
        // Kept to check that the clock page is the same instance after the round of tabs.
        Fragment clock = main.getSupportFragmentManager().getFragments().get(0);

        // The order 1, 2, 3, 0 creates each other page once and ends back on the clock tab.
        for (int tab : new int[]{1, 2, 3, 0}) {
            main.findViewById(tabs[tab]).performClick();
            AppStart.idle();
            List<Fragment> shown = main.getSupportFragmentManager().getFragments();
            for (Fragment fragment : shown) {
                // Only the fragment of the selected tab's class may be visible; every other
                // fragment must be hidden.
                assertEquals(pages[tab].isInstance(fragment), !fragment.isHidden());
            }
            for (int i = 0; i < 4; i++) {
                int icon = shadowOf(main.findViewById(icons[i]).getBackground()).getCreatedFromResId();
                // An icon shows its selected drawable exactly when its tab is the selected one.
                assertEquals(i == tab, icon == selected[i]);
                assertEquals(main.getColor(i == tab ? R.color.bg_text_select : R.color.bg_text_normal),
                        ((TextView) main.findViewById(texts[i])).getCurrentTextColor());
            }
        }
        // Revisiting the clock tab adds no page, so there are four in all, and the clock page
        // stays first.
        assertEquals(4, main.getSupportFragmentManager().getFragments().size());
        assertSame(clock, main.getSupportFragmentManager().getFragments().get(0));
    }

    @Test
    public void aRecreatedMainScreenKeepsOnePagePerOpenedTab() {
        // A controller is needed here so the screen can be recreated.
        ActivityController<NewMainActivity> controller = AppStart.mainScreen();
        controller.get().findViewById(R.id.ll_tab3).performClick();
        AppStart.idle();
        controller.recreate();
        AppStart.idle();
        NewMainActivity main = controller.get();
        List<Fragment> pages = main.getSupportFragmentManager().getFragments();
        // After recreation only the clock page and the sound page exist; the clock page is shown
        // again, and the sound page is hidden but keeps its one child fragment.
        assertEquals(2, pages.size());
        assertFalse(pages.get(0).isHidden());
        assertTrue(pages.get(1).isHidden());
        assertEquals(1, pages.get(1).getChildFragmentManager().getFragments().size());

        // Opening tab 3 again must reuse the restored page instead of adding a third one.
        main.findViewById(R.id.ll_tab3).performClick();
        AppStart.idle();
        assertEquals(2, main.getSupportFragmentManager().getFragments().size());
        // The list taken before the click still holds the same page objects, whose visibility has
        // swapped.
        assertTrue(pages.get(0).isHidden());
        assertFalse(pages.get(1).isHidden());
    }
}
