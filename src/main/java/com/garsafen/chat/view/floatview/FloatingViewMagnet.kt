package com.garsafen.chat.view.floatview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * A floating view the user can drag around its parent; on release it slides to the nearer side
 * edge. A tap that does not move reports onClick.
 */
class FloatingViewMagnet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var magnetViewListener: MagnetViewListener? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downRawX = 0f
    private var downRawY = 0f
    private var downTranslationX = 0f
    private var downTranslationY = 0f
    private var dragging = false

    init {
        isClickable = true
    }

    fun setMagnetViewListener(magnetViewListener: MagnetViewListener) {
        this.magnetViewListener = magnetViewListener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX
                downRawY = event.rawY
                downTranslationX = translationX
                downTranslationY = translationY
                dragging = false
                animate().cancel()
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downRawX
                val dy = event.rawY - downRawY
                if (!dragging && (abs(dx) > touchSlop || abs(dy) > touchSlop)) dragging = true
                if (dragging) moveTo(downTranslationX + dx, downTranslationY + dy)
            }
            MotionEvent.ACTION_UP -> {
                if (dragging) {
                    moveToEdge()
                } else {
                    magnetViewListener?.onClick(this)
                }
            }
            MotionEvent.ACTION_CANCEL -> if (dragging) moveToEdge()
        }
        return true
    }

    /**
     * Moves by translation, kept inside the parent.
     */
    private fun moveTo(newTranslationX: Float, newTranslationY: Float) {
        val parentView = parent as? ViewGroup ?: return
        translationX = newTranslationX.coerceIn(-left.toFloat(), (parentView.width - right).toFloat())
        translationY = newTranslationY.coerceIn(-top.toFloat(), (parentView.height - bottom).toFloat())
    }

    private fun moveToEdge() {
        val parentView = parent as? ViewGroup ?: return
        val centerX = left + translationX + width / 2f
        val targetX = if (centerX < parentView.width / 2f) -left.toFloat() else (parentView.width - right).toFloat()
        animate().translationX(targetX).setDuration(200L).start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        magnetViewListener?.onRemove(this)
    }

    interface MagnetViewListener {
        fun onRemove(magnetView: View?)

        fun onClick(magnetView: View?)
    }
}
