/*
 * Dialog that only inflates its layout and exposes the content text view for the caller to fill.
 * Unlike the other close dialogs, it sets no listeners and never calls set_time, so a Set_Time
 * passed through the setter is only stored.
 */
package com.tormeren.clock.app.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import com.tormeren.clock.R;
import com.tormeren.clock.app.utils.Set_Time;

public  class My_Dialog_YaoyiYaoClose extends Dialog {

    public Set_Time getSet_time() {
        return set_time;
    }
    public void setSet_time(Set_Time set_time) {
        this.set_time = set_time;
    }
    Set_Time set_time;
    public TextView getContent() {
        return content;
    }

    public void setContent(TextView content) {
        this.content = content;
    }

    public TextView content;



    public My_Dialog_YaoyiYaoClose(Context context) {
        super(context);
    }


    public My_Dialog_YaoyiYaoClose(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected My_Dialog_YaoyiYaoClose(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yaoyiyao_dialog);
        // content is null until this line runs, so callers can write to it only after show() has
        // created the dialog.
        content= findViewById(R.id.content);
    }
}
