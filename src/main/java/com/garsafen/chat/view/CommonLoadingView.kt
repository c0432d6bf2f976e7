/*
 * Keeps an optional ValueAnimator that callers can set, read or cancel, and separately loads
 * "empty_loading.pag" from assets into a given PAGView and starts it with looping settings.
 */
package com.garsafen.chat.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import org.libpag.PAGFile
import org.libpag.PAGView

class CommonLoadingView {

    companion object {
        val imageList = ArrayList<Bitmap>()
    }

    private var animator: ValueAnimator? = null

    fun cancel() {
        animator?.cancel()
    }

    fun getAnim(): ValueAnimator? {
        return animator
    }

    fun setAnim(value: ValueAnimator?) {
        animator = value
    }

    fun startAnim(
        context: Context,
        pagView: PAGView
    ) {
        // Loads the file from assets on every call; it is not cached between calls.
        val file = PAGFile.Load(context.assets, "empty_loading.pag")
        pagView.composition = file
        pagView.scaleMode = 3
        pagView.repeatCount = -1
        pagView.play()
    }
}
