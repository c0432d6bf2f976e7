/*
 * Horizontal scroll view that measures its child at exactly the width left inside it, instead of
 * letting the child choose its own width.
 */
package com.garsafen.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.HorizontalScrollView

class RemeasureHorizontalScrollView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr, defStyleRes) {

    override fun measureChildWithMargins(
        child: View,
        parentWidthMeasureSpec: Int,
        widthUsed: Int,
        parentHeightMeasureSpec: Int,
        heightUsed: Int
    ) {
        // The child's layout params must be MarginLayoutParams, otherwise this cast throws.
        val lp = child.layoutParams as MarginLayoutParams
        val childHeightMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec,
            paddingTop + paddingBottom + lp.topMargin + lp.bottomMargin
                    + heightUsed, lp.height)
        // Example: width 400, padding 16 per side, margins 8 per side and no widthUsed give
        // EXACTLY 352; maxOf stops the size from going below 0.
        val childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
            maxOf(0, MeasureSpec.getSize(parentWidthMeasureSpec) - (paddingLeft + paddingRight + lp.leftMargin + lp.rightMargin + widthUsed)), MeasureSpec.EXACTLY)
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
    }
}
