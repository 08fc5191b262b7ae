/*
 * Builds the track list from the static tables using the two extras. It hands MusicDetailAdapter a
 * callback that swaps the single MediaPlayer: the old one is stopped and released, then a new one
 * is created, set to loop and started. stopMusic() leaves player null, so repeated calls do
 * nothing, and onDestroy ends playback.
 */
package com.tormeren.clock.app.adapter;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormeren.clock.R;
import com.tormeren.clock.app.activity.BActivity;

/**
 * Lists the tracks of a group (musicSource 1, musicType the group) or the one grid tile (musicSource
 * 2, musicType the tile). A tapped track plays in a loop until another is tapped or the screen closes.
 */
public class MusicDetailActivity extends BActivity {
    /**
     * GROUPS[i] is the title of TRACKS[i], and TRACK_SOUNDS[i][j] is the sound of TRACKS[i][j], so
     * these three tables must stay aligned.
     */
    static final String[] GROUPS = {"自然治愈之音", "萦绕耳畔"};
    static final String[][] TRACKS = {{"篝火难眠", "古水潺潺", "湖泊荡漾"}, {"夏夜", "雨空", "星空"}};
    static final int[][] TRACK_SOUNDS = {{R.raw.sleep_a1, R.raw.sleep_a2, R.raw.sleep_a3},
            {R.raw.sleep_b1, R.raw.sleep_b2, R.raw.sleep_b3}};
    /**
     * TILES[i] pairs with TILE_SOUNDS[i]; both have eight entries.
     */
    static final String[] TILES = {"赴梦纯音", "晚安我的星球", "冥想|云 星辰", "哄睡钢琴曲", "低频纯音", "夏日回音", "星愿钢琴曲", "自然治愈之音"};
    static final int[] TILE_SOUNDS = {R.raw.sleep_c1, R.raw.sleep_c2, R.raw.sleep_c3, R.raw.sleep_c4,
            R.raw.sleep_c5, R.raw.sleep_c6, R.raw.sleep_c7, R.raw.sleep_c8};
    MediaPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_detail);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        // musicType must index the chosen table (0..1 for groups, 0..7 for tiles) or the lookup
        // throws. For example, source 2 with type 3 lists 哄睡钢琴曲 alone and plays sleep_c4.
        int type = getIntent().getIntExtra("musicType", 0);
        // A missing extra means the group case; any value other than 1 means the single-tile case.
        boolean group = getIntent().getIntExtra("musicSource", 1) == 1;
        String[] names = group ? TRACKS[type] : new String[]{TILES[type]};
        int[] sounds = group ? TRACK_SOUNDS[type] : new int[]{TILE_SOUNDS[type]};
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(group ? GROUPS[type] : TILES[type]);
        RecyclerView rcyview = findViewById(R.id.rcyview);
        rcyview.setLayoutManager(new LinearLayoutManager(this));
        rcyview.setAdapter(new MusicDetailAdapter(names, this, position -> {
            // Only one track plays at a time, because the previous player is released before the
            // next is made.
            stopMusic();
            player = MediaPlayer.create(this, sounds[position]);
            player.setLooping(true);
            player.start();
        }));
    }

    private void stopMusic() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopMusic();
    }
}
