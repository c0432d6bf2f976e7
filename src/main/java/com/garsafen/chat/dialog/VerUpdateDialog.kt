/*
 * Shows an app-update prompt only when the update targets this app's package and carries a higher
 * version code, then downloads the APK on request. show creates the dialog and stores the bean and
 * callback on it. initView then reads that bean, records the last-update time for non-forced
 * updates and wires both buttons to the companion handlers. The update handler calls startDownload
 * unless a download is already under way or the package no longer matches. The download listener
 * drives isDownloading, pushes progress into the binding's bean and finishes the host activity
 * when the download completes.
 */
package com.garsafen.chat.dialog

import android.view.View

import androidx.fragment.app.FragmentActivity

import com.garsafen.base.dialog.AbstractFragmentDialog
import com.garsafen.base.utils.getAppVersionCode
import com.garsafen.base.utils.getPackageName
import com.garsafen.base.utils.MMKVUtil
import com.garsafen.base.utils.ToastUtils
import com.garsafen.chat.R
import com.garsafen.chat.bean.AppUpdateBean
import com.garsafen.chat.databinding.DialogVersionUpdateBinding
import com.garsafen.network.VolleyHttp
import com.garsafen.network.download.DownLoadListener

import java.io.File

/**
 *显示更新版本对话框
 */
class VerUpdateDialog : AbstractFragmentDialog<DialogVersionUpdateBinding>(
    false, false
) {

    override val layoutId: Int get() {
        return R.layout.dialog_version_update
    }

    companion object {

        /**
         * Does nothing when the activity is null or finishing, when the bean's packageName differs
         * from this app's, or when its versionCode is not greater than the installed one; for
         * example, bean 12 against installed 12 shows nothing.
         */
        fun show(activity: FragmentActivity?, updateBean: AppUpdateBean, callback: (() -> Unit)? = null) {
            activity?.let {
                if (!activity.isFinishing && getPackageName() == updateBean.packageName) {
                    if (updateBean.versionCode > getAppVersionCode()) {
                        val updateDialog = VerUpdateDialog()
                        // Set before show, because initView dismisses the dialog at once when
                        // updateBean is null.
                        updateDialog.updateBean = updateBean
                        updateDialog.confirmCallback = callback
                        updateDialog.show(activity.supportFragmentManager, "updateDialog")
                    }
                }
            }
        }

        /**
         * Cancel also runs confirmCallback, so the caller is told the same way whichever button is
         * pressed.
         */
        private fun onCancelClick(dialog: VerUpdateDialog, view: View) {
            dialog.confirmCallback?.invoke()
            dialog.disMissDialog()
        }

        /**
         * Runs confirmCallback and reveals the progress area on every tap, before it decides
         * whether to download.
         */
        private fun onUpdateButtonClick(dialog: VerUpdateDialog, binding: DialogVersionUpdateBinding, view: View) {
            dialog.confirmCallback?.invoke()
            binding.flUpdateProgress.visibility = View.VISIBLE
            when {
                // isDownloading becomes true only once onProgress reports, not when the download
                // is enqueued.
                dialog.isDownloading -> {
                    ToastUtils.showShort("下载中...")
                }
                getPackageName() != dialog.updateBean?.packageName -> {
                    dialog.disMissDialog()
                }
                else -> {
                    dialog.startDownload()
                }
            }
        }

    }

    private var confirmCallback : (() -> Unit)? = null
    var updateBean: AppUpdateBean? = null
    /**
     * Stays true from the first progress report until onComplete or onError resets it.
     */
    var isDownloading = false

    override fun initView() {
        val updateBean = this.updateBean
        if (updateBean == null) {
            disMissDialog()
            return
        }
        // Only forceUpgrade 0 stores the current time under this key; any other value leaves the
        // stored time unchanged.
        if(updateBean.forceUpgrade == 0){
            //非强制升级 保存最后更新时间
            MMKVUtil.setInformation("key_mm_kv_last_update_time", System.currentTimeMillis())
        }
        // When mDataBinding is null, no bean is bound and neither button gets a listener.
        mDataBinding?.let { binding ->
            binding.bean = updateBean
            //取消
            binding.tvBtnNo.setOnClickListener {
                onCancelClick(this@VerUpdateDialog, it)
            }
            //更新
            binding.tvBtn.setOnClickListener {
                onUpdateButtonClick(this@VerUpdateDialog, binding, it)
            }
        }
    }

    private fun startDownload() {
        // Nothing is downloaded when updateBean is null; otherwise the options set on VolleyHttp's
        // builder apply and results come back through the listener.
        updateBean?.let { bean ->
            VolleyHttp.createDownload(context, bean.apkUrl)
                .setForceMonitor(true)
                .setUniquePath(false)
                .setFileSuffix(".apk")
                .autoOpen(true)
                .quickProgress()
                .setOpenBreakPointDownload(true)
                .enqueue(object : DownLoadListener {
                    override fun onStart() {
                    }

                    // The percentage is computed in Long before narrowing: total 2,000,000 and
                    // current 500,000 give 500,000*100/2,000,000 = 25. A total of 0 is skipped,
                    // which avoids dividing by zero.
                    override fun onProgress(total: Long, current: Long) {
                        isDownloading = true
                        if (total > 0) {
                            bean.progress = (current * 100 / total).toInt()
                            mDataBinding?.bean = bean
                        }
                    }

                    // Forces 100 whatever the last reported value was, then finishes the hosting
                    // activity; activity is null if the dialog is detached, and then nothing is
                    // finished.
                    override fun onComplete(path: String, file: File) {
                        isDownloading = false
                        bean.progress = 100
                        mDataBinding?.bean = bean
                        activity?.finish()
                    }

                    // Clearing the flag lets a later tap on the update button start a new
                    // download.
                    override fun onError(throwable: Throwable) {
                        isDownloading = false
                        ToastUtils.showShort("下载失败")
                    }
                })
        }
    }

}
