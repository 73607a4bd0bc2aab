/*
 * Opens a URL in a WebView under a title bar, taking the url and title from the launching intent.
 * invoke packs both into extras under the keys that onCreate reads back. The bar shows the given
 * title, and when that title is empty each page title reported to the WebChromeClient replaces it.
 * The back image finishes the activity, and onDestroy releases the WebView.
 */
package com.lanvonix.yxsanke_android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.test.lanvonix.flux.store.Store;
import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.utils.NullHelper;

/**
 * Shows a web page (e.g. a banner's detail) under a title bar. Without a title the page's own title
 * is shown.
 */
public class WebViewActivity extends BaseFluxActivity {

    private WebView mWebView;

    /**
     * The keys must match the getStringExtra calls in onCreate. A null title is allowed and turns
     * on the page-title fallback.
     */
    public static void invoke(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected Store getStore() {
        // No Flux store backs this screen, so the base class receives null.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate runs, so the content view is already in place
        // during the base class's onCreate.
        setContentView(R.layout.activity_web_view);
        super.onCreate(savedInstanceState);
        final TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        // Read once and captured by the WebChromeClient below, which is why it is final.
        final String title = getIntent().getStringExtra("title");
        NullHelper.setText(tvTitle, title);
        findViewById(R.id.img_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mWebView = (WebView) findViewById(R.id.webView);
        // JavaScript is enabled, so pages that build their content with scripts can render.
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page instead of an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // Example: invoke(ctx, url, null) or an empty title makes the bar follow the page
                // title on every load, while invoke(ctx, url, "Help") keeps "Help" and ignores
                // page titles.
                if (TextUtils.isEmpty(title)) {
                    NullHelper.setText(tvTitle, pageTitle);
                }
            }
        });
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy. mWebView is only set in onCreate, so
        // this relies on onCreate having completed.
        mWebView.destroy();
        super.onDestroy();
    }
}
