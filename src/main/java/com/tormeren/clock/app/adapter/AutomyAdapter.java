/*
 * Adapts a list of AutomyBean to single TextView rows. The list is held by reference, so the
 * caller must notify the adapter after changing it, and setListener must be called before any row
 * is tapped.
 */
package com.tormeren.clock.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tormeren.clock.R;
import com.tormeren.clock.app.ItemInterfaceListener;
import com.tormeren.clock.app.bean.AutomyBean;

import java.util.List;

/**
 * One row per self-discipline duration; a tap reports its position.
 */
public class AutomyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<AutomyBean> list;
    private Context context;
    private ItemInterfaceListener listener;

    public AutomyAdapter(List<AutomyBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setListener(ItemInterfaceListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The root of item_name is itself the TextView that onBindViewHolder casts itemView to.
        // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_name, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(list.get(position).getName());
        // The position is read at tap time rather than captured at bind time, so the reported
        // index stays right after items move.
        holder.itemView.setOnClickListener(v -> listener.selectPosition(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
