package com.garsafen.chat.view.blurview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

/**
 * Blurs with RenderScript's intrinsic Gaussian blur, for Android versions before 12.
 */
@Suppress("DEPRECATION")
class RenderScriptBlur(context: Context) : BlurAlgorithm {

    private val renderScript = RenderScript.create(context)
    private val blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))

    override fun draw(canvas: Canvas, bitmap: Bitmap, blurRadius: Float) {
        val input = Allocation.createFromBitmap(renderScript, bitmap)
        val output = Allocation.createTyped(renderScript, input.type)
        // The intrinsic accepts radii in (0, 25].
        blurScript.setRadius(blurRadius.coerceIn(0.1f, 25f))
        blurScript.setInput(input)
        blurScript.forEach(output)
        output.copyTo(bitmap)
        input.destroy()
        output.destroy()
        canvas.drawBitmap(bitmap, 0f, 0f, null)
    }

    override fun destroy() {
        blurScript.destroy()
        renderScript.destroy()
    }
}
