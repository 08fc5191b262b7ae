/*
 * Builds a sleep-sound home screen from two hard-coded lists: a horizontal carousel of sound
 * groups with three tracks each, and a two-column grid of eight albums. onCreateView must run
 * initView before initData, because initData fills the lists the adapters already reference and
 * then calls notifyDataSetChanged on them. Both adapters report taps back through the two listener
 * interfaces this class implements. Each tap updates the round logo and title, then opens
 * MusicDetailActivity with a type and a source code. The start button opens StartSleepActivity.
 */
package com.tormeren.clock.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormeren.clock.R;
import com.tormeren.clock.app.Interface.SleepOneBottomListener;
import com.tormeren.clock.app.Interface.SleepOneTopListener;
import com.tormeren.clock.app.activity.StartSleepActivity;
import com.tormeren.clock.app.adapter.MusicDetailActivity;
import com.tormeren.clock.app.adapter.SleepGridAdapter;
import com.tormeren.clock.app.adapter.SleepOneAdapter;
import com.tormeren.clock.app.bean.SleepGridBean;
import com.tormeren.clock.app.bean.SleepOneBean;
import com.tormeren.clock.app.view.SpaceItemDecoration;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class SleepOneFragment extends Fragment implements SleepOneBottomListener, SleepOneTopListener{

    /**
     * Shared by reference with SleepOneAdapter, so filling it in place and notifying is enough;
     * assigning a new list object here would leave the adapter showing the old one.
     */
    List<SleepOneBean> list = new ArrayList<>();
    /**
     * Shared the same way with SleepGridAdapter, which is given this exact list in initView.
     */
    List<SleepGridBean> datalist = new ArrayList<>();
    RecyclerView rcyView,rcyview2;
    ImageView iv_logo,iv_soundstat;
    TextView tv_soundname,tv_start_sleep;
    SleepOneAdapter adapter;
    SleepGridAdapter gridAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sleep_one_fragment,container,false);
        initView(view);
        initData();
        return view;
    }

    private void initData() {
        // Clearing first keeps entries from doubling when onCreateView runs again on the same
        // fragment instance, since the lists are fields that outlive the view.
        list.clear();
        SleepOneBean bean1 = new SleepOneBean();
        bean1.setName("自然治愈之音");
        // The group type is stored as a string, "0" for the first group and "1" for the second,
        // matching its position in the list.
        bean1.setType("0");
        List<SleepOneBean.MusicBean> musicBeans = new ArrayList<>();
        musicBeans.add(new SleepOneBean.MusicBean("篝火难眠", "放松", "地炉篝火煮菜香", "04:45"));
        musicBeans.add(new SleepOneBean.MusicBean("古水潺潺", "助眠", "青山看不厌，流水趣何长", "04:01"));
        musicBeans.add(new SleepOneBean.MusicBean("湖泊荡漾", "助眠", "又泛轻涟任去留，左右澄漪小槛前", "06:45"));
        bean1.setBeans(musicBeans);
        list.add(bean1);

        SleepOneBean bean2 = new SleepOneBean();
        bean2.setName("萦绕耳畔");
        bean2.setType("1");
        List<SleepOneBean.MusicBean> musicBeans2 = new ArrayList<>();
        musicBeans2.add(new SleepOneBean.MusicBean("夏夜", "改善", "月色如水，蝉鸣阵阵", "04:45"));
        musicBeans2.add(new SleepOneBean.MusicBean("雨空", "失眠", "绮窗灯自语，一夜芭蕉雨", "04:01"));
        musicBeans2.add(new SleepOneBean.MusicBean("星空", "助眠", "举杯邀明月，对影成三人", "06:45"));
        bean2.setBeans(musicBeans2);

        list.add(bean2);
        // One notify covers both groups because both were added before it.
        adapter.notifyDataSetChanged();


        datalist.clear();
        datalist.add(new SleepGridBean(R.mipmap.sleep_three,"赴梦纯音"));
        datalist.add(new SleepGridBean(R.mipmap.sleep_four,"晚安我的星球"));
        datalist.add(new SleepGridBean(R.mipmap.sleep_five,"冥想|云 星辰"));
        datalist.add(new SleepGridBean(R.mipmap.sleep_one,"哄睡钢琴曲"));
        datalist.add(new SleepGridBean(R.mipmap.sleep_six,"低频纯音"));
        datalist.add(new SleepGridBean(R.mipmap.sleep_sever,"夏日回音"));
        datalist.add(new SleepGridBean(R.mipmap.sleep_nt,"星愿钢琴曲"));
        datalist.add(new SleepGridBean(R.mipmap.sleep_e,"自然治愈之音"));

        // Eight entries in the two-column grid give four rows.
        gridAdapter.notifyDataSetChanged();
    }

    private void initView(View view) {
        rcyView = view.findViewById(R.id.rcyview);
        iv_logo = view.findViewById(R.id.iv_logo);
        iv_soundstat = view.findViewById(R.id.iv_soundstat);
        tv_soundname = view.findViewById(R.id.tv_soundname);
        tv_start_sleep = view.findViewById(R.id.tv_start_sleep);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rcyView.setLayoutManager(manager);
        // The adapter receives the list while it is still empty; initData populates it afterwards.
        adapter = new SleepOneAdapter(list,getActivity());
        adapter.setListener(this);
        rcyView.setAdapter(adapter);

        rcyview2 = view.findViewById(R.id.rcyview2);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),2);

        // The spacing decoration is added each time the view is created, with a value of 20 passed
        // to SpaceItemDecoration.
        rcyview2.addItemDecoration(new SpaceItemDecoration(20));
        rcyview2.setLayoutManager(gridLayoutManager);
        gridAdapter = new SleepGridAdapter(datalist,getActivity());
        gridAdapter.setListener(this);
        rcyview2.setAdapter(gridAdapter);

        // Shows a default round logo until the user taps a track.
        Glide.with(getActivity()).load(R.mipmap.sleep_one)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(iv_logo);

        tv_start_sleep.setOnClickListener(v->{
            startActivity(new Intent(getActivity(), StartSleepActivity.class));
        });
    }

    /**
     * The logo is loaded straight from the adapter's resImage, and musicSource 2 marks that the
     * tap came through the SleepOneBottomListener callback.
     */
    @Override
    public void itemBottomClick(int type, int resImage,String musicName) {
        tv_soundname.setText(musicName); //音频名称
        Glide.with(getActivity()).load(resImage) //资源图片的id
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(iv_logo);
        Intent intent = new Intent(getActivity(), MusicDetailActivity.class);
        intent.putExtra("musicType",type);
        intent.putExtra("musicSource",2);
        startActivity(intent);

    }

    /**
     * SleepOneTopListener callback: the logo is chosen by selectId rather than taken from
     * resImage. For example, selectId 1 loads sleep_two into iv_logo and sends musicType 1 with
     * musicSource 1.
     */
    @Override
    public void itemClick(int selectId, int resImage,String musicName) {
        // Starts at 0 and keeps that value when selectId is neither 0 nor 1.
        int imageId=0;
        if(selectId==0){
            imageId=R.mipmap.sleep_one;
        }else if(selectId==1){
            imageId=R.mipmap.sleep_two;
        }
        tv_soundname.setText(musicName); //音频名称
        Glide.with(getActivity()).load(imageId)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(iv_logo);

        Intent intent = new Intent(getActivity(), MusicDetailActivity.class);
        intent.putExtra("musicType",selectId);
        intent.putExtra("musicSource",1);
        startActivity(intent);
    }
}
