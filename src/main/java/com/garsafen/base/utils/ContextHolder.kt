package com.garsafen.base.utils

import android.app.Application

/**
 * Holds the application for helpers that have no context of their own; set by BaseApplication.
 */
object ContextHolder {
    /**
     * Null until BaseApplication.attachBaseContext; GlideUtils and WXHolderHelp return early when
     * it is.
     */
    var application: Application? = null
}
