/*
 * Base screen that sets a default layout and gives findview and onclick empty bodies; the
 * subclasses shown replace that layout by calling setContentView again after super.onCreate.
 */
package com.tormeren.clock.app.activity;

import android.os.Bundle;

import com.tormeren.clock.R;
import com.tormeren.clock.app.beas.BeasActivity;

/**
 * 设置通用的界面
 *
 */

public class BActivity extends BeasActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b2);
    }

    @Override
    public void findview() {

    }

    @Override
    public void onclick() {

    }
}
