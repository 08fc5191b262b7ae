/*
 * Shows the about screen: it puts its own layout over the one BActivity set, closes on the back
 * view, and fills one text view with a fixed Chinese description of the app.
 */
package com.tormeren.clock.app.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.tormeren.clock.R;

public class AboutUsActivity extends BActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us2);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        TextView tv_content = findViewById(R.id.tv_content);
        tv_content.setText("闹钟是一款为用户提供更睡眠方式的一站式服务APP。\n" +
                " 智能闹钟——根据您的喜好设置关闭闹钟的方式，包括数学题关闭、图片关闭以及摇晃关闭，从此告别赖床，远离迟到！\n" +
                " 自律助手——计划睡觉却玩着手机熬过了通宵?想看书、学习却没能抵挡住手机的诱惑？自律助手帮助您解决这些诱惑，您可以自主设置多少时间内不再使用手机，帮您戒掉手机瘾。\n" +
                " 关闭手机打开自我！");
    }
}
