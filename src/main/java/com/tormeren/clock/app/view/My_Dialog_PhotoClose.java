/*
 * Dialog showing an image and a close button. A tap on the image calls set_time.set_time(), and
 * the close button calls myOnclick_out.out(). Unlike the other close dialogs, set_time does not
 * run when the dialog is created, only on each image tap. Both callbacks must be set before the
 * user can tap, because neither click checks for null, and the dialog never dismisses itself.
 */
package com.tormeren.clock.app.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.tormeren.clock.R;
import com.tormeren.clock.app.utils.MyOnclick_out;
import com.tormeren.clock.app.utils.Set_Time;

public class My_Dialog_PhotoClose extends Dialog {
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

    public Button getClose_button() {
        return close_button;
    }

    public void setClose_button(Button close_button) {
        this.close_button = close_button;
    }

    public Button close_button;

    public ImageView getImg() {
        return img;
    }

    public void setImg(ImageView img) {
        this.img = img;
    }

    /**
     * Null until onCreate inflates photo_dialog. The image comes from that layout unless a caller
     * changes it through this field afterwards.
     */
    public ImageView img;

    public My_Dialog_PhotoClose(Context context) {
        super(context);
    }


    public My_Dialog_PhotoClose(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected My_Dialog_PhotoClose(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_dialog);
        img = findViewById(R.id.img);
        close_button= findViewById(R.id.close_button);
        // Each tap calls the callback again, so repeated taps repeat whatever set_time does.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_time.set_time();
            }
        });
        close_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                myOnclick_out.out();
            }
        });
    }
}
