/*
 * Formats each stored SleepBean for item_night. All three texts come from the two timestamps,
 * formatted in the device's default time zone. The list is held by reference.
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
import com.tormeren.clock.app.bean.SleepBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One row per night: its date, start-end and how long it lasted.
 */
public class NightAdapter extends RecyclerView.Adapter<NightAdapter.ViewHolder> {
    private Context context;
    private List<SleepBean> list;

    public NightAdapter(Context context, List<SleepBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_night, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SleepBean bean = list.get(position);
        SimpleDateFormat time = new SimpleDateFormat("HH:mm", Locale.CHINA);
        // Whole minutes, truncated. For example, 23:10 to 07:45 is 30 900 000 ms, which gives 515
        // minutes.
        long minutes = (bean.getEndTime() - bean.getStartTime()) / 60000;
        // The date comes from the start time, so a night that runs past midnight shows the day it
        // began.
        holder.tv_date.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(bean.getStartTime())));
        holder.tv_time.setText(time.format(new Date(bean.getStartTime())) + "-" + time.format(new Date(bean.getEndTime())));
        // Splits the minutes into hours and a remainder: 515 becomes 8小时35分钟, and anything under
        // an hour gives 0小时.
        holder.tv_duration.setText(minutes / 60 + "小时" + minutes % 60 + "分钟");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_date, tv_time, tv_duration;

        ViewHolder(View itemView) {
            super(itemView);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_duration = itemView.findViewById(R.id.tv_duration);
        }
    }
}
