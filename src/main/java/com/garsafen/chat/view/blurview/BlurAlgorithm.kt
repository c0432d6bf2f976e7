package com.garsafen.chat.view.blurview

import android.graphics.Bitmap
import android.graphics.Canvas

/**
 * A way of drawing a picture blurred, used by BlurView.
 */
interface BlurAlgorithm {
    /**
     * Draws bitmap blurred by blurRadius (in bitmap pixels) at the canvas origin. The bitmap may be
     * changed.
     */
    fun draw(canvas: Canvas, bitmap: Bitmap, blurRadius: Float)

    /**
     * Releases what the algorithm holds; it is not used afterwards.
     */
    fun destroy()
}
