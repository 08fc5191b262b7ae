/*
 * Lets the user pick one of nine weather sound tiles and shows the choice as a round preview image
 * and a title. selectPositon records the chosen tile. setSelect resets every tile's background,
 * highlights the chosen tile, sets that tile's image and name, and loads them into the header.
 * onCreateView looks up the views, selects tile 0 and only then attaches the click handlers, each
 * of which calls setSelect with its own index. The start button opens StartSleepActivity.
 */
package com.tormeren.clock.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tormeren.clock.R;
import com.tormeren.clock.app.activity.StartSleepActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

public class SleepTwoFragment extends Fragment {
    RelativeLayout rl_one, rl_two, rl_three, rl_four, rl_five, rl_six, rl_seven, rl_eight, rl_nine;
    /**
     * 99 matches no tile index, so the first setSelect(0) always gets past the early return.
     */
    int selectPositon = 99;
    /**
     * Together with name, holds the image of the current tile; both are rewritten on every
     * accepted selection.
     */
    int imageid = 0;
    String name = "";
    ImageView iv_logo;
    TextView tv_weathername,tv_start_sleep;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sleep_two_fragment, container, false);
        initView(view);
        setSelect(0);
        initOnClick();

        return view;
    }

    private void setSelect(int i) {

        // A repeat tap on the selected tile returns here, skipping the background reset and the
        // Glide reload.
        if (selectPositon == i) {
            return;
        }

        selectPositon = i;
        // Resetting all nine tiles first means that only the newly chosen tile carries the
        // highlight afterwards.
        allUnSelectBg();
        // Example: setSelect(2) from tile 0 stores 2, resets all backgrounds, highlights rl_three,
        // sets imageid to weather_three, and loads it round-cropped into iv_logo with its name
        // shown below.
        switch (selectPositon) {
            case 0:
                //传入当前点击的状态图片
                rl_one.setBackgroundResource(R.mipmap.sleeptwo_weather);
                imageid = R.mipmap.weather_one;
                name = "淅沥小雨";
                break;
            case 1:

                rl_two.setBackgroundResource(R.mipmap.sleeptwo_weather);
                imageid = R.mipmap.weather_two;
                name = "倾盆大雨";
                break;
            case 2:

                rl_three.setBackgroundResource(R.mipmap.sleeptwo_weather);
                imageid = R.mipmap.weather_three;
                name = "雪地铲雪";
                break;
            case 3:

                rl_four.setBackgroundResource(R.mipmap.sleeptwo_weather);
                imageid = R.mipmap.weather_four;
                name = "初春小雨";
                break;
            case 4:

                rl_five.setBackgroundResource(R.mipmap.sleeptwo_weather);
                imageid = R.mipmap.weather_five;
                name = "淅沥小雨";
                break;
            case 5:
                rl_six.setBackgroundResource(R.mipmap.sleeptwo_weather);
                imageid = R.mipmap.weather_six;
                name = "夏日雷鸣";
                break;
            case 6:
                rl_seven.setBackgroundResource(R.mipmap.sleeptwo_weather);
                imageid = R.mipmap.weather_seven;
                name = "雨中撑伞";
                break;
            case 7:
                rl_eight.setBackgroundResource(R.mipmap.sleeptwo_weather);
                imageid = R.mipmap.weather_eight;
                name = "冬日落雪";
                break;
            case 8:
                rl_nine.setBackgroundResource(R.mipmap.sleeptwo_weather);
                imageid = R.mipmap.weather_nine;
                name = "窗外小雨";
                break;

        }

        // Runs after the switch, so the preview reflects the imageid and name just chosen.
        Glide.with(getActivity()).load(imageid)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(iv_logo);
        tv_weathername.setText(name);

    }

    /**
     * Called after setSelect(0) in onCreateView; the tiles exist by then because initView has
     * already looked them up.
     */
    private void initOnClick() {
        rl_one.setOnClickListener(v -> {
            setSelect(0);
        });
        rl_two.setOnClickListener(v -> {
            setSelect(1);
        });
        rl_three.setOnClickListener(v -> {
            setSelect(2);
        });
        rl_four.setOnClickListener(v -> {
            setSelect(3);
        });
        rl_five.setOnClickListener(v -> {
            setSelect(4);
        });
        rl_six.setOnClickListener(v -> {
            setSelect(5);
        });
        rl_seven.setOnClickListener(v -> {
            setSelect(6);
        });
        rl_eight.setOnClickListener(v -> {
            setSelect(7);
        });
        rl_nine.setOnClickListener(v -> {
            setSelect(8);
        });

        tv_start_sleep.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(),StartSleepActivity.class));
        });


    }

    /**
     * Every tile gets the same unselected drawable, and setSelect then swaps in the mipmap
     * highlight for one of them.
     */
    private void allUnSelectBg() {
        rl_one.setBackgroundResource(R.drawable.sleep_two_select_bg);
        rl_two.setBackgroundResource(R.drawable.sleep_two_select_bg);
        rl_three.setBackgroundResource(R.drawable.sleep_two_select_bg);
        rl_four.setBackgroundResource(R.drawable.sleep_two_select_bg);
        rl_five.setBackgroundResource(R.drawable.sleep_two_select_bg);
        rl_six.setBackgroundResource(R.drawable.sleep_two_select_bg);
        rl_seven.setBackgroundResource(R.drawable.sleep_two_select_bg);
        rl_eight.setBackgroundResource(R.drawable.sleep_two_select_bg);
        rl_nine.setBackgroundResource(R.drawable.sleep_two_select_bg);
    }


    /**
     * Must run before setSelect and initOnClick, because both dereference these fields.
     */
    private void initView(View view) {
        rl_one = view.findViewById(R.id.rl_one);
        rl_two = view.findViewById(R.id.rl_two);
        rl_three = view.findViewById(R.id.rl_three);
        rl_four = view.findViewById(R.id.rl_four);
        rl_five = view.findViewById(R.id.rl_five);
        rl_six = view.findViewById(R.id.rl_six);
        rl_seven = view.findViewById(R.id.rl_seven);
        rl_eight = view.findViewById(R.id.rl_eight);
        rl_nine = view.findViewById(R.id.rl_nine);
        iv_logo = view.findViewById(R.id.iv_logo);
        tv_weathername = view.findViewById(R.id.tv_weathername);
        tv_start_sleep = view.findViewById(R.id.tv_start_sleep);
    }
}
