/*
 * Renders each SleepOneBean as a card, building its track rows in code inside ll_tracks with one
 * inflated item_name view per entry of getBeans(). A tap reports three values: the card's adapter
 * position, the track's index within that card, and the track's name.
 */
package com.tormeren.clock.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tormeren.clock.R;
import com.tormeren.clock.app.Interface.SleepOneTopListener;
import com.tormeren.clock.app.bean.SleepOneBean;

import java.util.List;

/**
 * One card per group with its tracks; a track tap reports the group, the track and its name.
 */
public class SleepOneAdapter extends RecyclerView.Adapter<SleepOneAdapter.ViewHolder> {
    private List<SleepOneBean> list;
    private Context context;
    private SleepOneTopListener listener;

    public SleepOneAdapter(List<SleepOneBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setListener(SleepOneTopListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sleep_one, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SleepOneBean bean = list.get(position);
        holder.tv_name.setText(bean.getName());
        // Recycled cards still hold the previous card's rows, so they are cleared first; without
        // this, tracks would pile up across rebinds.
        holder.ll_tracks.removeAllViews();
        for (int i = 0; i < bean.getBeans().size(); i++) {
            // Copied into locals so each click lambda keeps its own index and name; for example,
            // the third row reports track 2.
            int track = i;
            String name = bean.getBeans().get(i).getName();
            // Inflated against the container so its layout params suit a LinearLayout, but not
            // attached until addView.
            TextView tv_track = (TextView) LayoutInflater.from(context).inflate(R.layout.item_name, holder.ll_tracks, false);
            tv_track.setText(name);
            // The group position is read at tap time, while the track index was fixed at bind
            // time.
            tv_track.setOnClickListener(v -> listener.itemClick(holder.getAdapterPosition(), track, name));
            holder.ll_tracks.addView(tv_track);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        LinearLayout ll_tracks;

        ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            ll_tracks = itemView.findViewById(R.id.ll_tracks);
        }
    }
}
