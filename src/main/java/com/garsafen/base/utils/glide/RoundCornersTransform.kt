/*
 * Glide bitmap transformation that rounds the corners of a loaded image, either all four or only
 * the top two. transform paints the source through a shader, filling a rounded-rectangle path.
 * equals, hashCode and updateDiskCacheKey all use radiusDp and onlyTop, so Glide's memory and disk
 * caches treat two instances with the same values as one transformation.
 */
package com.garsafen.base.utils.glide

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.util.Util

import java.nio.ByteBuffer
import java.security.MessageDigest

// 圆角，radiusDp 为 dp 值；onlyTop 时只有上面两个角是圆角
class RoundCornersTransform(
    private val radiusDp: Float,
    private val onlyTop: Boolean = false
) : BitmapTransformation() {
    /**
     * The class name is mixed into the hash and the disk key so that these keys differ from those
     * of another transformation with the same numbers.
     */
    private val cacheId = RoundCornersTransform::class.java.name

    override fun equals(obj: Any?): Boolean {
        return obj is RoundCornersTransform && radiusDp == obj.radiusDp && onlyTop == obj.onlyTop
    }

    override fun hashCode(): Int {
        var result = Util.hashCode(radiusDp)
        result = Util.hashCode(onlyTop, result)
        result = Util.hashCode(cacheId.hashCode(), result)
        return result
    }

    /**
     * The bitmap keeps its size; only the corners outside the radius become transparent. The
     * radius is converted with the screen density, so 10f on a density-3 screen cuts 30 px.
     */
    override fun transform(pool: BitmapPool, source: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = source.width
        val height = source.height
        val radius = radiusDp * Resources.getSystem().displayMetrics.density
        // The result comes from Glide's pool at the source's size. ARGB_8888 together with
        // setHasAlpha lets the corners left outside the path stay transparent.
        val result = pool[width, height, Bitmap.Config.ARGB_8888]
        result.setHasAlpha(true)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        // The radii are four x/y pairs running clockwise from the top-left corner; onlyTop sets
        // the last two pairs, bottom-right and bottom-left, to 0, which gives square bottom
        // corners.
        val bottom = if (onlyTop) 0f else radius
        val path = Path()
        path.addRoundRect(
            RectF(0f, 0f, width.toFloat(), height.toFloat()),
            floatArrayOf(radius, radius, radius, radius, bottom, bottom, bottom, bottom),
            Path.Direction.CW
        )
        Canvas(result).drawPath(path, paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(cacheId.toByteArray(Key.CHARSET))
        // 5 bytes: 4 for the float radius and 1 for onlyTop, so radius 8 with onlyTop true differs
        // from radius 8 with onlyTop false only in the last byte.
        messageDigest.update(
            ByteBuffer.allocate(5).putFloat(radiusDp).put(if (onlyTop) 1.toByte() else 0.toByte()).array()
        )
    }
}
