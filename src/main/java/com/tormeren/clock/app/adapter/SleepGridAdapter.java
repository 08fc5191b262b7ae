/*
 * Shows each SleepGridBean as an image tile with a caption and reports taps through
 * SleepOneBottomListener. The bean's image and name are passed along with the position, so the
 * receiver need not look the bean up again. setListener must be called before any tap, and the
 * list is held by reference.
 */
package com.tormeren.clock.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tormeren.clock.R;
import com.tormeren.clock.app.Interface.SleepOneBottomListener;
import com.tormeren.clock.app.bean.SleepGridBean;

import java.util.List;

/**
 * One tile per grid entry; a tap reports its position, image and name.
 */
public class SleepGridAdapter extends RecyclerView.Adapter<SleepGridAdapter.ViewHolder> {
    private List<SleepGridBean> list;
    private Context context;
    private SleepOneBottomListener listener;

    public SleepGridAdapter(List<SleepGridBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setListener(SleepOneBottomListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sleep_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SleepGridBean bean = list.get(position);
        // getImage is a drawable resource id.
        holder.iv_image.setImageResource(bean.getImage());
        holder.tv_name.setText(bean.getName());
        // Image and name come from the bean bound at the last bind; the position is read when the
        // tap happens.
        holder.itemView.setOnClickListener(v ->
                listener.itemBottomClick(holder.getAdapterPosition(), bean.getImage(), bean.getName()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the image and caption views so each bind only sets their contents.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_image;
        TextView tv_name;

        ViewHolder(View itemView) {
            super(itemView);
            iv_image = itemView.findViewById(R.id.iv_image);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }
}
