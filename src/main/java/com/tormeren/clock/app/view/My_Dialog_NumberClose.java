/*
 * Dialog with a time text, a number input and a close button. onCreate inflates the layout, finds
 * the three views, and then calls set_time.set_time() so the caller can fill them. It routes the
 * close click to myOnclick_out.out(), and both callbacks must be set before the first show. The
 * dialog never reads editText itself, so checking the typed number and dismissing are left to the
 * out() callback, which can reach the input through the public field.
 */
package com.tormeren.clock.app.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tormeren.clock.R;
import com.tormeren.clock.app.utils.MyOnclick_out;
import com.tormeren.clock.app.utils.Set_Time;

public  class My_Dialog_NumberClose extends Dialog {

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

    public EditText editText;

    /**
     * None of the constructors keep the context.
     */
    public My_Dialog_NumberClose(Context context) {
        super(context);
    }


    public My_Dialog_NumberClose(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected My_Dialog_NumberClose(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.number_dialog);
        text_time= findViewById(R.id.text_time);
        close_button= findViewById(R.id.close_button);
        editText= findViewById(R.id.number);
        // Called after the views are found, so the callback sees a non-null text_time and
        // editText.
        set_time.set_time();
        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myOnclick_out.out();
            }
        });
    }
}
