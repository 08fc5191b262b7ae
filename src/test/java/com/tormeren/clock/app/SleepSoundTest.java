/*
 * Checks the sleep-sound tab: tapping a track or a grid tile sets the header name and starts
 * MusicDetailActivity with musicType and musicSource extras. The detail screen plays a tapped
 * track, swaps it for another and stops on destroy, and the weather page highlights the tapped
 * tile. page() agrees to the start dialogs, opens tab 3, reattaches its fragment, can switch to
 * the weather page, and returns that child's view. assertDetail reads the header and takes the
 * next started intent from the queue, so it must run after the tap.
 */
package com.tormeren.clock.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tormeren.clock.R;
import com.tormeren.clock.app.activity.NewMainActivity;
import com.tormeren.clock.app.adapter.MusicDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SleepSoundTest {
    /**
     * Set by page() and read by assertDetail to find the started activity.
     */
    private NewMainActivity main;

    /**
     * Opens the sleep-sound tab, makes its view anew as a return to it may, and returns the view of
     * its page (0 sleep one, 1 weather).
     */
    private View page(int page) {
        main = AppStart.agree();
        main.findViewById(R.id.ll_tab3).performClick();
        AppStart.idle();
        // After tab 3 is opened the main manager holds the clock page at 0 and the sound page at
        // 1.
        Fragment sound = main.getSupportFragmentManager().getFragments().get(1);
        AppStart.reattach(sound);
        if (page == 1) {
            sound.getView().findViewById(R.id.ll_sound).performClick();
            AppStart.idle();
        }
        // page indexes the sound fragment's child fragments: 0 is the sleep page and 1 is the
        // weather page.
        return sound.getChildFragmentManager().getFragments().get(page).getView();
    }

    private void assertDetail(View page, String name, int type, int source) {
        assertEquals(name, ((TextView) page.findViewById(R.id.tv_soundname)).getText().toString());
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(MusicDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The -1 defaults make a missing extra fail the comparison.
        assertEquals(type, detail.getIntExtra("musicType", -1));
        assertEquals(source, detail.getIntExtra("musicSource", -1));
    }

    @Test
    public void trackTapSetsTheHeaderAndOpensItsGroup() {
        View page = page(0);
        RecyclerView groups = page.findViewById(R.id.rcyview);
        // There are two groups, and the second one (position 1) holds three tracks.
        assertEquals(2, groups.getAdapter().getItemCount());
        ViewGroup tracks = groups.getLayoutManager().findViewByPosition(1).findViewById(R.id.ll_tracks);
        assertEquals(3, tracks.getChildCount());

        tracks.getChildAt(2).performClick();
        // The third track of the second group gives the name 星空, type 1 and source 1.
        assertDetail(page, "星空", 1, 1);
    }

    @Test
    public void tileTapSetsTheHeaderAndOpensTheTile() {
        View page = page(0);
        RecyclerView grid = page.findViewById(R.id.rcyview2);
        assertEquals(8, grid.getAdapter().getItemCount());
        // Scrolling and idling lay out position 4; without this, findViewByPosition could return
        // null.
        grid.scrollToPosition(4);
        AppStart.idle();

        grid.getLayoutManager().findViewByPosition(4).performClick();
        // The tile at position 4 gives type 4 and source 2.
        assertDetail(page, "低频纯音", 4, 2);
    }

    @Test
    public void tappedTrackLoopsUntilAnotherIsTappedOrTheScreenCloses() {
        List<ShadowMediaPlayer> players = AppStart.players();
        // Type 0 with source 1 selects the list titled 自然治愈之音.
        Intent intent = new Intent().putExtra("musicType", 0).putExtra("musicSource", 1);
        ActivityController<MusicDetailActivity> controller = Robolectric.buildActivity(MusicDetailActivity.class, intent).setup();
        AppStart.idle();
        MusicDetailActivity detail = controller.get();
        assertEquals("自然治愈之音", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = detail.findViewById(R.id.rcyview);
        // Each row view is itself a TextView; row 2 is 湖泊荡漾.
        TextView lake = (TextView) list.getLayoutManager().findViewByPosition(2);
        assertEquals("湖泊荡漾", lake.getText().toString());

        lake.performClick();
        // The first player made plays sleep_a3 once the row is tapped.
        assertEquals(R.raw.sleep_a3, players.get(0).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        // Tapping another row ends the first player and plays sleep_a1 on a second player, so the
        // old player is not reused.
        list.getLayoutManager().findViewByPosition(0).performClick();
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        assertEquals(R.raw.sleep_a1, players.get(1).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(1).getState());

        // Destroying the screen must end the player that is still playing.
        controller.destroy();
        assertEquals(ShadowMediaPlayer.State.END, players.get(1).getState());
    }

    @Test
    public void weatherTileIsHighlightedWithItsImageAndName() {
        View page = page(1);
        // The tiles are listed in layout order, so rl_eight is index 7.
        int[] tiles = {R.id.rl_one, R.id.rl_two, R.id.rl_three, R.id.rl_four, R.id.rl_five,
                R.id.rl_six, R.id.rl_seven, R.id.rl_eight, R.id.rl_nine};
        // This is the name shown before any tile is tapped.
        assertEquals("淅沥小雨", ((TextView) page.findViewById(R.id.tv_weathername)).getText().toString());

        page.findViewById(R.id.rl_eight).performClick();
        assertEquals("冬日落雪", ((TextView) page.findViewById(R.id.tv_weathername)).getText().toString());
        for (int i = 0; i < tiles.length; i++) {
            int background = shadowOf(page.findViewById(tiles[i]).getBackground()).getCreatedFromResId();
            // Only the tapped tile takes the sleeptwo_weather image; all the others keep the
            // sleep_two_select_bg drawable.
            assertEquals(i == 7 ? R.mipmap.sleeptwo_weather : R.drawable.sleep_two_select_bg, background);
        }
    }
}
