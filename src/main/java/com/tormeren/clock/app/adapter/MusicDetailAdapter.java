/*
 * Shows a fixed array of names as single TextView rows and forwards each tap to the listener given
 * at construction. MusicDetailActivity uses that listener to play the matching sound. The array is
 * stored as given, and its length sets the row count.
 */
package com.tormeren.clock.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tormeren.clock.R;
import com.tormeren.clock.app.Interface.MusicDetailInterlistener;

/**
 * The tracks of MusicDetailActivity; a tap reports the track's position.
 */
public class MusicDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String[] names;
    private Context context;
    private MusicDetailInterlistener listener;

    public MusicDetailAdapter(String[] names, Context context, MusicDetailInterlistener listener) {
        this.names = names;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_name, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(names[position]);
        // The position is read at tap time and follows the same order as the caller's sound array.
        holder.itemView.setOnClickListener(v -> listener.onclickItem(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return names.length;
    }
}
