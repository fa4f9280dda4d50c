/*
 * Stand-in for the vendor UI framework's web view (vendor widget, can't be had).
 */
package com.belrazo.binder.ui.page.layer;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class EnhancedWebView extends WebView {
    public EnhancedWebView(Context context) { super(context); }

    public EnhancedWebView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void init(boolean enableJavaScript) {
        getSettings().setJavaScriptEnabled(enableJavaScript);
    }
}
