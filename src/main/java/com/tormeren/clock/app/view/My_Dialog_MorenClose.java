/*
 * Shows a layout with a time text and a close button. The caller must set set_time and
 * myOnclick_out before the first show. onCreate calls set_time.set_time() once the views exist, so
 * that callback can write into text_time, and the close click calls out() directly.
 */
package com.tormeren.clock.app.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tormeren.clock.R;
import com.tormeren.clock.app.utils.MyOnclick_out;
import com.tormeren.clock.app.utils.Set_Time;

/**
 * Full-screen dialog with a transparent background. Closing notifies myOnclick_out, then sends the
 * local broadcast "com.tormeren.cccc".
 */
public  class My_Dialog_MorenClose extends Dialog {

    public Button getClose_button() {
        return close_button;
    }

    public void setClose_button(Button close_button) {
        this.close_button = close_button;
    }

    public MyOnclick_out getMyOnclick_out() {
        return myOnclick_out;
    }

    public void setMyOnclick_out(MyOnclick_out myOnclick_out) {
        this.myOnclick_out = myOnclick_out;
    }

    MyOnclick_out myOnclick_out;
    /**
     * Set by every constructor. The close handler passes it to LocalBroadcastManager.
     */
    Context context;

    public Set_Time getSet_time() {
        return set_time;
    }

    public void setSet_time(Set_Time set_time) {
        this.set_time = set_time;
    }

    Set_Time set_time;

    public TextView getText_time() {
        return text_time;
    }

    public void setText_time(TextView text_time) {
        this.text_time = text_time;
    }

    public TextView text_time;

    public Button close_button;



    public My_Dialog_MorenClose(Context context) {
        super(context);
        this.context=context;
    }


    public My_Dialog_MorenClose(Context context, int themeResId) {
        super(context, themeResId);
        this.context=context;
    }

    protected My_Dialog_MorenClose(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The MATCH_PARENT size is then replaced by the default display's width and height in
        // pixels through the window attributes set below.
        getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置宽高
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = display.getHeight();
        lp.width = display.getWidth();
        getWindow().setAttributes(lp);
        // text_time and close_button stay null until this inflation, and their getters return null
        // before onCreate runs.
        setContentView(R.layout.moren_dialog);
        text_time= findViewById(R.id.text_time);
        close_button= findViewById(R.id.close_button);
        // Runs after text_time is found, so the callback can set the time text on a real view.
        set_time.set_time();
        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // out() runs before the broadcast is sent, so its work is done before any receiver
                // registered with LocalBroadcastManager for that action reacts. The dialog does
                // not dismiss itself here.
                myOnclick_out.out();
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.tormeren.cccc"));
            }
        });
    }
}
