/*
 * Shows the dialog_privacy layout as a dialog with four tappable texts: two hand the user's choice
 * to a listener set through setListener, and two open WebViewActivity with a title and page
 * address passed as extras. Every constructor stores the context, which the two link taps later
 * use to start that activity. setListener must run before the confirm or cancel text is tapped,
 * since both handlers call the listener without a null check.
 */
package com.tormeren.clock.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tormeren.clock.R;
import com.tormeren.clock.app.activity.WebViewActivity;

public class UserArgunentDialog extends Dialog {

    TextView tv_ok;
    TextView tv_cancel;
    TextView tv_user;
    TextView tv_privacy;
    UserArgunentcannerInterface listener;
    Context context;

    public UserArgunentDialog(@NonNull Context context) {
        super(context);
        this.context=context;
    }

    public UserArgunentDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context=context;


    }

    protected UserArgunentDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context=context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        // Taps outside the window do not close it, so a stray tap cannot skip the choice.
        setCanceledOnTouchOutside(false);
        tv_ok = findViewById(R.id.tv_ok);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_user = findViewById(R.id.tv_user);
        tv_privacy = findViewById(R.id.tv_privacy);

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling ok, so the dialog is already closing when the listener
                // reacts.
                UserArgunentDialog.this.dismiss();
                listener.ok();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only notifies the listener; the dialog stays on screen unless canner closes it.
                listener.canner();

            }
        });

        tv_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the user-agreement page, passing the page title and address under the keys
                // title and url; the privacy handler below does the same with its own pair.
                Intent intent=new Intent(context, WebViewActivity.class);
                intent.putExtra("title","用户协议");
                intent.putExtra("url","https://agreement.example/user");
                context.startActivity(intent);

            }
        });
        tv_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, WebViewActivity.class);
                intent.putExtra("title","隐私政策");
                intent.putExtra("url","https://agreement.example/privacy");
                context.startActivity(intent);

            }
        });
    }

    public void setListener(UserArgunentcannerInterface listener){
        this.listener=listener;
    }



}
