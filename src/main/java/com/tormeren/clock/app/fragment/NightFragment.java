/*
 * Shows sleep records from CurrencyDaoManager with an empty-state message, a button that opens
 * StartSleepActivity and a popup menu of about, feedback, agreement, privacy, membership and
 * function entries. onCreateView finds the views, loads the records synchronously, then registers
 * UpdateRwBroadcastReceiver. A broadcast starts initData, which queries on a new thread and posts
 * the outcome to handler, where the main thread updates list, visibility and adapter.
 * onDestroyView unregisters the receiver.
 */
package com.tormeren.clock.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormeren.clock.R;
import com.tormeren.clock.app.activity.AboutUsActivity;
import com.tormeren.clock.app.activity.FeedBackActivity;
import com.tormeren.clock.app.activity.FuntionActivity;
import com.tormeren.clock.app.activity.PayActivity;
import com.tormeren.clock.app.activity.StartSleepActivity;
import com.tormeren.clock.app.activity.WebViewActivity;
import com.tormeren.clock.app.adapter.NightAdapter;
import com.tormeren.clock.app.bean.SleepBean;
import com.tormeren.clock.app.db.CurrencyDaoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Sleep records read through CurrencyDaoManager. They reload when a local broadcast with action
 * "com.tormeren.ccccssss" arrives.
 */
public class NightFragment extends Fragment {

    RecyclerView rcyview;
    TextView tv_start_sleep;
    TextView tv_nodata;
    ImageView ivMore;
    private PopupWindow popupWindow;
    List<SleepBean> list = new ArrayList<>();
    NightAdapter adapter;
    CurrencyDaoManager currencyDaoManager;
    UpdateRwBroadcastReceiver receiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.night_fragment, container, false);
        // The order matters: initRcyView needs the views found by initView, and initBR comes after
        // initRcyView because the receiver's initData uses currencyDaoManager, which initRcyView
        // assigns.
        initView(view);
        initRcyView();
        initBR();
        return view;
    }

    private void initBR() {
        IntentFilter filter=new IntentFilter("com.tormeren.ccccssss");
        receiver=new UpdateRwBroadcastReceiver();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver,filter);
    }

    private void initRcyView() {
        currencyDaoManager=new CurrencyDaoManager();
        // Replaces the field's empty list with the query result; the adapter is built on this
        // list, and later refreshes clear and refill it rather than reassigning it.
        list=currencyDaoManager.queryAll();
        adapter=new NightAdapter(getActivity(),list);
        LinearLayoutManager manager=new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        rcyview.setLayoutManager(manager);
        rcyview.setAdapter(adapter);
        // Only the empty case is set here; when rows exist, the views keep their layout-defined
        // visibility.
        if (list.size()==0){
            rcyview.setVisibility(View.GONE);
            tv_nodata.setVisibility(View.VISIBLE);
        }
    }

    private void initView(View view) {
        rcyview=view.findViewById(R.id.rcyview);
        tv_nodata=view.findViewById(R.id.tv_nodata);
        tv_start_sleep=view.findViewById(R.id.tv_start_sleep);
        ivMore=view.findViewById(R.id.iv_more);
        tv_start_sleep.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), StartSleepActivity.class));
        });
        ivMore.setOnClickListener(v -> {
            initShowPopoWindow();

        });

    }
    private void initShowPopoWindow() {


        // Built once and reused; later taps only show the stored window under ivMore again.
        if (popupWindow==null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.popowindow, null);

            // 300 by 900 pixels.
            popupWindow = new PopupWindow(view, 300, 900);
            view.findViewById(R.id.tv_aboutus).setOnClickListener(v -> {
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                popupWindow.dismiss();


            });
            view.findViewById(R.id.tv_checkversion).setOnClickListener(v -> {
                Toast.makeText(getActivity(), "已经是最新版本", Toast.LENGTH_SHORT).show();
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
            popupWindow.setOutsideTouchable(true);
            popupWindow.showAsDropDown(ivMore);

        }else {
            popupWindow.showAsDropDown(ivMore);
        }

    }
    private class UpdateRwBroadcastReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            // Only starts the reload; the query itself runs off the main thread in initData.
            initData();
        }
    }

    private void initData() {
        // A new thread starts for each broadcast, so close broadcasts can query at the same time;
        // each posts its own message and the last one handled sets what is shown.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<SleepBean> rows=currencyDaoManager.queryAll();
                if (rows.size()==0){
                    // Message 2 means no rows; nothing is passed, so list keeps its earlier
                    // contents while hidden.
                    handler.sendEmptyMessage(2);
                }else {
                    // Message 1 carries the rows, and list is refilled on the main thread.
                    handler.obtainMessage(1, rows).sendToTarget();
                }
            }
        }).start();
    }
    /**
     * Created with no Looper argument, so it binds to the looper of the thread that constructs the
     * fragment, normally the main thread; messages from initData are therefore handled where views
     * may be touched.
     */
    Handler handler=new Handler(){

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            switch (msg.what){
                case 1:
                    // The cast holds because initData is the only code here that sends what 1,
                    // always with the List<SleepBean> rows as obj.
                    list.clear();
                    list.addAll((List<SleepBean>) msg.obj);
                    rcyview.setVisibility(View.VISIBLE);
                    tv_nodata.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    // Hides the list without clearing it or notifying the adapter.
                    rcyview.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                    break;
            }

        }
    };
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with initBR, so each view registers one receiver and stops receiving once its
        // views are destroyed.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);

    }
}
