package com.garsafen.chat.view.blurview

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RenderEffect
import android.graphics.RenderNode
import android.graphics.Shader
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * Blurs with a RenderEffect on a hardware canvas (Android 12 and later). A software canvas has no
 * render effects, so there the picture is blurred on the CPU with three box passes, which
 * approximate a Gaussian of the same radius.
 */
@RequiresApi(Build.VERSION_CODES.S)
class RenderEffectBlur : BlurAlgorithm {

    private var pixels = IntArray(0)
    private var buffer = IntArray(0)

    override fun draw(canvas: Canvas, bitmap: Bitmap, blurRadius: Float) {
        if (canvas.isHardwareAccelerated) {
            // A node of its own per frame, so an algorithm shared by two views draws each one.
            val node = RenderNode("BlurView")
            node.setPosition(0, 0, bitmap.width, bitmap.height)
            node.setRenderEffect(RenderEffect.createBlurEffect(blurRadius, blurRadius, Shader.TileMode.CLAMP))
            val recordingCanvas = node.beginRecording()
            recordingCanvas.drawBitmap(bitmap, 0f, 0f, null)
            node.endRecording()
            canvas.drawRenderNode(node)
        } else {
            boxBlur(bitmap, blurRadius.toInt().coerceAtLeast(1))
            canvas.drawBitmap(bitmap, 0f, 0f, null)
        }
    }

    private fun boxBlur(bitmap: Bitmap, radius: Int) {
        val w = bitmap.width
        val h = bitmap.height
        if (pixels.size != w * h) {
            pixels = IntArray(w * h)
            buffer = IntArray(w * h)
        }
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        repeat(3) {
            blurLines(pixels, buffer, w, h, radius, 1, w)   // rows
            blurLines(buffer, pixels, h, w, radius, w, 1)   // columns
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
    }

    /**
     * Averages each channel over a window of 2 * radius + 1 pixels along count lines of length
     * pixels, edges clamped. step walks along a line, lineStep from one line to the next.
     */
    private fun blurLines(src: IntArray, dst: IntArray, length: Int, count: Int, radius: Int, step: Int, lineStep: Int) {
        val window = 2 * radius + 1
        for (line in 0 until count) {
            val base = line * lineStep
            var a = 0; var r = 0; var g = 0; var b = 0
            for (i in -radius..radius) {
                val c = src[base + i.coerceIn(0, length - 1) * step]
                a += c ushr 24; r += (c shr 16) and 0xff; g += (c shr 8) and 0xff; b += c and 0xff
            }
            for (i in 0 until length) {
                dst[base + i * step] = ((a / window) shl 24) or ((r / window) shl 16) or ((g / window) shl 8) or (b / window)
                val out = src[base + (i - radius).coerceIn(0, length - 1) * step]
                val next = src[base + (i + radius + 1).coerceIn(0, length - 1) * step]
                a += (next ushr 24) - (out ushr 24)
                r += ((next shr 16) and 0xff) - ((out shr 16) and 0xff)
                g += ((next shr 8) and 0xff) - ((out shr 8) and 0xff)
                b += (next and 0xff) - (out and 0xff)
            }
        }
    }

    override fun destroy() {
        pixels = IntArray(0)
        buffer = IntArray(0)
    }
}
