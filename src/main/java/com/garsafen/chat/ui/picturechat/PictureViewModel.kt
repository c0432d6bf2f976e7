/*
 * Exposes the picture-chat requests of PictureModel to the UI by forwarding each call and
 * returning the model's LiveData unchanged. It also sizes an ImageView from a downloaded bitmap:
 * it fixes the view width, caps the height, and crops the bitmap from the top so it fits the
 * resulting box.
 */
package com.garsafen.chat.ui.picturechat

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import com.garsafen.base.utils.dp2px
import com.garsafen.base.utils.getScreenWidth
import com.garsafen.base.utils.glide.GlideUtils
import com.garsafen.base.utils.isNullOrEmpty
import com.garsafen.base.utils.logD
import com.garsafen.base.viewmodel.BaseViewModel
import com.garsafen.chat.bean.UploadFileResultBean

class PictureViewModel : BaseViewModel<PictureModel>() {

    override fun createModel() = PictureModel()

    /**
     * Keeps the full width and the top height rows of the bitmap; Bitmap.createBitmap throws
     * IllegalArgumentException if height is zero or larger than the bitmap's height.
     */
    fun createBitmap(bitmap: Bitmap, height: Int): Bitmap {
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, height)
    }

    fun analysisResult(id: Int, img: String?): MutableLiveData<PictureChatResultBean> {
        return mModel.analysisResult(id, img)
    }

    fun delPictureChatResults(ids: Array<Int>): MutableLiveData<Any> {
        return mModel.delPictureChatResults(ids)
    }

    fun getPictureChatResultList(
        pageNum: Int,
        pageSize: Int
    ): MutableLiveData<List<PictureChatResultBean>> {
        return mModel.getPictureChatResultList(pageNum, pageSize)
    }

    fun getPictureList(pageNum: Int, pageSize: Int): MutableLiveData<List<PictureChatBean>> {
        return mModel.getPictureList(pageNum, pageSize)
    }

    fun loadImage(img: String?, ivImg: ImageView) {
        if (isNullOrEmpty(img)) {
            return
        }
        GlideUtils.loadUrl(img) { bitmap ->
            val imgWidth = getScreenWidth() - dp2px(15)
            val designHeight = dp2px(294)
            val ratio = imgWidth.toFloat() / bitmap.width

            // For a 500x1000 bitmap, ratio = 2.07 and tempHeight = 2070, so the view height is
            // capped at designHeight 882.
            val tempHeight =
                if (ratio > 1) (ratio * bitmap.height).toInt() else (bitmap.height / ratio).toInt()
            val defHeight = designHeight.coerceAtMost(tempHeight)
            var cropHeight: Number
            val layoutParams =
                ivImg.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = imgWidth
            layoutParams.height = defHeight.coerceAtMost(tempHeight)

            val ratio2 = imgWidth.toFloat() / layoutParams.height
            val bitmapRatio = bitmap.width.toFloat() / bitmap.height
            // Continuing the 500x1000 example, ratio2 = 1035/882 ≈ 1.17 and bitmapRatio = 0.5, so
            // the else branch crops to about 426 rows. A 2000x500 bitmap has bitmapRatio 4, so it
            // keeps 500 rows and the view shrinks to 258 px.
            if (bitmapRatio > ratio2) {
                // Bitmap is wider than the view: keep full height, shrink the view height
                cropHeight = bitmap.height;
                layoutParams.height = (imgWidth.toFloat() / bitmapRatio).toInt()
                    .coerceAtMost(layoutParams.height)
            } else {
                // Bitmap is taller than the view: crop its height to the view ratio
                cropHeight = bitmap.width / ratio2
            }
            ivImg.layoutParams = layoutParams
            logD(" imgWidth: $imgWidth  designHeight: $designHeight" + " ratio: $ratio2" + " bW: ${bitmap.width} bH:${bitmap.height}  bitmap:ratio: $bitmapRatio" + " tempHeight: $tempHeight cropHeight: $cropHeight  final: ${layoutParams.height}")
            // If the computed crop height is invalid, the exception is only logged and the
            // ImageView keeps its previous image.
            try {
                ivImg.setImageBitmap(createBitmap(bitmap, cropHeight.toInt()))
            } catch (e: Exception) {
                logD(e.message)
            }
        }
    }

    fun uploadImage(img: String?): MutableLiveData<UploadFileResultBean> {
        return mModel.uploadImage(img)
    }
}
