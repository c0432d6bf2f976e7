/*
 * Draws a bitmap scaled to fill a circle that is inset by the border width, then surrounds it with
 * a solid ring in the border color, as a Glide transformation. transform builds the result on a
 * square bitmap taken from the pool, in three drawing passes. equals, hashCode and
 * updateDiskCacheKey are all derived from borderWidth, borderColor and the class name, so Glide
 * reuses cached results only when those settings match.
 */
package com.garsafen.base.utils.glide

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.util.Util

import java.nio.ByteBuffer
import java.security.MessageDigest

// 圆边
class CircleBorderTransform(
    private val borderWidth: Float,
    private val borderColor: Int
) : BitmapTransformation() {
    private val cacheId = CircleBorderTransform::class.java.name

    override fun equals(obj: Any?): Boolean {
        return obj is CircleBorderTransform && borderColor == obj.borderColor && borderWidth == obj.borderWidth
    }

    override fun hashCode(): Int {
        var result = Util.hashCode(borderWidth)
        result = Util.hashCode(borderColor, result)
        result = Util.hashCode(cacheId.hashCode(), result)
        return result
    }

    override fun transform(
        pool: BitmapPool, source: Bitmap, outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val size = Math.min(outWidth, outHeight)
        val r = size / 2f
        val width = source.width
        val height = source.height
        val inset = 2f
        // Taking the larger ratio makes the image cover the inner square, and any overflow is
        // cropped. For example, with output 100x80, borderWidth 4 and a 200x100 source: size is
        // 80, the inner span is 72, scale is max(0.36, 0.72) = 0.72, and the image is drawn at
        // 144x72 with left -32 and top 4.
        val scale = Math.max((size - inset * borderWidth) / width, (size - inset * borderWidth) / height)
        val realWidth = width * scale
        val realHeight = height * scale
        val left = (size - realWidth) / 2
        val top = (size - realHeight) / 2
        val squared = pool[size, size, Bitmap.Config.ARGB_8888]
        val others = Canvas(squared)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG)
        paint.color = borderColor
        val layer = RectF(left, top, left + realWidth, top + realHeight)
        others.drawCircle(r, r, r - borderWidth, paint)
        // SRC_IN keeps source pixels only where the circle just drawn is opaque, which clips the
        // bitmap to radius r - borderWidth.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        others.drawBitmap(source, null, layer, paint)
        val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
        borderPaint.color = borderColor
        borderPaint.style = Paint.Style.FILL
        // DST_OVER paints the full-radius circle behind the pixels already drawn, so only the
        // outer ring of width borderWidth shows in the border color.
        borderPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
        others.drawCircle(r, r, r, borderPaint)
        return squared
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(cacheId.toByteArray(Key.CHARSET))
        messageDigest.update(
            ByteBuffer.allocate(8).putFloat(borderWidth).putFloat(borderColor.toFloat())
                .array()
        )
    }
}
