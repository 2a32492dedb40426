/*
 * Full-screen translucent dialog that renders a caller-supplied HTML string in a WebView with
 * JavaScript on, and closes from a close image. It extends Dialog directly, so none of
 * MrBaseDialog's system-bar handling applies here.
 */
package com.callaren.sdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.callaren.sdk.utils.ResourceUtil;

public class MrGameBroadcastDialog extends Dialog {
    public MrGameBroadcastDialog(@NonNull Context context, String content) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        // The layout is set first so the WebView and close-button lookups below can find their
        // views.
        this.setContentView(ResourceUtil.getLayoutIdentifier(context, "mr_broadcast_dialog"));

        WebView webView = (WebView) this.findViewById(ResourceUtil.getIdIdentifier(context, "mr_broadcast_dialog_webview"));
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // content is rendered as HTML with JavaScript enabled, as it is: no character is taken as
        // URL syntax.
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);

        ImageView close = (ImageView) this.findViewById(ResourceUtil.getIdIdentifier(context, "mr_broadcast_dialog_close"));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The outer-class reference is needed because plain this here is the click
                // listener.
                MrGameBroadcastDialog.this.dismiss();
            }
        });
    }
}
