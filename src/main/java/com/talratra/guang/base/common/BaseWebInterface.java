/*
 * Base for WebView bridge objects. It holds the WebView and its container through weak references,
 * so the bridge alone does not keep them alive. The Context, by contrast, is held strongly until
 * destroy. After destroy, both getters return null and isDestory is true.
 */
package com.talratra.guang.base.common;

import android.content.Context;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class BaseWebInterface {

    public WeakReference<IBaseWebViewContainer> containerReference;
    public WeakReference<WebView> webViewReference;
    public boolean isDestory = false;
    public Context mContext;

    public BaseWebInterface(Context context, WebView webView, IBaseWebViewContainer container) {
        this.mContext = context;
        webViewReference = new WeakReference<WebView>(webView);
        containerReference = new WeakReference<IBaseWebViewContainer>(container);
    }

    /**
     * Safe to call twice: each reference is set to null after it is cleared, so a second call
     * skips both.
     */
    public void destroy() {
        isDestory = true;
        if (this.webViewReference != null) {
            this.webViewReference.clear();
            this.webViewReference = null;
        }
        if (this.containerReference != null) {
            this.containerReference.clear();
            this.containerReference = null;
        }
        mContext = null;
    }


    /**
     * Returns null after destroy or once the container has been garbage collected, so callers must
     * check before use.
     */
    public IBaseWebViewContainer getContainer() {
        if (this.containerReference != null) {
            return this.containerReference.get();
        }
        return null;
    }

    public WebView getWebView() {
        if (this.webViewReference != null) {
            return this.webViewReference.get();
        }
        return null;
    }
}
