/*
 * Shows stored alarms in a list with an empty-state message, plus buttons to add an alarm, share
 * the app as plain text and open a popup menu. onCreateView loads all Clock rows into clocklist,
 * attaches the adapter, wires the buttons and finally registers UpdataBroadCastReceiver, which
 * onDestroyView unregisters. After creation the receiver is what refreshes the screen: it reloads
 * the rows into the same clocklist and switches between the list and the empty message.
 */
package com.tormeren.clock.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormeren.clock.R;
import com.tormeren.clock.app.activity.AboutUsActivity;
import com.tormeren.clock.app.activity.FeedBackActivity;
import com.tormeren.clock.app.activity.FuntionActivity;
import com.tormeren.clock.app.activity.PayActivity;
import com.tormeren.clock.app.activity.WebViewActivity;
import com.tormeren.clock.app.adapter.NewClockAdapter;
import com.tormeren.clock.app.bean.Clock;
import com.tormeren.clock.app.view.Add_Clock;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * Alarm list read from LitePal. It reloads when a local broadcast with action "com.tormeren.cccc"
 * arrives.
 */
public class ClockFragment extends Fragment {

    /**
     * Refilled in place by the receiver and not reassigned here, so the list instance handed to
     * the adapter stays the same.
     */
    public List<Clock> clocklist = new ArrayList<>();
    ImageView ivShare;
    RecyclerView rcyview;
    public NewClockAdapter adapter;
    ImageView iv_xf_add;
    ImageView ivMore;
    UpdataBroadCastReceiver receiver;
    private PopupWindow popupWindow;
    TextView tvNodata;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.clock_fragment, container, false);
        rcyview = view.findViewById(R.id.rcyview);
        ivShare = view.findViewById(R.id.iv_add);
        ivMore = view.findViewById(R.id.iv_more);
        tvNodata = view.findViewById(R.id.tv_nodata);
        iv_xf_add = view.findViewById(R.id.iv_xf_add);
        // Reads every stored Clock each time the view is created, replacing rows left from an
        // earlier view. The receiver later refreshes by clearing and refilling this same list and
        // then notifying the adapter.
        clocklist.clear();
        clocklist.addAll(LitePal.findAll(Clock.class));
        adapter = new NewClockAdapter(clocklist, getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        rcyview.setLayoutManager(manager);
        rcyview.setAdapter(adapter);
        // Created here but registered in initGB at the end of onCreateView, and unregistered in
        // onDestroyView.
        receiver = new UpdataBroadCastReceiver();

        // Nothing in this handler reloads the list; a new alarm appears when the com.tormeren.cccc
        // broadcast arrives or the view is created again.
        iv_xf_add.setOnClickListener(v -> {

            startActivity(new Intent(getActivity(), Add_Clock.class));

        });

        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initShowPopoWindow();

            }
        });
        ivShare.setOnClickListener(v -> {
            Intent share_intent = new Intent();//新建分享Intent对象
            share_intent.setAction(Intent.ACTION_SEND);//设置分享行为，因为需要分享文本，所以设置为Intent.ACTION_SEND
            share_intent.setType("text/plain");//设置分享内容类型为文本
            share_intent.putExtra(Intent.EXTRA_TEXT,getString(R.string.app_name)+"快去下载吧");//增加文本
            share_intent = Intent.createChooser(share_intent, getString(R.string.app_name));//配置一下分享的目标，就是创建一个chooser，设置了该chooser后不会直接进入分享而是会先弹个框来选择目标
            getActivity().startActivity(share_intent);
        });
        // Sets the starting visibility from the rows just loaded: an empty table hides the
        // RecyclerView and shows tvNodata, otherwise the reverse; the receiver repeats this choice
        // on each refresh.
        if (clocklist.size() == 0) {
            rcyview.setVisibility(View.GONE);
            tvNodata.setVisibility(View.VISIBLE);
        } else {
            rcyview.setVisibility(View.VISIBLE);
            tvNodata.setVisibility(View.GONE);
        }
        // Registered last, after rcyview, tvNodata and adapter are assigned, because onReceive
        // uses all three.
        initGB();
        return view;
    }

    private void startSharePupowindow() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.share_popowindow, null);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, 400);

        view.findViewById(R.id.ll_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share_intent = new Intent();//新建分享Intent对象
                share_intent.setAction(Intent.ACTION_SEND);//设置分享行为，因为需要分享文本，所以设置为Intent.ACTION_SEND
                share_intent.setType("text/plain");//设置分享内容类型为文本
                share_intent.putExtra(Intent.EXTRA_TEXT,getString(R.string.app_name)+"快去下载吧");//增加文本
                share_intent = Intent.createChooser(share_intent, getString(R.string.app_name));//配置一下分享的目标，就是创建一个chooser，设置了该chooser后不会直接进入分享而是会先弹个框来选择目标
                getActivity().startActivity(share_intent);
            }
        });
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(view, Gravity.BOTTOM,0,0);
    }



    private void initShowPopoWindow() {


        // Builds the popup once per fragment instance and reuses it; its entries open about,
        // feedback, user agreement, privacy, function and membership screens, or show a version
        // toast.
        if (popupWindow==null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.popowindow, null);

             // 300 by 900 pixels, shown below ivMore by showAsDropDown.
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
            view.findViewById(R.id.tv_function).setOnClickListener(v -> {
                startActivity(new Intent(getActivity(),FuntionActivity.class));
                popupWindow.dismiss();
            });

            view.findViewById(R.id.tv_vip).setOnClickListener(v -> {
                startActivity(new Intent(getActivity(), PayActivity.class));
                popupWindow.dismiss();
            });

            popupWindow.setTouchable(true);
            // Touches outside the popup dismiss it.
            popupWindow.setOutsideTouchable(true);
            popupWindow.showAsDropDown(ivMore);

        }else {
            popupWindow.showAsDropDown(ivMore);
        }

    }
    //注册本地广播，收到后刷新闹钟列表
    private void initGB() {

        // The action string must match the one used by whatever sends the refresh broadcast; any
        // other string leaves this list unchanged.
        IntentFilter intentFilter = new IntentFilter("com.tormeren.cccc");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, intentFilter);

    }
    /**
     * Runs on the main thread, since LocalBroadcastManager delivers through the main looper, so it
     * can touch views directly; the LitePal query runs there too.
     */
    class UpdataBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Because this all runs in one main-thread call, the list is cleared and refilled
            // before notifyDataSetChanged, with no layout pass in between.
            clocklist.clear();
            List<Clock> list=LitePal.findAll(Clock.class);
            if (list.size()==0){
                rcyview.setVisibility(View.GONE);
                tvNodata.setVisibility(View.VISIBLE);
            }else {
                rcyview.setVisibility(View.VISIBLE);
                tvNodata.setVisibility(View.GONE);

            }
            clocklist.addAll(list);
            adapter.notifyDataSetChanged();

        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so each created view has one receiver and a
        // destroyed view's receiver no longer touches its detached views.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }
}
