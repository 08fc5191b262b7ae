/*
 * Static feature page describing the app's four sections: it loads its layout, closes on the back
 * view, and fills four text views with fixed Chinese blurbs. Unlike the other screens here, it
 * extends AppCompatActivity directly, so it skips BActivity's default layout and its findview and
 * onclick hooks.
 */
package com.tormeren.clock.app.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tormeren.clock.R;

public class FuntionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_funtion);

        // The back view only finishes this activity; nothing is returned to the caller.
        findViewById(R.id.back).setOnClickListener(v -> finish());

        TextView tv_clock = findViewById(R.id.tv_clock);
        TextView tv_zilv  = findViewById(R.id.tv_zilv);
        TextView tv_sleep = findViewById(R.id.tv_sleep);
        TextView tv_night = findViewById(R.id.tv_night);

        tv_clock.setText("上学、上班起不来？\n 闹钟响了却又无意识中直接关掉？ \n智能闹钟帮您解决这个问题！\n " +
                "根据您的喜好设置闹钟的方式，从此远离赖床，远离迟到！\n 快来使用吧~");

        tv_zilv.setText("计划睡觉却玩着手机熬过了通宵? \n想看书、学习却没能抵挡住手机的诱惑？\n " +
                "自律助手，您可以自主设置多少时间内不能使用手机，帮您戒掉手机瘾。\n 关闭手机，打开自我~");

        tv_sleep.setText("您是不是反而在下雨天睡得更香呢？\n " +
                "睡眠好曲，提供多种美妙的声音，为您的睡眠助力。");

        tv_night.setText("您有没有过想知道自己睡觉时的样子呢？\n " +
                "有没有打呼噜？有没有说梦话？午夜记录您的感知并记录下您的睡眠过程，带您了解您的睡眠。");

    }
}
