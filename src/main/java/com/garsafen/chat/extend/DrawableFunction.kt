/*
 * Helpers for drawables and views: tinting an image, reading a drawable resource's pixel
 * dimensions, measuring a view with no size limits, and loading a URL into a Drawable through
 * Glide with the result handed to a callback.
 */
package com.garsafen.chat.extend

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import androidx.core.graphics.drawable.DrawableCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.garsafen.base.utils.isNullOrEmpty

fun drawableTint(context: Context?, imageView: ImageView, drawable: Drawable, color: Int) {
    // Wrapping lets DrawableCompat apply the tint on every API level; the wrapped drawable is what
    // the ImageView then shows.
    val newDrawable = DrawableCompat.wrap(drawable)
    DrawableCompat.setTint(newDrawable, color)
    imageView.setImageDrawable(newDrawable)
}

//读取图片资源的宽高
fun getDrawableSize(context: Context?,resId:Int):IntArray{
    // A null context yields [0, 0], so callers cannot tell it apart from an empty result.
    if (context == null){
        return intArrayOf(0,0)
    }
    val options = BitmapFactory.Options()
    // The decoded bitmap is discarded; only outWidth and outHeight, filled in by the decode, are
    // returned.
    BitmapFactory.decodeResource(context.resources,resId,options)
    return intArrayOf(options.outWidth,options.outHeight)
}

//获取请求View的Height
fun View.unDisplayHeight(): Int {
    // UNSPECIFIED in both directions lets the view report its own desired size; the measure call
    // overwrites the view's current measured dimensions.
    val w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    val h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    measure(w, h)
    return measuredHeight
}

//获取请求View的Width
fun View.unDisplayWidth():Int {
    // Same unconstrained measure as unDisplayHeight, so calling both measures the view twice.
    val w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    val h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    measure(w, h)
    return measuredWidth
}

fun urlToDrawable(context: Context?,url:String?,callBack:(Drawable?)->Unit){
    // A null or empty url, or a null context, returns without ever calling callBack.
    if (isNullOrEmpty(url))return
    context?.let {
        Glide.with(it)
            .asDrawable()
            .load(url)
            .into(object : SimpleTarget<Drawable>(){
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    // A failure reports null, so the caller gets exactly one callback whether the
                    // load succeeds or fails.
                    callBack(null)
                }
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    callBack(resource)
                }
            })
    }
}
