/*
 * Shows one picture-chat scene passed in an intent extra, lets the user pick one photo, uploads it
 * and opens the generate screen. start puts the bean in the extra. initView reads it back,
 * finishes with a toast if it is missing, and then sets up the views. The tvBtn button opens a
 * picker capped at one image. takeSuccess then resolves a local path, shows the loader, observes
 * the upload and, on a non-empty URL, starts PictureChatGenerateActivity. The back key and the
 * title-bar back button both go through finishAfterTransition.
 */
package com.garsafen.chat.ui.picturechat

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.view.KeyEvent
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.base.utils.ToastUtils
import com.garsafen.base.utils.isNullOrEmpty
import com.garsafen.chat.R
import com.garsafen.chat.databinding.ActivityPictureChatEditBinding
import com.garsafen.chat.ui.WrapTakePhotoActivity
import org.devio.takephoto.model.TResult

class PictureChatEditActivity : WrapTakePhotoActivity<ActivityPictureChatEditBinding, PictureViewModel>() {

    var bean: PictureChatBean? = null

    companion object {
        fun start(context: Activity?, bean: PictureChatBean, imgView: View) {
            // A null context makes this do nothing.
            context?.let {
                val intent = Intent(context, PictureChatEditActivity::class.java).apply {
                    putExtra("extra_picture_bean", bean)
                }
                context.startActivity(intent)
            }
        }
    }

    override fun getLayoutId(): Int {
        ImmersionBar.with(this).statusBarDarkFont(true).init() //设置白底黑字
        return R.layout.activity_picture_chat_edit
    }

    override fun initView() {
        try {
            // The typed getSerializableExtra overload exists only from Android 13 (API 33); older
            // versions use the untyped call plus a cast.
            bean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("extra_picture_bean", PictureChatBean::class.java)
            }else {
                intent.getSerializableExtra("extra_picture_bean") as PictureChatBean?
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (bean == null) {
            ToastUtils.showShort("数据出错")
            finish()
            // Returning here keeps the setup steps below from running without a bean.
            return
        }
        mDataBinding.bean = bean
        setupEmptyView()
        loadExampleImage()
        setupTitleBar()
        bindClickListeners()
    }

    private fun loadExampleImage() {
        mViewModel.loadImage(bean?.imgExampleUrl, mDataBinding.ivImg)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun bindClickListeners() {
        mDataBinding.tvBtn.setOnClickListener {
            TrackUtil.onEventSC(true, "图聊", "场景对应二级页上传照片按钮", bean?.name)
            // Only one image can be chosen; takeSuccess reads images[0] alone.
            getTakePhoto()?.onPickMultiple(1)
        }
    }

    private fun setupEmptyView() {
        mDataBinding.emptyView.apply {
            setLoadingBackgroundColor(R.color.white)
            setLoadingRadius(15)
            setPagSize(171, 60)
            setLoadingDescription("图片上传中...")
        }
    }

    private fun showUploadLoading() {
        mDataBinding.emptyView.visibility = View.VISIBLE
        mDataBinding.emptyView.showLoading()
    }

    private fun hideUploadLoading() {
        mDataBinding.emptyView.dismissLoading()
        mDataBinding.emptyView.visibility = View.GONE
    }

    private fun setupTitleBar() {
        mDataBinding.titleBar.apply {
            setTitleBarBackgroundColor("#00000000")
            titleTextColor = R.color.black
            titleView.typeface = Typeface.DEFAULT_BOLD
            // Falls back to a fixed title when the scene has no name.
            title = bean?.name ?: "识图找话题"
            titleTextSize = 24f
            setSubmitButtonText("我的结果")
            setSubmitOnClick {
                PictureChatResultListActivity.start(this@PictureChatEditActivity)
            }
            submitButtonText.setTextColor(resources.getColor(R.color.theme_font_hint_color))
            submitButtonText.textSize = 15f
            setBackOnClick { finishAfterTransition() }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Consuming the back key returns true, so the default handler does not also finish.
        // finishAfterTransition lets any exit transition play first.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            finishAfterTransition()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun takeSuccess(imgResult: TResult) {
        imgResult.images?.takeIf { it.isNotEmpty() }?.let { images ->
            // prefer the compressed file when one exists
            val originalPath = images[0].compressPath.takeIf { !isNullOrEmpty(it) }
                ?: images[0].originalPath
            // Both paths can be empty; a blank result shows a toast and stops before the loader
            // appears.
            if (originalPath.isNullOrBlank()) {
                ToastUtils.showShort("图片加载失败")
                return
            }
            showUploadLoading()
            // The result is observed with this activity as its lifecycle owner, so callbacks stop
            // once it is destroyed.
            mViewModel.uploadImage(originalPath).observe(this) { uploadModel ->
                hideUploadLoading()
                val imageUrl = uploadModel.imageUrl
                // The loader is already hidden on both branches. On failure the server's msg is
                // preferred over the default text.
                if (isNullOrEmpty(imageUrl)) {
                    ToastUtils.showShort(uploadModel.msg ?: "图片上传失败")
                } else {
                    // Passes both the uploaded URL and the local path, so the next screen has the
                    // remote copy and the on-device file.
                    PictureChatGenerateActivity.start(this, bean, imageUrl ?: "", originalPath)
                }
            }
        }
    }

    override fun onTakePhotoCompress(): Boolean = false
}
