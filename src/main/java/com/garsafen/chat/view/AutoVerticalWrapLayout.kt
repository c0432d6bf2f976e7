/*
 * Lays out TextView children left to right in wrapping rows, and switches to a fixed number of
 * rows that grow sideways once the children need more rows than allowed. onMeasure measures each
 * child at its natural size and wraps rows against the available width. It calls spreadPadding to
 * widen the children of each finished row so the row fills the width, and onLayout then places the
 * rows. When a row past the limit appears, exceedsLines is set, and requestLayout reruns both
 * passes through measureAllLines and layoutInColumns, which deal the children into `lines` rows
 * and put the last child on the narrowest row. Only setAdapter clears that column mode.
 */
package com.garsafen.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Scroller
import android.widget.TextView
import com.garsafen.chat.R

/**
 * 垂直换行，自适应children宽高
 */
class AutoVerticalWrapLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ViewGroup(context, attrs, defStyleAttr) {

    var horizontalSpace = 10//控件横向间距
    var verticalSpace = 10//控件纵向间距

    /**
     * Also the number of rows used in column mode; the max_lines attribute overrides it, falling
     * back to 2.
     */
    var lines = 2//可接受的最大行数
    private var exceedsLines = false//超过了最大行数
    private val lineWidths = mutableListOf<Int>()//每行的宽度
    /**
     * Set only in the onMeasure branch where a child wraps past row number `lines`, which is the
     * same branch that sets exceedsLines; setAdapter clears it.
     */
    private var greaterThanLines = false//相等于或者大于最大行数

    private var adapter: WrapAdapter? = null
    /**
     * Weak keys let removed children drop out; the stored values are restored before each wrapping
     * pass so spreading never stacks.
     */
    private val basePaddings = java.util.WeakHashMap<View, Pair<Int, Int>>()//spreadPadding之前的左右padding

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoVerticalWrapLayout)
        // getDimension yields pixels and is truncated to Int; without the attribute, the default
        // 10 is used as raw pixels.
        horizontalSpace = typedArray.getDimension(
            R.styleable.AutoVerticalWrapLayout_horizontal_space,
            horizontalSpace.toFloat()
        ).toInt()
        verticalSpace = typedArray.getDimension(
            R.styleable.AutoVerticalWrapLayout_vertical_space,
            verticalSpace.toFloat()
        ).toInt()
        lines = typedArray.getInt(R.styleable.AutoVerticalWrapLayout_max_lines, 2)
        typedArray.recycle()
        Scroller(context)
    }

    /**
     * True once the children have overflowed `lines` rows, so it is only meaningful after a
     * measure pass.
     */
    fun getIsGreaterThanLines(): Boolean = greaterThanLines

    /**
     * Resets both flags so the next measure tries wrapping rows again, then creates one child per
     * position. Children must be TextViews, because measure and layout cast every child.
     */
    fun setAdapter(adapter: WrapAdapter) {
        this.adapter = adapter
        exceedsLines = false
        greaterThanLines = false
        removeAllViews()
        val num = adapter.getItemCount()
        for (i in 0 until num) {
            val textView = adapter.onCreateTextView(i)
            addView(textView)
        }
    }

    /**
     * Same as the one-argument version, except that the single params instance is shared by every
     * child.
     */
    fun setAdapter(adapter: WrapAdapter, param: ViewGroup.LayoutParams) {
        this.adapter = adapter
        exceedsLines = false
        greaterThanLines = false
        removeAllViews()
        val num = adapter.getItemCount()
        for (i in 0 until num) {
            val textView = adapter.onCreateTextView(i)
            addView(textView,param)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Once a measure pass has set exceedsLines, nothing here clears it, so every measure and
        // layout uses the column mode until setAdapter swaps the children.
        if (exceedsLines) {
            measureAllLines()
            return
        }
        // With an UNSPECIFIED width spec this falls back to suggestedMinimumWidth; a zero minimum
        // makes every child start a new row.
        val defaultWidth = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        val width = defaultWidth - paddingLeft - paddingRight

        var height = paddingTop + paddingBottom
        val size = childCount
        if (size > 0) {
            var w = 0
            var line = 1
            var lastIndex = 0
            for (i in 0 until size) {
                val child = getChildAt(i) as TextView
                // Each pass spreads the space from the child's own padding, not from the last pass's.
                val base = basePaddings.getOrPut(child) { child.paddingLeft to child.paddingRight }
                child.setPadding(base.first, child.paddingTop, base.second, child.paddingBottom)
                // measure(0, 0) is an UNSPECIFIED spec, so w sums natural widths that include the
                // restored base padding.
                child.measure(0, 0)
                val childWidth = child.measuredWidth

                if (i == 0) {
                    w += childWidth
                    height += child.measuredHeight
                } else {
                    w = w + horizontalSpace + childWidth
                }
                // The row wraps once its running width, with one horizontalSpace between children,
                // passes the content width.
                if (w > width) {
                    if (line == lines) {
                        greaterThanLines = true
                    }
                    height = height + verticalSpace + child.measuredHeight
                    // The space handed out is what remains on the finished row: the row's width
                    // before this child and its leading gap are added back. For example, width 300
                    // with a row reaching 260 leaves 40 to spread over that row.
                    // A first child wider than the layout has no finished row before it, and an
                    // empty range (last = -1) would divide by zero in spreadPadding.
                    if (i > 0) spreadPadding(lastIndex, i - 1, width - (w - childWidth - horizontalSpace))
                    ++line
                    w = child.measuredWidth
                    if (line > lines) {
                        // The extra row is taken back out, so the height stays at `lines` rows for
                        // this pass.
                        height = height - verticalSpace - child.measuredHeight
                        exceedsLines = true
                        //已超过最大行数，此处调用，为了及时切换为竖向模式
                        requestLayout()
                    }
                    // lastIndex marks the first child of the row just opened, for the next
                    // spreadPadding call.
                    lastIndex = i
                }
            }
        }
        // The last row is never finished here, so it gets no spread padding.
        setMeasuredDimension(defaultWidth, height)
    }

    /**
     * 当children宽度太宽或者太窄时，重新设置padding，美化展示效果
     */
    fun spreadPadding(first: Int, last: Int, space: Int) {
        // counts is the child count minus one. E.g. first 0, last 2, space 40: spreadWidth 13,
        // padding 6, so children 0 and 1 gain 6 per side (24 in total) and the last gains (40 -
        // 24) / 2 = 8 per side, soaking up the rounding.
        val counts = last - first
        val spreadWidth = space / (counts + 1)
        var padding = spreadWidth / 2
        var child: TextView
        var i = first
        while (i <= last) {
            child = getChildAt(i) as TextView
            if (i == last) {
                //由于布局一行所有控件都是靠左的，所以添加平均分的空间给不够一个padding的不需要再次添加padding
                //只剩下最后的空间才需要平均分配
                padding = (space - padding * counts * 2) / 2
            }
            // Padding is added to the current value, so calling this twice widens twice; onMeasure
            // restores the base padding first for that reason.
            child.setPadding(
                child.paddingLeft + padding,
                child.paddingTop,
                child.paddingRight + padding,
                child.paddingBottom
            )
            // Remeasured so that measuredWidth includes the new padding, which onLayout reads.
            child.measure(0, 0)
            i++
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (exceedsLines) {
            layoutInColumns()
            return
        }
        // Starting at paddingLeft and wrapping past measuredWidth - paddingRight matches
        // onMeasure's width, and spread rows fill at most that width, so rows break at the same
        // children.
        val maxWidth = measuredWidth - paddingRight
        val count = childCount
        var tempW = paddingLeft
        var tempH = paddingTop

        for (i in 0 until count) {
            val child = getChildAt(i) as TextView
            val childWidth = child.measuredWidth

            if (tempW + childWidth > maxWidth) {
                tempW = paddingLeft
                // The next row's top moves by the wrapping child's height, just as onMeasure's
                // height sum does.
                tempH =
                    tempH + child.measuredHeight + verticalSpace
            }
            child.layout(tempW, tempH, tempW + child.measuredWidth, tempH + child.measuredHeight)
            tempW = tempW + horizontalSpace + childWidth
        }
    }

    /**
     * 测量所有children高宽
     */
    fun measureAllLines() {
        var width = 0
        var height = paddingTop + paddingBottom

        width += paddingLeft + paddingEnd

        //初始化每行的宽度
        lineWidths.clear()
        for (i in 0 until lines) {
            lineWidths.add(0)
        }

        val count = childCount
        if (count > 0) {
            for (i in 0 until count) {
                val child = getChildAt(i) as TextView
                // Children keep the padding the last wrapping pass spread onto them, since nothing
                // resets it here.
                child.measure(0, 0)
                var cH = child.measuredHeight
                val cW = child.measuredWidth
                //前面行用于存储
                if (i < lines) {
                    lineWidths[i] = cW
                    //第一行不需要加上纵向padding
                    if (i != 0) {
                        cH += verticalSpace
                    }
                    height += cH
                } else if (i < count - 1) {
                    val tag = i % lines
                    lineWidths[tag] += horizontalSpace + cW
                } else {
                    //放到最小的那行
                    val minWidth = lineWidths.toIntArray().min()
                    val tag = lineWidths.indexOf(minWidth)
                    lineWidths[tag] = minWidth + horizontalSpace + cW
                }
            }
        }
        //最宽那行作为宽度的标准
        val maxWidth = lineWidths.toIntArray().max()
        // The widest row plus one extra horizontalSpace plus paddingLeft and paddingEnd, so it can
        // exceed the parent's width.
        width = maxWidth + horizontalSpace + width
        setMeasuredDimension(width, height)
    }

    /**
     * 按列布局
     */
    fun layoutInColumns() {
        val left = paddingLeft
        // Holds each row's right edge with paddingLeft included; it differs from lineWidths by
        // that constant, so it picks the same narrowest row.
        val list = mutableListOf<Int>()//用于记录每行的宽度

        //初始化list列的宽
        for (i in 0 until lines) {
            list.add(0)
        }
        val count = childCount
        var tempW = paddingLeft
        var tempH = paddingTop
        var childWidth: Int
        for (i in 0 until count) {
            val child = getChildAt(i)
            childWidth = child.measuredWidth
            val childHeight = child.measuredHeight
            if (i < lines) {
                tempW = left
                child.layout(tempW, tempH, tempW + childWidth, tempH + childHeight)
                //下次布局的纵向值
                tempH = tempH + childHeight + verticalSpace
                //记录这一行的宽度
                list[i] = tempW + childWidth
            } else if (i < count - 1) {
                // Children go round-robin, and tempH keeps running from the child placed in the
                // row above, so a row's top depends on the heights in its column.
                val tag = i % lines
                //回到第一行
                if (tag == 0) {
                    tempH = paddingTop
                }
                //左边是当前这一行的右边
                tempW = list[tag] + horizontalSpace
                child.layout(tempW, tempH, tempW + childWidth, tempH + childHeight)
                //下次布局的纵向值
                tempH = tempH + childHeight + verticalSpace
                list[tag] = tempW + childWidth
            } else {
                //最后一个放到最窄的那行
                val minWidth = list.toIntArray().min()
                val tag = list.indexOf(minWidth)
                // The last child's top assumes that every row above it has this child's height.
                if (tag == 0) {
                    tempH = paddingTop
                } else {
                    //按所在行偏移纵向位置
                    tempH =
                        paddingTop + verticalSpace * tag + childHeight * tag
                }
                //左边是这一行总宽度
                tempW = minWidth + horizontalSpace
                child.layout(tempW, tempH, tempW + childWidth, tempH + childHeight)
                list[tag] = tempW + childWidth
            }
        }
    }

    /**
     * setAdapter calls onCreateTextView once per position, in order from 0 up to getItemCount.
     */
    interface WrapAdapter{
        fun onCreateTextView(pos:Int):TextView
        fun getItemCount():Int
    }
}
