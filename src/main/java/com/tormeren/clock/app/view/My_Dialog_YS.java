/*
 * Message dialog with three clickable text views. ok goes to myOnclick_ok.ok(), back goes to
 * myOnclick_out.out(), and ysqx goes to myOnclick_look.look(). onCreate finds the four views,
 * wires the listeners, and only then calls set_text.set_text(), so that callback can write into
 * message or the other views. All four callbacks must be assigned before the first show: set_text
 * is called during onCreate and the others on click, with no null checks. The view fields are
 * public and stay null until onCreate runs.
 */
package com.tormeren.clock.app.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tormeren.clock.R;
import com.tormeren.clock.app.utils.MyOnclick_OK;
import com.tormeren.clock.app.utils.MyOnclick_look;
import com.tormeren.clock.app.utils.MyOnclick_out;
import com.tormeren.clock.app.utils.Set_Text;

public class My_Dialog_YS extends Dialog {
    public TextView back;

    /**
     * Returns null until onCreate has inflated ys_dialog_background.
     */
    public TextView getMessage() {
        return message;
    }

    public MyOnclick_out getMyOnclick_out() {
        return myOnclick_out;
    }

    public void setMyOnclick_out(MyOnclick_out myOnclick_out) {
        this.myOnclick_out = myOnclick_out;
    }

    public MyOnclick_OK getMyOnclick_ok() {
        return myOnclick_ok;
    }

    public void setMyOnclick_ok(MyOnclick_OK myOnclick_ok) {
        this.myOnclick_ok = myOnclick_ok;
    }

    public MyOnclick_OK myOnclick_ok;

    public TextView getYsqx() {
        return ysqx;
    }

    public void setYsqx(TextView ysqx) {
        this.ysqx = ysqx;
    }

    public MyOnclick_out myOnclick_out;

    public MyOnclick_look myOnclick_look;

    public TextView ysqx;

    public MyOnclick_look getMyOnclick_look() {
        return myOnclick_look;
    }

    public void setMyOnclick_look(MyOnclick_look myOnclick_look) {
        this.myOnclick_look = myOnclick_look;
    }

    public Set_Text getSet_text() {
        return set_text;
    }

    public void setSet_text(Set_Text set_text) {
        this.set_text = set_text;
    }

    public Set_Text set_text;

    public void setMessage(TextView message) {
        this.message = message;
    }

    public TextView message;

    public TextView getOk() {
        return ok;
    }

    public void setOk(TextView ok) {
        this.ok = ok;
    }

    public TextView ok;

    public TextView getBack() {
        return back;
    }

    public void setBack(TextView back) {
        this.back = back;
    }

    public My_Dialog_YS(Context context) {
        super(context);
    }


    public My_Dialog_YS(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected My_Dialog_YS(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ys_dialog_background);
        ok = findViewById(R.id.text_ok);
        back = findViewById(R.id.text_back);
        message = findViewById(R.id.text_message);
        ysqx= findViewById(R.id.ysqx);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myOnclick_ok.ok();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myOnclick_out.out();
            }
        });
        ysqx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myOnclick_look.look();
            }
        });
        // This is the last step, so every view field is already set when the caller's text is
        // applied. Calling setMessage here would replace the field but not the view on screen.
        set_text.set_text();
    }
}
