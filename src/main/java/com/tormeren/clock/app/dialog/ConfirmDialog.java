/*
 * Shows the dialog_confirm layout, with the title text and the duration set by whoever opens it. A
 * tap on OK hands that duration to FloatWindowManager, and then the dialog dismisses itself.
 */
package com.tormeren.clock.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tormeren.clock.R;
import com.tormeren.clock.app.autonomy.FloatWindowManager;

/**
 * Asks before the self-discipline lock. 确定 starts it for the set milliseconds, 取消 only closes.
 */
public class ConfirmDialog extends Dialog {
    TextView tv_title;
    Long position;

    public ConfirmDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        tv_title = findViewById(R.id.tv_title);
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            new FloatWindowManager().showFloatWindow(getContext(), position);
            dismiss();
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    /**
     * tv_title is only looked up in onCreate, so this works only once the dialog has been shown;
     * before that, tv_title is still null.
     */
    public void setTv_title(String title) {
        tv_title.setText(title);
    }

    /**
     * Read only when OK is tapped, so it may be set before or after the dialog is shown.
     */
    public void setPosition(Long position) {
        this.position = position;
    }
}
