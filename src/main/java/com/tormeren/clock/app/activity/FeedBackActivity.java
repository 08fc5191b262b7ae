package com.tormeren.clock.app.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.tormeren.clock.R;

public class FeedBackActivity extends BActivity {
    EditText ed_text;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ed_text = findViewById(R.id.ed_text);

        findViewById(R.id.back).setOnClickListener(v -> finish());

        findViewById(R.id.tv_text).setOnClickListener(v -> {
            // Only an exactly empty field is rejected; spaces alone count as content.
            if (ed_text.getText().toString().equals("")) {
                Toast.makeText(FeedBackActivity.this, "请输入反馈内容!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(FeedBackActivity.this, "问题已提交，感谢您的反馈!", Toast.LENGTH_SHORT).show();
                // Closes 800 ms later without holding up the screen. The toast is shown by the
                // system, so it stays visible after finish().
                ed_text.postDelayed(FeedBackActivity.this::finish, 800);
            }

        });


    }
}
