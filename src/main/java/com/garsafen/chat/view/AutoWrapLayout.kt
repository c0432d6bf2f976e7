package com.garsafen.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import com.garsafen.chat.R

/**
 * 自动换行：children are laid out left to right and wrap to a new row when the width runs out.
 */
class AutoWrapLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ViewGroup(context, attrs, defStyleAttr) {

    var horizontalSpace = 10//控件横向间距
    var verticalSpace = 10//控件纵向间距

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.autoWrap)
        horizontalSpace = typedArray.getDimension(R.styleable.autoWrap_horizontalSpace, horizontalSpace.toFloat()).toInt()
        verticalSpace = typedArray.getDimension(R.styleable.autoWrap_verticalSpace, verticalSpace.toFloat()).toInt()
        typedArray.recycle()
    }

    fun setAdapter(adapter: WrapAdapter) {
        removeAllViews()
        for (i in 0 until adapter.getItemCount()) {
            addView(adapter.onCreateTextView(i))
        }
    }

    override fun generateDefaultLayoutParams(): LayoutParams =
        LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        val maxLineWidth = width - paddingLeft - paddingRight
        var lineWidth = 0
        var lineHeight = 0
        var height = paddingTop + paddingBottom
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val childWidth = child.measuredWidth
            // A child that does not fit after the row's first child starts the next row.
            if (lineWidth > 0 && lineWidth + horizontalSpace + childWidth > maxLineWidth) {
                height += lineHeight + verticalSpace
                lineWidth = childWidth
                lineHeight = child.measuredHeight
            } else {
                lineWidth += if (lineWidth > 0) horizontalSpace + childWidth else childWidth
                lineHeight = maxOf(lineHeight, child.measuredHeight)
            }
        }
        height += lineHeight
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxRight = r - l - paddingRight
        var left = paddingLeft
        var top = paddingTop
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val childWidth = child.measuredWidth
            if (left > paddingLeft && left + childWidth > maxRight) {
                left = paddingLeft
                top += lineHeight + verticalSpace
                lineHeight = 0
            }
            child.layout(left, top, left + childWidth, top + child.measuredHeight)
            left += childWidth + horizontalSpace
            lineHeight = maxOf(lineHeight, child.measuredHeight)
        }
    }

    interface WrapAdapter {
        fun getItemCount(): Int
        fun onCreateTextView(position: Int): TextView
    }
}
