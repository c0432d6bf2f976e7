/*
 * Runs the floating button as a started service: onStartCommand adds the window once, and
 * onDestroy removes it. One LayoutParams instance is shared by the initial placement, the drag
 * listener and the picker's focus switch. Each of them mutates it and then calls updateViewLayout.
 * A tap goes from DragListener to openInputMethodPicker. On Android 9 and later that method may
 * first make the window focusable and wait for focus before showing the picker.
 */
package com.garsafen.chat.service

import android.annotation.SuppressLint
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import com.garsafen.base.utils.getScreenWidth
import com.garsafen.chat.R
import com.garsafen.chat.utils.InputUtil
import kotlin.math.abs

/**
 * 悬浮球: a button floating over other apps while the service runs. Tapping it opens the system's
 * input method picker, so the user can switch to this keyboard from any app; it can be dragged and
 * settles on the nearer side of the screen.
 */
class FloatActionButtonService : Service() {

    /**
     * These stay null until showFloatView succeeds; the drag and picker code uses safe calls on
     * windowManager.
     */
    private var windowManager: WindowManager? = null
    private var floatView: View? = null
    private val layoutParams = WindowManager.LayoutParams()

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        showFloatView()
        // START_STICKY lets the system restart the service with a null intent, and that restart
        // still reaches showFloatView.
        return START_STICKY
    }

    private fun showFloatView() {
        // A repeated start command finds the view already added and does not add a second one.
        if (floatView != null) return
        // Without the draw-over-apps permission there is nothing to show.
        if (!InputUtil.isCanOverlays(this)) {
            stopSelf()
            return
        }
        val manager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val view = LayoutInflater.from(this).inflate(R.layout.layout_window_floating_view, null)
        layoutParams.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            @Suppress("DEPRECATION")
            WindowManager.LayoutParams.TYPE_PHONE
        }
        layoutParams.format = PixelFormat.RGBA_8888
        // NOT_FOCUSABLE keeps key input with the app underneath. NOT_TOUCH_MODAL lets touches
        // outside the button reach other windows.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        layoutParams.gravity = Gravity.TOP or Gravity.START
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Starts on the right side, a little above the middle of the screen.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // For example, a 1080-pixel-wide screen and a 150-pixel button give x = 930, flush with
        // the right edge.
        layoutParams.x = getScreenWidth() - view.measuredWidth
        // Integer arithmetic: a 2400-pixel-high screen gives 2400 * 2 / 5 = 960.
        layoutParams.y = resources.displayMetrics.heightPixels * 2 / 5
        view.setOnTouchListener(DragListener())
        manager.addView(view, layoutParams)
        windowManager = manager
        floatView = view
    }

    private fun openInputMethodPicker() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = floatView
        // From Android 9 the picker is only shown for the focused window, so the button takes focus briefly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && view != null && !view.hasWindowFocus()) {
            // The listener removes itself on the first focus gain, so the picker opens once per
            // tap. NOT_FOCUSABLE is then set again so the app beneath gets its key input back.
            view.viewTreeObserver.addOnWindowFocusChangeListener(object : ViewTreeObserver.OnWindowFocusChangeListener {
                override fun onWindowFocusChanged(hasFocus: Boolean) {
                    if (!hasFocus) return
                    view.viewTreeObserver.removeOnWindowFocusChangeListener(this)
                    imm.showInputMethodPicker()
                    layoutParams.flags = layoutParams.flags or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    // The layout is updated only if this view is still the one shown, so a view
                    // removed in onDestroy is not touched.
                    if (floatView === view) windowManager?.updateViewLayout(view, layoutParams)
                }
            })
            // Clearing NOT_FOCUSABLE and updating the layout is what lets the window gain focus
            // and fire the listener above.
            layoutParams.flags = layoutParams.flags and WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE.inv()
            windowManager?.updateViewLayout(view, layoutParams)
            return
        }
        imm.showInputMethodPicker()
    }

    override fun onDestroy() {
        floatView?.let { windowManager?.removeView(it) }
        floatView = null
        super.onDestroy()
    }

    /**
     * Moves the button with the finger; a touch that does not move is a tap.
     */
    private inner class DragListener : View.OnTouchListener {
        /**
         * Movement up to this distance in either axis still counts as a tap.
         */
        private val touchSlop = ViewConfiguration.get(this@FloatActionButtonService).scaledTouchSlop
        private var downX = 0f
        private var downY = 0f
        private var startX = 0
        private var startY = 0
        private var moved = false

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX
                    downY = event.rawY
                    startX = layoutParams.x
                    startY = layoutParams.y
                    moved = false
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = event.rawX - downX
                    val dy = event.rawY - downY
                    // Once set, moved stays true until the next ACTION_DOWN, so the button keeps
                    // following the finger even if it returns near the start.
                    if (abs(dx) > touchSlop || abs(dy) > touchSlop) moved = true
                    if (moved) {
                        // Raw coordinates are screen-based, so moving the window does not shift
                        // the reference point. The offset is added to the position saved at
                        // ACTION_DOWN.
                        layoutParams.x = startX + dx.toInt()
                        layoutParams.y = startY + dy.toInt()
                        windowManager?.updateViewLayout(view, layoutParams)
                    }
                }
                MotionEvent.ACTION_UP -> {
                    if (moved) {
                        val screenWidth = getScreenWidth()
                        // The button snaps by its centre. On a 1080-pixel screen with a 150-pixel
                        // button, x = 400 has its centre at 475 < 540 and snaps to 0, while x =
                        // 500 has its centre at 575 and snaps to 930. Only x changes, so y stays
                        // where the drag left it.
                        layoutParams.x = if (layoutParams.x + view.width / 2 < screenWidth / 2) 0 else screenWidth - view.width
                        windowManager?.updateViewLayout(view, layoutParams)
                    } else {
                        openInputMethodPicker()
                    }
                }
            }
            // Every event is consumed, so the view gets no click handling of its own; taps are
            // handled only through ACTION_UP above.
            return true
        }
    }
}
