/*
 * Configures a WebView built through Builder. The constructor applies the settings and installs a
 * WebViewClient and a WebChromeClient, and both route back into this object. Link loads go through
 * overrideUrl, page progress drives the optional ProgressBar, and title and finish events reach
 * the optional ISFinishCallBack. For a file input the chrome client keeps the page's ValueCallback
 * and starts a picker from the activity; the activity must then pass its onActivityResult
 * arguments to uploadFileResult, which answers and clears that callback. Without an activity, file
 * choosing is refused and non-http links are neither loaded nor opened.
 */
package com.garsafen.base.view.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

/**
 * WebView 设置：网页设置、链接跳转、加载进度、标题回调和网页选择文件
 */
class WebViewManager private constructor(builder: Builder) {
    /**
     * build() without setView throws here, because every other step needs the WebView.
     */
    private val webView: WebView = builder.webView ?: throw IllegalStateException("setView is required")
    private val activity: Activity? = builder.activity
    private val overrideUrlLoad = builder.overrideUrlLoad
    private val progressBar: ProgressBar? = builder.progressBar
    private val finishCallBack: ISFinishCallBack? = builder.finishCallBack
    /**
     * The page's pending file request: set in onShowFileChooser and cleared once it is answered or
     * no picker app is found.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Set once a link left the page for another app (a non-http scheme such as weixin:// or
     * alipays://); the page that asked for it is then stale when the user comes back.
     */
    var isRedirected = false
        private set

    init {
        // One builder flag turns on both zoom support and the built-in zoom controls.
        initSettings(builder.builtInZoomControls)
        webView.webViewClient = object : WebViewClient() {
            // WebViews before API 24 call only this String overload; both overloads go through
            // overrideUrl so links behave the same on every version.
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                return overrideUrl(view, url)
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // A null url reaches overrideUrl as null, which returns false and lets the WebView
                // load it itself.
                return overrideUrl(view, request.url?.toString())
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                finishCallBack?.onFinishUrl()
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                progressBar?.apply {
                    // The bar shows while the page loads and hides when it reaches 100.
                    progress = newProgress
                    visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // The title is passed on as it is, null included.
                finishCallBack?.onTitleName(title)
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // Without an activity there is nowhere to start a picker; false tells the WebView
                // the request was not taken, and the callback is not kept.
                val host = activity ?: return false
                // An unanswered earlier request is closed first; the page waits for one answer per request.
                this@WebViewManager.filePathCallback?.onReceiveValue(null)
                this@WebViewManager.filePathCallback = filePathCallback
                // createIntent builds the picker from the page's accept types; without params a
                // picker for any openable file is used instead.
                val intent = fileChooserParams?.createIntent() ?: Intent(Intent.ACTION_GET_CONTENT).apply {
                    addCategory(Intent.CATEGORY_OPENABLE)
                    type = "*/*"
                }
                return try {
                    // The result comes back to the host activity's onActivityResult under
                    // REQUEST_CODE_FILE_CHOOSER, not to this class.
                    host.startActivityForResult(intent, REQUEST_CODE_FILE_CHOOSER)
                    true
                } catch (e: ActivityNotFoundException) {
                    // No app can pick files: the stored callback is cleared and false returned, so
                    // the request counts as not taken.
                    this@WebViewManager.filePathCallback = null
                    false
                }
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initSettings(builtInZoomControls: Boolean) {
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(builtInZoomControls)
            this.builtInZoomControls = builtInZoomControls
            displayZoomControls = false
        }
    }

    /**
     * http(s) links stay in this WebView: loaded here when overrideUrlLoad is set, otherwise left
     * to the WebView. Any other scheme is handed to the app that handles it.
     */
    private fun overrideUrl(view: WebView, url: String?): Boolean {
        // Null or empty: false lets the WebView handle the request as usual.
        if (url.isNullOrEmpty()) return false
        if (url.startsWith("http://") || url.startsWith("https://")) {
            // With overrideUrlLoad off, false lets the WebView follow the link itself; with it on,
            // loadUrl starts the same load here and true cancels the original one.
            if (!overrideUrlLoad) return false
            view.loadUrl(url)
            return true
        }
        // Without an activity the load is cancelled and no other app is opened.
        val host = activity ?: return true
        try {
            host.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            // Set only after an app took the intent; nothing in this class resets it.
            isRedirected = true
        } catch (e: ActivityNotFoundException) {
            // No app handles the scheme: the error is only logged, and the true below still keeps
            // the WebView from loading the scheme itself.
            e.printStackTrace()
        }
        return true
    }

    /**
     * Hands the file chooser result from the activity's onActivityResult back to the page; other
     * request codes are ignored. A cancelled choice answers null.
     */
    fun uploadFileResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results with any other code return at once, so the activity can forward every result
        // here.
        if (requestCode != REQUEST_CODE_FILE_CHOOSER) return
        val callback = filePathCallback ?: return
        // Cleared before answering, so each page request gets one answer even if this is called
        // twice.
        filePathCallback = null
        if (resultCode != Activity.RESULT_OK || data == null) {
            callback.onReceiveValue(null)
            return
        }
        val uris = ArrayList<Uri>()
        // A multiple selection arrives in clipData; items without a uri are skipped.
        data.clipData?.let { clip ->
            for (i in 0 until clip.itemCount) clip.getItemAt(i).uri?.let { uris.add(it) }
        }
        // data.data is read only when clipData gave nothing, so 3 clip items give 3 uris and
        // data.data is ignored.
        if (uris.isEmpty()) data.data?.let { uris.add(it) }
        // An empty list is answered with null, the same answer as a cancel, not with an empty
        // array.
        callback.onReceiveValue(if (uris.isEmpty()) null else uris.toTypedArray())
    }

    /**
     * Each setter returns the builder for chaining. Only setView is required; without setContext,
     * file choosing and non-http links are disabled.
     */
    class Builder {
        internal var webView: WebView? = null
        internal var activity: Activity? = null
        /**
         * Off by default, so http(s) links are left to the WebView.
         */
        internal var overrideUrlLoad = false
        internal var progressBar: ProgressBar? = null
        internal var finishCallBack: ISFinishCallBack? = null
        internal var builtInZoomControls = false

        fun setView(webView: WebView) = apply { this.webView = webView }

        fun setContext(activity: Activity) = apply { this.activity = activity }

        fun setOverrideUrlLoad(overrideUrlLoad: Boolean) = apply { this.overrideUrlLoad = overrideUrlLoad }

        fun setProgressBar(progressBar: ProgressBar) = apply { this.progressBar = progressBar }

        fun setFinishCallBack(finishCallBack: ISFinishCallBack) = apply { this.finishCallBack = finishCallBack }

        fun setBuiltInZoomControls(builtInZoomControls: Boolean) = apply { this.builtInZoomControls = builtInZoomControls }

        fun build() = WebViewManager(this)
    }

    companion object {
        /**
         * onShowFileChooser and uploadFileResult share this code, so another request of the
         * activity that used 10010 would be taken as a file choice.
         */
        const val REQUEST_CODE_FILE_CHOOSER = 10010
    }
}
