/*
 * Dialog with two buttons whose clicks go to callbacks the caller supplies. The caller sets
 * myOnclick_out and myOnclick_look before the dialog is first shown, because onCreate wires but1
 * to out() and but2 to look(), and the click handlers call them with no null check. The button
 * fields are filled only in onCreate, so their getters return null before the dialog has been
 * created.
 */
package com.tormeren.clock.app.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tormeren.clock.R;
import com.tormeren.clock.app.utils.MyOnclick_look;
import com.tormeren.clock.app.utils.MyOnclick_out;

public  class My_Dialog extends Dialog  {

    /**
     * Only the constructor that takes a theme id stores the context. The other two constructors
     * leave it null.
     */
    Context mContext;
    public TextView getText1() {
        return text1;
    }

    public void setText1(TextView text1) {
        this.text1 = text1;
    }

    public TextView getText2() {
        return text2;
    }

    public void setText2(TextView text2) {
        this.text2 = text2;
    }

    /**
     * These are not assigned in onCreate. They hold only what a caller passes to the setters.
     */
    TextView text1 ;
    TextView text2 ;

    public MyOnclick_out getMyOnclick_out() {
        return myOnclick_out;
    }

    public void setMyOnclick_out(MyOnclick_out myOnclick_out) {
        this.myOnclick_out = myOnclick_out;
    }

    MyOnclick_out myOnclick_out;

    public MyOnclick_look getMyOnclick_look() {
        return myOnclick_look;
    }

    public void setMyOnclick_look(MyOnclick_look myOnclick_look) {
        this.myOnclick_look = myOnclick_look;
    }

    MyOnclick_look myOnclick_look;

    Button but1,but2;

    public My_Dialog(Context context) {
        super(context);
    }


    public My_Dialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected My_Dialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.out_app_dialog);
        but1 = findViewById(R.id.button_out);
        but2 = findViewById(R.id.button_look);
        mExpressContainer = findViewById(R.id.mExpressContainer);
        but1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myOnclick_out.out();
            }
        });
        but2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myOnclick_look.look();
            }
        });
    }
    public Button getBut1() {
        return but1;
    }

    public void setBut1(Button but1) {
        this.but1 = but1;
    }

    public Button getBut2() {
        return but2;
    }
    public void setBut2(Button but2) {
        this.but2 = but2;
    }

    FrameLayout mExpressContainer;
    /**
     * Writes str to the debug log under the tag "JXMM". It does not open the dialog; that is still
     * done through Dialog.show().
     */
    public void show(String str) {
        Log.d("JXMM",str);
    }

}
