/*
 * Previews rings from inside list binding. When getView draws the row at this class's
 * select_posion and that name differs from the last one previewed, it replaces the player with the
 * map value's raw resource and plays it once. The static musicname and select_posion hide the
 * parent's fields of the same names, and chosenName() makes the highlight follow this class's
 * musicname.
 */
package com.tormeren.clock.app.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

/**
 * Lists the built-in rings like Music_bendi_Adapter, with its own chosen ring. The row at
 * select_posion is previewed once each time a new sound is chosen.
 */
public class Music_Adapter extends Music_bendi_Adapter {
    public static String musicname;
    public static int select_posion = -1;
    private MediaPlayer player;
    private String played;

    public Music_Adapter(Context context, HashMap<String, Integer> map) {
        super(context, map);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String name = (String) getItem(position);
        // played keeps re-binds from restarting the sound. For example, scrolling the chosen row
        // back into view plays nothing again.
        if (position == select_posion && !name.equals(played)) {
            played = name;
            stopMusic();
            player = MediaPlayer.create(context, (Integer) map.get(name));
            player.start();
        }
        return super.getView(position, convertView, parent);
    }

    @Override
    String chosenName() {
        return musicname;
    }

    public void stopMusic() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }
}
