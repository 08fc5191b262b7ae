/*
 * Binds each Clock to item_clock: the HH:mm time from getTime(), the ring's display name, the mode
 * label from Clock.MODES, and 开启 or 关闭 from isOpen(). No click handlers are set here, and the list
 * is shared with the caller, who must notify the adapter after changing it.
 */
package com.tormeren.clock.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tormeren.clock.R;
import com.tormeren.clock.app.bean.Clock;

import java.util.List;

/**
 * One row per alarm: time, ring, close mode and whether it is on.
 */
public class NewClockAdapter extends RecyclerView.Adapter<NewClockAdapter.ViewHolder> {
    private List<Clock> list;
    private Context context;

    public NewClockAdapter(List<Clock> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_clock, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Clock clock = list.get(position);
        holder.tv_time.setText(clock.getTime());
        holder.tv_music.setText(clock.getMusicName());
        // mode indexes MODES directly, so it must be 0..3. Mode 3 shows 摇一摇, and any other value
        // throws.
        holder.tv_mode.setText(Clock.MODES[clock.getMode()]);
        holder.tv_state.setText(clock.isOpen() ? "开启" : "关闭");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the four TextViews once per row view, so binding only sets text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_time, tv_music, tv_mode, tv_state;

        ViewHolder(View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_music = itemView.findViewById(R.id.tv_music);
            tv_mode = itemView.findViewById(R.id.tv_mode);
            tv_state = itemView.findViewById(R.id.tv_state);
        }
    }
}
