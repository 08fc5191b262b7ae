/*
 * Sends the plan text shown on screen to PayService.pay, with this activity as the listener. The
 * outcome comes back through one of the three callbacks below, and each one only shows a toast.
 */
package com.tormeren.clock.app.activity;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.tormeren.clock.R;
import com.tormeren.clock.app.OnResponseListener;

import billing.PayService;

/**
 * Membership: one plan and a pay button. The billing service answers through OnResponseListener.
 */
public class PayActivity extends BActivity implements OnResponseListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        TextView tv_plan = findViewById(R.id.tv_plan);
        // The plan name is read when the button is tapped, so whatever tv_plan shows at that
        // moment is what PayService receives.
        findViewById(R.id.tv_pay).setOnClickListener(v -> PayService.pay(tv_plan.getText().toString(), this));
    }

    @Override
    public void onSuccess() {
        // Only a message; nothing in this screen records the new membership.
        Toast.makeText(this, "支付成功，已开通会员", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel() {
        Toast.makeText(this, "已取消支付", Toast.LENGTH_SHORT).show();
    }
}
