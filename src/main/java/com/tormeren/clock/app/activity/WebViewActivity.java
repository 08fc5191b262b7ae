/*
 * A generic page viewer. Both extras are read once in onCreate: the title goes to the header, and
 * the URL goes straight to WebView.loadUrl with no settings changed here.
 */
package com.tormeren.clock.app.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.tormeren.clock.R;

/**
 * Shows the page of the "url" extra under the "title" extra.
 */
public class WebViewActivity extends BActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.webview);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
