package com.garsafen.base.view.webview

/**
 * WebViewManager 的页面回调
 */
interface ISFinishCallBack {
    // 网页标题
    fun onTitleName(titleName: String?)

    // 网页加载完成
    fun onFinishUrl()
}
