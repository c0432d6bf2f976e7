/*
 * A RelativeLayout that stacks a loading panel and an empty-state panel, both inflated from
 * layouts, and shows one at a time. Construction starts in the loading state and then calls
 * refreshNoDataState, which switches straight to the empty panel with a network hint when no
 * network is available. showLoading and dismissLoading toggle the two panels and start or cancel
 * the CommonLoadingView animation on the PAGView. A tap on the empty panel runs the registered
 * listener and then returns to loading.
 */
package com.garsafen.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import com.garsafen.base.utils.dp2px
import com.garsafen.base.utils.isNetworkAvailable
import com.garsafen.base.view.rounded.RoundedLinearLayout
import com.garsafen.chat.R
import org.libpag.PAGView

@Suppress("MemberVisibilityCanBePrivate")
class EmptyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private var noDataHint       = "暂无数据"
    /**
     * Defaults to an empty lambda, so a tap re-shows loading even before a listener is registered;
     * set to null, a tap does nothing.
     */
    var clickListener: (()->Unit)? = {}
    var clickEnable              = true

    lateinit var emptyLayout: RelativeLayout
    val emptyImage: ImageView
    lateinit var hintText: TextView

    lateinit var loadingDescription: TextView
    lateinit var loadingFrame: FrameLayout
    val loadingLayout: RoundedLinearLayout
    lateinit var loadingImage: PAGView

    lateinit var loadingView: CommonLoadingView

    init {
        // Both layouts are inflated into this view itself, so the findViewById calls below find
        // ids from either one.
        inflate(context, R.layout.common_empty_layout, this)
        inflate(context, R.layout.common_loading_layout, this)
        emptyLayout        = findViewById(R.id.rl_empty)
        emptyImage         = findViewById(R.id.iv_empty)
        hintText           = findViewById(R.id.tv_hint)

        loadingDescription = findViewById(R.id.tv_loading_description)
        loadingFrame       = findViewById(R.id.fl_loading)
        loadingLayout      = findViewById(R.id.ll_loading)
        loadingImage       = findViewById(R.id.loading_image)

        loadingFrame.visibility = GONE
        loadingView = CommonLoadingView()
        // The view starts in the loading state; refreshNoDataState below replaces it only when the
        // network is unavailable.
        showLoading()


        emptyLayout.setOnClickListener {
            this.handleClick(it)
        }

        refreshNoDataState()
    }

    private fun handleClick(ignore:View?){
        if(!clickEnable){
            return
        }
        // invoke returns Unit, which is non-null, so the also block runs whenever a listener is
        // set: loading shows again, and the offline hint replaces it at once if the network is
        // down.
        clickListener?.invoke()?.also {
            showLoading()
            refreshNoDataState()
        }
    }

    fun dismissLoading(){
        loadingImage.clearAnimation()
        loadingView.cancel()
        loadingFrame.visibility = GONE
        emptyLayout.visibility = VISIBLE
    }

    /**
     * When offline this also dismisses loading, so the retry hint becomes visible without any call
     * from outside.
     */
    private fun refreshNoDataState(){
        (!isNetworkAvailable()).apply {
            if (this) {
                dismissLoading()
                hintText.text = "请检查网络连接,点击重试"
                emptyImage.setImageResource(R.mipmap.icon_empty_no_network)
            } else {
                hintText.text = noDataHint
                emptyImage.setImageResource(R.mipmap.icon_empty_no_data)
            }
        }
    }

    fun registerOnClickListener(clickListener: (() -> Unit)?){
        this.clickListener = clickListener
    }

    fun setLoadingBackgroundColor(@ColorRes colorRes: Int){
        loadingLayout.setBackgroundResource(colorRes)
    }

    fun setLoadingDescription(loadingDesc:String){
        loadingDescription.text = loadingDesc
    }

    fun setLoadingRadius(radius: Int){
        loadingLayout.setRoundedRadius(radius.dp2px())
    }

    /**
     * Unlike setLoadingDescription, this also re-checks connectivity, which dismisses the loading
     * panel when offline.
     */
    fun setLoadingText(description: String){
        loadingDescription.text = description
        refreshNoDataState()
    }

    fun setNoDataHint(hint: String){
        noDataHint = hint
        refreshNoDataState()
    }

    fun setPagSize(width: Int,height: Int){
        // The cast requires the PAGView's parent to be a LinearLayout; sizes are given in dp and
        // converted to pixels.
        val lp = loadingImage.layoutParams as LinearLayout.LayoutParams
        lp.width = width.dp2px()
        lp.height = height.dp2px()
        loadingImage.layoutParams = lp
    }

    fun showLoading(){
        loadingFrame.visibility = VISIBLE
        emptyLayout.visibility = View.INVISIBLE
        loadingView.startAnim(context, loadingImage)
    }
}
