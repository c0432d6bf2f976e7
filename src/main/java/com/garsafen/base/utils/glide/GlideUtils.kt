package com.garsafen.base.utils.glide

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.garsafen.base.utils.ContextHolder

object GlideUtils {

    /**
     * Loads url into imageView. Nothing happens for a null context or view, an empty url, or an
     * activity that is already destroyed (Glide refuses those).
     */
    fun loadImageView(
        context: Context?,
        url: String?,
        imageView: ImageView?,
        skipMemoryCache: Boolean = false,
        diskCacheStrategy: DiskCacheStrategy = DiskCacheStrategy.AUTOMATIC
    ) {
        if (context == null || imageView == null || TextUtils.isEmpty(url) || isDestroyed(context)) return
        Glide.with(context)
            .load(url)
            .skipMemoryCache(skipMemoryCache)
            .diskCacheStrategy(diskCacheStrategy)
            .into(imageView)
    }

    /**
     * 圆角图片，四个角都是 radiusDp
     */
    fun loadImageRoundCorner(url: String, imageView: ImageView, radiusDp: Float) {
        // Glide.with throws for a destroyed activity, hence the check first.
        if (isDestroyed(imageView.context)) return
        // CenterCrop runs before the corners are cut, so the rounding lands on the cropped bitmap.
        Glide.with(imageView.context)
            .load(url)
            .transform(CenterCrop(), RoundCornersTransform(radiusDp))
            .into(imageView)
    }

    /**
     * 上面两个角是圆角；model 可以是网址或图片资源。topCornersDp 为 0 时用 defaultRadiusDp
     * （binding 里没有给出角度时）。
     */
    fun loadImageRoundTopCorner(model: Any, imageView: ImageView, defaultRadiusDp: Float, topCornersDp: Float) {
        if (isDestroyed(imageView.context)) return
        // A negative topCornersDp also falls back to defaultRadiusDp.
        val radius = if (topCornersDp > 0f) topCornersDp else defaultRadiusDp
        Glide.with(imageView.context)
            .load(model)
            .transform(CenterCrop(), RoundCornersTransform(radius, true))
            .into(imageView)
    }

    /**
     * Loads url (a web address or a file path) as a bitmap and hands it to onLoaded on the main
     * thread. Nothing is called when the url is empty or the load fails.
     */
    fun loadUrl(url: String?, onLoaded: (Bitmap) -> Unit) {
        // The application context ties the load to the process, so closing a screen does not
        // cancel it.
        val context = ContextHolder.application ?: return
        if (TextUtils.isEmpty(url)) return
        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    onLoaded(resource)
                }

                // After this Glide may reuse the bitmap handed to onLoaded, so it must not be
                // kept.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    /**
     * 预下载到 Glide 的磁盘缓存，之后用同一个 url 加载时不再走网络
     */
    fun downLoadUrl(url: String) {
        val context = ContextHolder.application ?: return
        if (TextUtils.isEmpty(url)) return
        // download caches the source data; a later transformed load still decodes and transforms
        // it.
        Glide.with(context).download(url).preload()
    }

    private fun isDestroyed(context: Context): Boolean {
        // Only an Activity counts; a wrapper around an activity is not unwrapped here.
        return context is Activity && context.isDestroyed
    }
}
