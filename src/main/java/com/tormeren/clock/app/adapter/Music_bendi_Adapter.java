/*
 * Backs an adapter view from a name-keyed map. Positions index a list of the keys copied on each
 * call, so rows keep one order only while the map is unchanged. getView reuses convertView when
 * given one and highlights the row whose name equals chosenName(), which a subclass overrides to
 * use its own selection.
 */
package com.tormeren.clock.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tormeren.clock.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the device's audio files by name, in the map's own key order, and marks the chosen one.
 */
public class Music_bendi_Adapter extends BaseAdapter {
    public static String musicname;
    public static int select_posion = -1;
    Context context;
    /**
     * Only the keys are read here; Music_Adapter casts the values to raw resource ids.
     */
    HashMap<String, ?> map;

    public Music_bendi_Adapter(Context context, HashMap<String, ?> map) {
        this.context = context;
        this.map = map;
    }

    @Override
    public int getCount() {
        return map.size();
    }

    @Override
    public Object getItem(int position) {
        // Copies all keys on every call, so each lookup takes time linear in the map size.
        return new ArrayList<>(map.keySet()).get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_name, parent, false);
        }
        String name = (String) getItem(position);
        TextView tv_name = convertView.findViewById(R.id.tv_name);
        tv_name.setText(name);
        tv_name.setBackgroundResource(name.equals(chosenName()) ? R.color.select_row : android.R.color.transparent);
        return convertView;
    }

    String chosenName() {
        return musicname;
    }
}
