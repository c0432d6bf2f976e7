package com.garsafen.base

import android.app.Application
import android.content.Context
import com.garsafen.base.utils.ContextHolder
import com.garsafen.base.utils.openDebugLog

/**
 * Application base: makes the application reachable from the base library's helpers.
 */
open class BaseApplication : Application() {

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        ContextHolder.application = this
    }

    /**
     * Turns the base library's debug log on or off.
     */
    fun setOpenDebugBase(open: Boolean) {
        openDebugLog(open)
    }
}
