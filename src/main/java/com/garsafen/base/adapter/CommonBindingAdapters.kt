/*
 * Data binding adapters that let layout XML load images through Glide into image views or view
 * backgrounds, and wrap click listeners in a time-based debounce. Each image adapter checks the
 * URL first. When it is missing, the adapter either does nothing or shows an error drawable;
 * otherwise it builds a Glide request whose transform decides the shape. The click adapter keeps
 * per-binding tap times in a two-slot array captured by the listener, and a private helper uses it
 * to decide whether to forward each tap.
 */
package com.garsafen.base.adapter

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.garsafen.base.R
import com.garsafen.base.utils.dp2px
import com.garsafen.base.utils.glide.GlideUtils
import com.garsafen.base.utils.glide.RoundCornersTransform
import unnamed.StringUtils

object CommonBindingAdapters {
    /**
     * 处理点击事件
     * @param hits
     * @param listener
     * @param view
     */
    private fun onDebouncedClick(hits: LongArray,listener: View.OnClickListener,view: View) {
        // hits works as a sliding window: the older slot takes the previous tap and the newer slot
        // the current one. The tap is forwarded only if the previous tap is over 500 ms old. With
        // taps at 1000 and 1300 ms, the second is swallowed because 1000 is not below 800. A tap
        // at 1900 then fires because 1300 is below 1400. Swallowed taps still update the window,
        // so steady rapid tapping stays suppressed.
        System.arraycopy(hits, 1, hits, 0, hits.size - 1)
        hits[hits.size - 1] = SystemClock.uptimeMillis()
        if (hits[0] < SystemClock.uptimeMillis() - 500) {
            listener.onClick(view)
        }
    }
    /**
     * 设置圆角图片
     *
     * @param imageView       imageView
     * @param url             url
     * @param imageRadianDp   圆角dp值
     */
    @BindingAdapter(value = ["imageRadianUrl", "imageRadianDp"], requireAll = false)
    @JvmStatic
    fun imageRadian(imageView: ImageView, url: String?, imageRadianDp: Float) {
        // With requireAll false, data binding calls this even when only one attribute is set,
        // leaving the radius at 0f. A null or blank URL goes to the top-corner loader with the
        // error drawable and 13f, not to the all-corner loader used for real URLs.
        if (url == null || StringUtils.isBlank(url)) {
            GlideUtils.loadImageRoundTopCorner(R.drawable.base_icon_load_error, imageView, 13f, imageRadianDp)
        } else {
            GlideUtils.loadImageRoundCorner(url, imageView, imageRadianDp)
        }
    }

    /**
     * 设置圆角图片（只有上面是圆角）
     *
     * @param imageView       imageView
     * @param url             url
     * @param topCornersDp    左上角和右上角的dp值
     */
    @BindingAdapter(value = ["imageTopRadiusUrl", "imageTopRadiusDp"], requireAll = false)
    @JvmStatic
    fun imageTopRadius(imageView: ImageView, url: String?, topCornersDp: Float) {
        if (url == null || StringUtils.isBlank(url)) {
            GlideUtils.loadImageRoundTopCorner(R.drawable.base_icon_load_error, imageView, 13f, topCornersDp)
        } else {
            GlideUtils.loadImageRoundTopCorner(url, imageView, 13f, topCornersDp)
        }
    }
    /**
     * 加载背景
     *
     * @param viewGroup 作为背景的布局view
     * @param url       url
     */
    @BindingAdapter("imageBgUrl")
    @JvmStatic
    fun loadBgImage(viewGroup: ViewGroup, url: String?) {
        // TextUtils.isEmpty is true for both null and "", so either leaves the current background
        // untouched. The bitmap goes to a SimpleTarget instead of a view and is wrapped in a
        // BitmapDrawable when it arrives.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(viewGroup.context)
                .asBitmap()
                .load(url)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        viewGroup.background = BitmapDrawable(resource)
                    }
                })
        }
    }
    /**
     * 加载背景圆角
     *
     * @param viewGroup   作为背景的布局view
     * @param url         url
     * @param radiansDp   四个角角度
     */
    @BindingAdapter(value = ["imagebgRadiusUrl", "imagebgRadiansDp"], requireAll = false)
    @JvmStatic
    fun loadBgImageRadius(viewGroup: ViewGroup, url: String?, radiansDp: Float) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(viewGroup.context)
                .asBitmap()
                .load(url)
                .transform(RoundCornersTransform(radiansDp))
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        viewGroup.background = BitmapDrawable(resource)
                    }
                })
        }
    }
    /**
     * 加载圆形图片
     *
     * @param imageView imageView
     * @param url       url
     */
    @BindingAdapter("imageCircleUrl")
    @JvmStatic
    fun loadCircleImage(imageView: ImageView, url: String?) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(imageView.context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .error(R.drawable.base_icon_error_img)
                .into(imageView)
        }
    }
    /**
     * 加载头像
     *
     * @param imageView imageView
     * @param url       url
     */
    @BindingAdapter("imageHeadUrl")
    @JvmStatic
    fun loadHeadImage(imageView: ImageView, url: String?) {
        // Unlike the isEmpty checks elsewhere, this also rejects whitespace-only strings such as "
        // ". It returns without clearing the view, so a reused view keeps its previous image.
        if (url == null || StringUtils.isBlank(url)) {
            return
        }
        // The radius here comes from dp2px(20), while the wrap loaders below pass a fixed 40
        // straight to RoundedCorners, which Glide treats as pixels.
        Glide.with(imageView.context)
            .load(url)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(dp2px(20))))
            .into(imageView)
    }
    /**
     * 加载图片
     *
     * @param imageView imageView
     * @param url       url
     */
    @BindingAdapter("imageUrl")
    @JvmStatic
    fun loadImage(imageView: ImageView, url: String?) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(imageView.context).load(url).into(imageView)
        }
    }
    /**
     * 加载中心裁剪的圆角图片
     *
     * @param imageView imageView
     * @param url       url
     */
    @BindingAdapter("imageCenterCropUrl")
    @JvmStatic
    fun loadWrapCenterCropImage(imageView: ImageView, url: String?) {
        if (!TextUtils.isEmpty(url)) {
            // CenterCrop is listed before RoundedCorners, so the image is cropped to fill the view
            // first and the corners are rounded on that cropped result.
            Glide.with(imageView.context).load(url)
                .apply(
                    RequestOptions.bitmapTransform(RoundedCorners(40))
                        .transform(CenterCrop(), RoundedCorners(40))
                )
                .error(R.drawable.base_image_error_icon)
                .into(imageView)
        }
    }
    /**
     * 加载圆角图片
     *
     * @param imageView imageView
     * @param url       url
     */
    @BindingAdapter("imageWrapUrl")
    @JvmStatic
    fun loadWrapImage(imageView: ImageView, url: String?) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(imageView.context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(40)))
                .into(imageView)
        }
    }
    /**
     * 防抖点击事件
     *
     * @param listener
     * @param view
     */
    @BindingAdapter(value = ["android:onClick"])
    @JvmStatic
    fun setOnClick(view: View, listener: View.OnClickListener?) {
        // A null listener returns early and leaves any listener already on the view in place.
        if (listener == null) {
            return
        }
        // Each call creates a fresh array captured by the lambda, so each binding has its own
        // window. The array starts at zero, so the first tap fires once uptime passes 500 ms.
        val hits = LongArray(2)
        view.setOnClickListener {
            onDebouncedClick(hits,listener,it)
        }
    }

    @BindingAdapter("android:visibility")
    fun setVisibility(view: View, visible: Boolean) {
        // false maps to GONE rather than INVISIBLE, so the hidden view takes no layout space.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
