/*
 * Base class for full-screen dialog fragments built on a data-bound layout. A subclass supplies
 * layoutId and initView. Each framework callback reads the settings it needs. onCreate picks the
 * theme from isBackgroundDim. onCreateView inflates the binding and wraps its root in a full-size
 * layout that dismisses on click when dismissOnTouchOutside is set. onViewCreated attaches
 * back-key handling, and onStart sizes the window and applies animType's animation. Because of
 * this, the flags and animType must be set before the matching callback runs.
 */
package com.garsafen.base.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import com.gyf.immersionbar.ImmersionBar
import com.garsafen.base.R
import com.garsafen.base.dialog.FragmentDialogAnimType.BOTTOM_IN
import com.garsafen.base.dialog.FragmentDialogAnimType.FADE_IN
import com.garsafen.base.dialog.FragmentDialogAnimType.LEFT_IN
import com.garsafen.base.dialog.FragmentDialogAnimType.RIGHT_IN
import com.garsafen.base.dialog.FragmentDialogAnimType.TOP_IN

/**
 * T is the binding type returned when layoutId is inflated.
 */
abstract class AbstractFragmentDialog<T : ViewDataBinding> : DialogFragment,
    DialogInterface.OnKeyListener {

    //region ******************************** field ******************************
    @JvmField
    var context: Context? = null

    /**
     * Root view of the binding, copied in onCreateView and placed inside the wrapper layout.
     */
    private var rootView: View? = null
    var mDataBinding: T? = null
    /**
     * Read in onKey: when false, back presses are consumed and the dialog stays open.
     */
    var dismissOnBackPressed = true
    /**
     * Read in onCreateView and onViewCreated, so changing it after the view exists does not affect
     * the current view.
     */
    var dismissOnTouchOutside = true

    /** 弹窗进出动画  */
    open var animType: FragmentDialogAnimType = FADE_IN

    /** 是否展示背景灰色  */
    open var isBackgroundDim: Boolean = true

    /** 根布局id  */
    abstract val layoutId: Int

    //endregion
    //region ******************************** constructor ******************************
    constructor()
    /**
     * The no-arg constructor leaves both flags true; this one lets a subclass choose them.
     */
    constructor(isCancelable: Boolean, isCanceledOnTouchOutside: Boolean) {
        this.dismissOnBackPressed = isCancelable
        this.dismissOnTouchOutside = isCanceledOnTouchOutside
    }

    //endregion
    //region ******************************** override ******************************
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme comes from dialogStyle, so isBackgroundDim must already be set when onCreate
        // runs.
        setStyle(STYLE_NO_TITLE, dialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        /**
        有底部虚拟导航栏时，将其设为白色
         */
        if (ImmersionBar.hasNavigationBar(requireContext())) {
            ImmersionBar.with(this).navigationBarColor(R.color.base_white).init()
        }
        // attachToParent is false because the root is added to the wrapper layout below rather
        // than to container.
        mDataBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        mDataBinding?.let {
            rootView = it.root
        }
        // Full-size wrapper around the content; taps that reach it go to onBackgroundClick when
        // outside-touch dismissal is on.
        val rlRoot = RelativeLayout(getContext())
        val rlLayoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        rlRoot.layoutParams = rlLayoutParams
        // The same MATCH_PARENT params object is used for both the wrapper and the content root.
        rlRoot.addView(rootView, rlLayoutParams)
        if (dismissOnTouchOutside) {
            rlRoot.setOnClickListener {
                onBackgroundClick(it)
            }
        }
        // initView runs only after mDataBinding is assigned, so subclasses can use the binding
        // there.
        initView()
        return rlRoot
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Only the back key is handled. If dismissOnBackPressed is false, the hook is skipped and
        // true is returned, so the dialog stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dismissOnBackPressed) {
                //返回键按钮拦截
                onBackPressDismissBefore()
            }
            //返回false弹窗自己消失  返回true，需要调用disMissDialog()
            return !dismissOnBackPressed
        }
        // Any other key is left to the default handling.
        return false
    }

    /** 设置弹窗样式 主要是宽度  */
    override fun onStart() {
        super.onStart()
        // Refreshed on each start so the later sizing uses the current host context.
        context = getContext()
        //设置Dialog宽度、高度以及弹窗出现动画
        context?.let {
            val screenWidth = it.resources.displayMetrics.widthPixels
            // Width is the screen's pixel width (for example, 1080 on a 1080-pixel-wide display)
            // and height is MATCH_PARENT, so the window covers the screen.
            val dialogParams = dialog!!.window!!.attributes
            dialog!!.window!!.setGravity(Gravity.CENTER)
            // animStyleRes reads animType here, so animType must be set before the dialog starts.
            dialogParams.windowAnimations = animStyleRes
            dialogParams.width = screenWidth
            dialogParams.height = WindowManager.LayoutParams.MATCH_PARENT
            dialog!!.window!!.attributes = dialogParams
        }
    }

    /** 设置弹窗点击事件  */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.let {
            // The dialog's own outside-touch cancel uses the same flag as the wrapper's click
            // listener.
            it.setCanceledOnTouchOutside(dismissOnTouchOutside)//点击弹窗外消失
            // Routes key events to onKey above.
            it.setOnKeyListener(this)
        }
    }

    //endregion
    //region ******************************** method ******************************
    abstract fun initView()

    /** 点击背景灰色区域触发  */
    fun onBackgroundClick(view: View) {
        // Background taps dismiss through the same path as other dismissals.
        disMissDialog()
    }

    /** 返回键按钮拦截  */
    fun onBackPressDismissBefore() {}

    /** 点击空白/返回，dialog消失的方法  */
    fun disMissDialog() {
        // The state-loss variant lets dismissal happen after the host has saved its state without
        // throwing.
        dismissAllowingStateLoss()
    }

    /**
     * Maps each animType to its window animation style. Fade-in is both the starting value and its
     * own branch.
     */
    private val animStyleRes: Int
        private get() {
            var animStyle = R.style.BaseFkDialogFadeInAnim
            when (animType) {
                TOP_IN -> animStyle = R.style.BaseFkDialogTopInAnim
                LEFT_IN -> animStyle = R.style.BaseFkDialogLeftInAnim
                RIGHT_IN -> animStyle = R.style.BaseFkDialogRightInAnim
                FADE_IN -> animStyle = R.style.BaseFkDialogFadeInAnim
                BOTTOM_IN -> animStyle = R.style.BaseFkDialogBottomInAnim
            }
            return animStyle
        }

    private val dialogStyle: Int
        /**
         * If the background is dimmed, BaseFkDialogStyle is used; otherwise
         * BaseFkDialogNoBackground.
         */
        private get() = when (isBackgroundDim) {
            true -> R.style.BaseFkDialogStyle
            else -> R.style.BaseFkDialogNoBackground
        }

    //endregion
}
