/*
 * Shows a tutorial either as a swipeable image pager with a page counter and a save-to-album
 * button, or as a looping video player. The launch arguments travel inside one nested Bundle: the
 * companion start method builds it, and initView unpacks it. In image mode, imagePosition is
 * shared state. It is seeded from the extras, updated by onPageSelected, and read by saveImage to
 * pick the URL to save. Saving is gated by the write-storage permission. When that permission is
 * missing, onRequestPermissionsResult resumes the save once it is granted.
 */
package com.garsafen.chat.ui.tutorials

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.velvinor.kpler.FKerVideoProgressListener
import com.gyf.immersionbar.ImmersionBar
import com.garsafen.base.BaseActivity
import com.garsafen.base.utils.ThreadUtils
import com.garsafen.base.utils.ToastUtils
import com.garsafen.base.utils.checkAntiShake
import com.garsafen.base.utils.getScreenWidth
import com.garsafen.base.viewmodel.BaseViewModel
import com.garsafen.chat.adapter.ViewPagerAdapter
import com.garsafen.chat.databinding.ActivityTyroTutorialsBinding
import com.garsafen.chat.view.ImageSaveUtil

class TyroTutorialsActivity : BaseActivity<ActivityTyroTutorialsBinding, BaseViewModel<*>>(),
    ViewPager.OnPageChangeListener {
    /**
     * Zero-based index of the visible image; the counter shows it plus one.
     */
    private var imagePosition = 0
    /**
     * Holds the bitmap from the blocking Glide load, assigned on the background executor thread.
     */
    var mBitmap: Bitmap? = null

    private var imageList: ArrayList<String>? = null
    /**
     * Tags the permission request so onRequestPermissionsResult can recognise its own result.
     */
    private val requestCode = 100

    /**
     * Defaults to image mode when no bundle is supplied.
     */
    private var isImage: Boolean = true
    private var videoUrl: String = ""

    /**
     * Copy of the incoming list that is handed to the pager adapter.
     */
    private val imageUrls = mutableListOf<String>()

    /**
     * Saves at once if write access is already granted; otherwise it only requests it, and the
     * save happens later in onRequestPermissionsResult.
     */
    private fun checkPermissionAndSave() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), requestCode
            )
        } else {
            saveImage()
        }
    }

    override fun getLayoutId(): Int {
        // Sets dark status-bar icons as a side effect before the layout id is returned.
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        return com.garsafen.chat.R.layout.activity_tyro_tutorials
    }

    override fun initView() {
        // If the bundle is absent, the defaults stay: image mode, no list, position 0 and an empty
        // video URL.
        val bundle = intent.getBundleExtra(PARAM_KEY_BUNDLE)
        bundle?.let {
            isImage = it.getBoolean(PARAM_KEY_IS_IMAGE, true)
            imageList = it.getStringArrayList(PARAM_KEY_IMAGE_LIST)
            imagePosition = it.getInt(PARAM_KEY_IS_IMAGE)
            videoUrl = it.getString(PARAM_KEY_VIDEO_URL) ?: ""
        }
        mDataBinding.toolbar.setTitle("查看教程")
        mDataBinding.toolbar.setBackImageView(com.garsafen.chat.R.mipmap.ic_back)
        mDataBinding.toolbar.setBackOnClick { finish() }

        if (isImage) {
            // Returning here, before the toolbar is hidden, leaves the toolbar visible and the
            // photo frame hidden when there are no images.
            if (imageList.isNullOrEmpty()) return
            mDataBinding.toolbar.visibility = View.GONE

            mDataBinding.flPhoto.visibility = View.VISIBLE
            imageUrls.addAll(imageList!!)
            val pagerAdapter = ViewPagerAdapter(imageUrls, this)
            mDataBinding.viewPagePhoto.apply {
                adapter = pagerAdapter
                // Sets the limit to the list size, so every page stays alive; with 5 images, all 5
                // pages are retained while swiping.
                offscreenPageLimit = imageList!!.size
                setCurrentItem(imagePosition)
            }
            // For example, position 2 in a list of 5 shows "3/5".
            mDataBinding.tvCount.text = "${imagePosition + 1}/${imageList?.size}"

            mDataBinding.viewPagePhoto.addOnPageChangeListener(this)
            mDataBinding.downLoadImage.setOnClickListener {
                // A true result means this click repeats one made moments earlier, so it is
                // ignored.
                if (checkAntiShake(it.id)) {
                    return@setOnClickListener
                }
                checkPermissionAndSave()
            }
        } else {
            mDataBinding.toolbar.visibility = View.VISIBLE
            val playerView = mDataBinding.playerView
            // Makes the player 1.33 times the screen width in height; a 1080 px wide screen gives
            // 1436.4, truncated to 1436.
            playerView.layoutParams.height = (getScreenWidth() * 1.33).toInt()
            playerView.setUseCache(true)
            playerView.showController(true)
            // 开始播放
            playerView.start(videoUrl)
            // The player only becomes visible 300 ms after playback starts.
            playerView.postDelayed({ playerView.visibility = View.VISIBLE }, 300L)
            playerView.registerProgressListener(object : FKerVideoProgressListener {
                override fun start() {
                }

                override fun onProgress(progress: Int, duration: Int) {

                }

                // Replaying on completion makes the video loop indefinitely.
                override fun complete() {
                    // 重新播放
                    playerView.replay()
                }
            })
        }
    }

    private fun saveImage() {
        if (imageList.isNullOrEmpty()) return
        // Uses the page currently shown, as tracked by onPageSelected.
        val uri = imageList!![imagePosition]
        // Glide's blocking get() must not run on the main thread.
        ThreadUtils.executor.execute {
        try {
            // submit().get() blocks the executor thread until the load finishes, and the listener
            // callbacks run before get returns. Any exception thrown by get is caught below.
            mBitmap = Glide.with(this)
                .asBitmap()
                .load(uri)
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        ToastUtils.showShort("数据出错，不能保存！")
                        return false
                    }

                    // Writes the loaded bitmap to the album as a JPEG at quality 100, and reports
                    // success or failure depending on whether a Uri came back.
                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        val savedUri: Uri? = ImageSaveUtil.saveAlbum(
                            this@TyroTutorialsActivity,
                            resource,
                            Bitmap.CompressFormat.JPEG,
                            100,
                            false
                        )
                        ToastUtils.showShort(if (savedUri != null) "保存成功" else "保存失败")
                        // Returning false lets Glide continue its normal delivery of the resource
                        // to the target.
                        return false
                    }
                }).submit().get()
        } catch (e: Exception) {

        }
        }
    }

    override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {}

    /**
     * Keeps imagePosition in step with the pager so that a later save targets the image on screen,
     * and refreshes the counter.
     */
    override fun onPageSelected(p0: Int) {
        this.imagePosition = p0
        if (!imageList.isNullOrEmpty()) {
            mDataBinding.tvCount.text = "${p0 + 1}/${imageList!!.size}"
        }
    }

    override fun onPageScrollStateChanged(p0: Int) {}

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Ignores results for other request codes. Only the first grant result is checked, because
        // exactly one permission is requested.
        if (requestCode == this.requestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveImage()
            } else {
                ToastUtils.showShort("您应该开启权限，才能保存图片")
            }
        }
    }

    companion object {
        const val PARAM_KEY_IS_IMAGE = "param_key_is_image"
        const val PARAM_KEY_IMAGE_POSITION = "param_key_is_image"
        const val PARAM_KEY_IMAGE_LIST = "param_key_image_list"
        const val PARAM_KEY_VIDEO_URL = "param_key_video_url"
        const val PARAM_KEY_BUNDLE = "param_key_bundle"

        /**
         * Returns silently for a null context. It stores the image list and position in image
         * mode, or only the video URL otherwise, then launches the activity with the bundle nested
         * under PARAM_KEY_BUNDLE.
         */
        fun start(
            context: Context?,
            isImage: Boolean = true,
            imageList: ArrayList<String>? = null,
            imagePosition: Int = 0,
            videoUrl: String? = null,
        ) {
            if (null == context) {
                return
            }
            val intent = Intent(context, TyroTutorialsActivity::class.java)
            val bundle = Bundle()
            bundle.putBoolean(PARAM_KEY_IS_IMAGE, isImage)
            if (isImage) {
                bundle.putStringArrayList(PARAM_KEY_IMAGE_LIST, imageList)
                bundle.putInt(PARAM_KEY_IS_IMAGE, imagePosition)
            } else {
                bundle.putString(PARAM_KEY_VIDEO_URL, videoUrl)
            }
            intent.putExtra(PARAM_KEY_BUNDLE, bundle)
            context.startActivity(intent)
        }
    }
}
