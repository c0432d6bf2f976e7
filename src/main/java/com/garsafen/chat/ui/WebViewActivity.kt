/*
 * Shows one web page whose title and address arrive as intent extras set by start. initView checks
 * the address, builds a WebViewManager around the binding's web view and progress bar with this
 * activity as its callback, then loads the page. The manager reports page titles through
 * onTitleName and takes file-chooser results through uploadFileResult. When it reports a redirect,
 * returning to the activity reloads the original address.
 */
package com.garsafen.chat.ui

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import com.gyf.immersionbar.ImmersionBar
import com.garsafen.base.BaseActivity
import com.garsafen.base.utils.ToastUtils
import com.garsafen.base.view.webview.ISFinishCallBack
import com.garsafen.base.view.webview.WebViewManager
import com.garsafen.base.viewmodel.BaseViewModel
import com.garsafen.chat.R
import com.garsafen.chat.databinding.ActivityWebViewBinding
import com.garsafen.chat.utils.FullScreenCompatKeyboard
import unnamed.StringUtils

class WebViewActivity : BaseActivity<ActivityWebViewBinding, BaseViewModel<*>>(), ISFinishCallBack {

    var mTitle: String? = null
    /**
     * initView replaces this with the extra, which is null when PARAM_URL was not set.
     */
    var url: String? = ""
    private var webViewManager: WebViewManager? = null

    companion object {

        const val PARAM_TITLE = "param_title"
        const val PARAM_URL = "param_url"

        fun start(context: Context?, title: String, url: String) {
            context?.apply {
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra(PARAM_TITLE, title)
                intent.putExtra(PARAM_URL, url)
                context.startActivity(intent)
            }
        }
    }

    override fun getLayoutId(): Int {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
        return R.layout.activity_web_view
    }

    override fun initView() {
        mTitle = intent.getStringExtra(PARAM_TITLE)
        url = intent.getStringExtra(PARAM_URL)
        val titleBar = mDataBinding.titleBar
        titleBar.setBackImageView(R.mipmap.ic_back)
        titleBar.setTitleBarBackgroundColor("#FFFFFF")
        titleBar.setTitleTextColor("#000000")
        titleBar.titleView.typeface = Typeface.DEFAULT_BOLD
        titleBar.setTitle(mTitle)
        val currentUrl = url
        // A missing or blank address shows a toast and closes the screen before the manager is
        // built, so webViewManager stays null and the later safe calls do nothing.
        if (currentUrl == null || StringUtils.isBlank(currentUrl)) {
            ToastUtils.showShort("链接出错！")
            finish()
            return
        }

        webViewManager = WebViewManager.Builder()
            .setView(mDataBinding.webView)
            .setContext(this)
            .setOverrideUrlLoad(false)
            .setProgressBar(mDataBinding.progressBar)
            .setFinishCallBack(this)
            .build()

        url?.let {
            mDataBinding.webView.loadUrl(it)
        }

        FullScreenCompatKeyboard.assistActivity(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes picker results to the manager so a page's file upload can finish.
        webViewManager?.uploadFileResult(requestCode, resultCode, data)
    }

    override fun onRestart() {
        super.onRestart()
        // History is cleared before reloading so back navigation cannot return to the redirected
        // page.
        if (webViewManager?.isRedirected ?: false) {
            url?.let {
                mDataBinding.webView.clearHistory()
                mDataBinding.webView.loadUrl(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onTitleName(titleName: String?) {
        val currentTitle = mTitle
        // A page title replaces the title bar text only when no title was passed in.
        if (currentTitle == null || StringUtils.isBlank(currentTitle)) {
            mDataBinding.titleBar.setTitle(titleName)
        }
    }

    override fun onFinishUrl() {

    }
}
