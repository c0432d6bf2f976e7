/*
 * Shows a centered toast from any thread, posting to globalHandler when called off the main
 * thread. Only the latest toast is held in currentToast, and each new message cancels the previous
 * one before showing.
 */
package com.garsafen.base.utils

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.widget.Toast

object ToastUtils {

    private var currentToast:Toast? = null

    fun showLong(msg: String) {
        if (isMainThread()) toastFromLong(msg)
        else globalHandler.post {
            toastFromLong(msg)
        }
    }

    fun showShort(msg: String) {
        if (isMainThread()) toastFromShort(msg)
        else globalHandler.post {
            toastFromShort(msg)
        }
    }

    private fun toastFromShort(msg: String) = showToast(ContextHolder.application,msg,Toast.LENGTH_SHORT)
    private fun toastFromLong(msg: String) = showToast(ContextHolder.application,msg,Toast.LENGTH_LONG)

    fun cancel() {
        // Inside apply, cancel() resolves to Toast.cancel on the receiver, not to this method.
        currentToast?.apply {
            cancel()
            currentToast = null
        }
    }

    fun showToast(context: Context?, Msg: String?, duration: Int) {
        try {
            // A null context or a null or empty message is ignored. Any exception from building or
            // showing the toast is caught and printed.
            if (context == null || TextUtils.isEmpty(Msg)) return
            cancel()
            if (currentToast == null) {
                currentToast = Toast.makeText(context, Msg, duration)
                currentToast?.setGravity(Gravity.CENTER, 0, 0)
                currentToast?.setDuration(Toast.LENGTH_SHORT)
                currentToast?.show()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
