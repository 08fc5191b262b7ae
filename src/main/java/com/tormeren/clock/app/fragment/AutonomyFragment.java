/*
 * Lists eleven preset durations and, when one is tapped, asks for confirmation through a reused
 * ConfirmDialog given that duration in milliseconds. onCreateView inflates the layout, builds the
 * rows from two parallel arrays, and wires the more icon to a lazily built popup menu whose
 * entries open about, feedback, agreement, privacy, membership and function screens or show a
 * version toast. The fragment registers itself as the adapter's item listener, so a row position
 * arrives in selectPosition and indexes the same two arrays.
 */
package com.tormeren.clock.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormeren.clock.R;
import com.tormeren.clock.app.ItemInterfaceListener;
import com.tormeren.clock.app.activity.AboutUsActivity;
import com.tormeren.clock.app.activity.FeedBackActivity;
import com.tormeren.clock.app.activity.FuntionActivity;
import com.tormeren.clock.app.activity.PayActivity;
import com.tormeren.clock.app.activity.WebViewActivity;
import com.tormeren.clock.app.adapter.AutomyAdapter;
import com.tormeren.clock.app.autonomy.FloatWindowManager;
import com.tormeren.clock.app.bean.AutomyBean;
import com.tormeren.clock.app.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

public class AutonomyFragment extends Fragment  implements ItemInterfaceListener {
    List<AutomyBean> list = new ArrayList<>();
    RecyclerView rcyview;
    AutomyAdapter adapter;

    ImageView ivMore;
    ConfirmDialog dialog;

    /**
     * Labels shown in the list; entry i must describe time[i], since both arrays are read with the
     * same index.
     */
    String[] timeName = {"30秒", "3分钟", "5分钟", "10分钟", "20分钟", "30分钟", "60分钟", "120分钟", "240分钟", "300分钟", "360分钟"};
    /**
     * Durations in milliseconds, matching timeName by index; for example index 1 is 180 * 1000 =
     * 180000 ms and index 8 is 4 * 60 * 60 * 1000 = 14400000 ms. The L suffix keeps each product
     * in long arithmetic.
     */
    Long[] time = {30 * 1000L, 180 * 1000L, 300 * 1000L, 600 * 1000L, 1200 * 1000L, 1800 * 1000L, 3600 * 1000L, 7200 * 1000L, 4 * 60 * 60 * 1000L, 5 * 60 * 60 * 1000L, 6 * 60 * 60 * 1000L};
    final FloatWindowManager fwm = new FloatWindowManager();
    private PopupWindow popupWindow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.autononey_fragment, container, false);
        rcyview = view.findViewById(R.id.rcyview);
        ivMore = view.findViewById(R.id.iv_more);
        initView();
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initShowPopoWindow();
            }
        });

        return view;
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        rcyview.setLayoutManager(manager);

        // Clears first so that a recreated view does not append a second set of eleven rows to the
        // field-held list.
        list.clear();
        // Loops over time.length but also reads timeName[i], so timeName must be at least as long
        // as time.
        for (int i = 0; i < time.length; i++) {
            list.add(new AutomyBean(timeName[i],  time[i], "0"));
        }

        adapter = new AutomyAdapter(list, getActivity());
        adapter.setListener(this);
        rcyview.setAdapter(adapter);

    }


    private void initShowPopoWindow() {


        // The popup and its click listeners are built only on the first tap; later taps reuse the
        // same window and just anchor it under ivMore again.
        if (popupWindow==null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.popowindow, null);

            // Width and height are in pixels, 300 by 900.
            popupWindow = new PopupWindow(view, 300, 900);
            view.findViewById(R.id.tv_aboutus).setOnClickListener(v -> {
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                popupWindow.dismiss();


            });
            view.findViewById(R.id.tv_feedback).setOnClickListener(v -> {

                startActivity(new Intent(getActivity(), FeedBackActivity.class));
            });
            view.findViewById(R.id.tv_user).setOnClickListener(v -> {

                Intent intent=new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("title","用户协议");
                intent.putExtra("url","https://agreement.example/user");
                startActivity(intent);
                popupWindow.dismiss();
            });
            view.findViewById(R.id.tv_checkversion).setOnClickListener(v -> {
                Toast.makeText(getActivity(), "已经是最新版本", Toast.LENGTH_SHORT).show();
                popupWindow.dismiss();


            });
            view.findViewById(R.id.tv_privacy).setOnClickListener(v -> {

               Intent intent=new Intent(getActivity(), WebViewActivity.class);
               intent.putExtra("title","隐私政策");
                intent.putExtra("url","https://agreement.example/privacy");
                startActivity(intent);

                popupWindow.dismiss();

            });
            view.findViewById(R.id.tv_vip).setOnClickListener(v -> {
                startActivity(new Intent(getActivity(), PayActivity.class));
                popupWindow.dismiss();
            });
            view.findViewById(R.id.tv_function).setOnClickListener(v -> {
                startActivity(new Intent(getActivity(), FuntionActivity.class));
                popupWindow.dismiss();
            });
            popupWindow.setTouchable(true);
            // Touches outside the popup dismiss it, so it can be closed without picking an entry.
            popupWindow.setOutsideTouchable(true);
            popupWindow.showAsDropDown(ivMore);

        }else {
            popupWindow.showAsDropDown(ivMore);
        }

    }

    @Override
    public void selectPosition(int position) {

        // One ConfirmDialog is created lazily and kept; later taps only update its title and
        // duration before showing it again. The title joins a fixed prefix with the row label, so
        // position 1 gives the prefix followed by 3分钟 and a duration of 180000.
        if (dialog==null){
            dialog=new ConfirmDialog(getActivity());
            dialog.show();
            dialog.setTv_title("是否告别手机"+timeName[position]);

            dialog.setPosition(time[position]);
        }else {
            dialog.setTv_title("是否告别手机"+timeName[position]);
            dialog.setPosition(time[position]);
            dialog.show();
        }


    }
}
