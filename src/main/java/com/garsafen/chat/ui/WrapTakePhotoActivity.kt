/*
 * Base class for screens that pick or capture images with the TakePhoto library; subclasses
 * override takeSuccess, takeFail and takeCancel. getTakePhoto lazily wraps a TakePhotoImpl with
 * TakePhotoInvocationHandler, which routes permission checks through invoke. A call that must wait
 * for a permission is kept in pendingInvokeParam and resumed from onRequestPermissionsResult.
 * Creation, saved state and activity results are all forwarded to the same instance.
 */
package com.garsafen.chat.ui

import android.content.Intent
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.garsafen.base.BaseActivity
import com.garsafen.base.utils.screenHeight
import com.garsafen.base.utils.screenWidth
import com.garsafen.base.viewmodel.BaseViewModel
import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.app.TakePhotoImpl
import org.devio.takephoto.compress.CompressConfig
import org.devio.takephoto.model.CropOptions
import org.devio.takephoto.model.InvokeParam
import org.devio.takephoto.model.LubanOptions
import org.devio.takephoto.model.TContextWrap
import org.devio.takephoto.model.TResult
import org.devio.takephoto.model.TakePhotoOptions
import org.devio.takephoto.permission.InvokeListener
import org.devio.takephoto.permission.PermissionManager
import org.devio.takephoto.permission.TakePhotoInvocationHandler

/**
 * @introduce 图像选择
 */
abstract class WrapTakePhotoActivity<VD: ViewDataBinding, M: BaseViewModel<*>>: BaseActivity<VD, M>(),
    TakePhoto.TakeResultListener, InvokeListener {

    private var takePhoto: TakePhoto? = null
    private var pendingInvokeParam: InvokeParam? = null

    /**
     * Subclasses return false to skip Luban compression; getTakePhoto reads this on every call.
     */
    open fun onTakePhotoCompress() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the TakePhoto instance exists and restores its saved state
        // first.
        getTakePhoto()!!.onCreate(savedInstanceState)
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        getTakePhoto()!!.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A result code of -100 restarts the capture
        if (resultCode == -100) {
            getTakePhoto()?.onPickFromCapture()
        } else {
            getTakePhoto()!!.onActivityResult(requestCode, resultCode, data)
        }
        // super runs in both branches, after TakePhoto has handled the result.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionManager.handlePermissionsResult(
            this,
            PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults),
            pendingInvokeParam,
            this
        )
    }

    // 裁剪设置
    open fun getCropOptions(): CropOptions? {
        val builder = CropOptions.Builder()
        // Equal aspect values of 800 and 800 give a square crop, done on the library's own crop
        // screen.
        builder.setAspectX(800).setAspectY(800)
        builder.setWithOwnCrop(true)
        return builder.create()
    }

    // 图片选择设置
    private fun configureOptions(photo: TakePhoto) {
        val builder = TakePhotoOptions.Builder()
        builder.setWithOwnGallery(true)
        photo.setTakePhotoOptions(builder.create())
    }

    // 设置压缩
    private fun configureCompression(photo: TakePhoto) {
        val maxSize = 100
        // The screen's width and height cap the compressed image's dimensions, and maxSize sets
        // the size limit.
        val width = screenWidth
        val height = screenHeight
        val config = CompressConfig.ofLuban(LubanOptions.Builder()
            .setMaxHeight(height).setMaxWidth(width)
            .setMaxSize(maxSize)
            .create())
        // Keeps the uncompressed original alongside the compressed file.
        config.enableReserveRaw(true)
        photo.onEnableCompress(config, true)
    }

    open fun getTakePhoto(): TakePhoto? {
        if (takePhoto == null) {
            // The proxy sends each call through invoke first, so permissions are checked before
            // TakePhotoImpl acts.
            takePhoto = TakePhotoInvocationHandler.of(this).bind(TakePhotoImpl(this, this)) as TakePhoto
            configureOptions(takePhoto!!)
        }
        // Runs on every call, not only the first, so compression settings are applied again each
        // time.
        if (onTakePhotoCompress()) {
            configureCompression(takePhoto!!)
        }
        return takePhoto
    }

    override fun invoke(invokeParam: InvokeParam): PermissionManager.TPermissionType {
        val type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.method)
        if (PermissionManager.TPermissionType.WAIT == type) {
            // Only WAIT is stored, and a later WAIT replaces an earlier pending call.
            this.pendingInvokeParam = invokeParam
        }
        return type
    }

    override fun takeSuccess(result: TResult) {}

    override fun takeFail(result: TResult?, msg: String?) {}

    override fun takeCancel() {}
}
