/*
 * Lays out views produced by an AutoAdapter as a grid of equal-width cells and tracks which
 * position is selected. refreshViews rebuilds every child from scratch. When itemCount fits in one
 * row, updateSingleRow puts the cells straight into this layout; otherwise they are grouped into
 * horizontal row layouts of columnCount cells each. Each cell is tagged with its position, so the
 * shared click listener can update selected and, if enabled, rebuild so the adapter can redraw the
 * selection. setMaxSize must run before setAdapter, since refreshViews draws nothing while
 * itemCount is 0.
 */
package com.garsafen.chat.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.garsafen.base.utils.logD
import com.garsafen.base.utils.logE

class AutoLinearLayout @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Source of cell views; while it is null, refreshViews removes all children and draws nothing.
     */
    private var adapter: AutoAdapter? = null
    /**
     * Position passed to the adapter as selectedPos on each rebuild; clicks, setSelected and
     * setMaxSize change it with no range check.
     */
    private var selected: Int = 0

    //列数
    private var columnCount: Int = 2
    /**
     * Number of positions to lay out; the adapter is never asked for a count, only for views.
     */
    private var itemCount: Int = 0
    private var fixedHeight: Int = 0 //dp
    private var clickEnable: Boolean = true //是否可点击
    private var singleRowAverage: Boolean = true
    private var averageSpace : Boolean = true
    /**
     * When true, a click rebuilds all children so the adapter can restyle the newly selected cell.
     */
    private var clickRefreshLayout: Boolean = true

    /**
     * Stored in pixels; setMaxSize replaces both spacings with its dp arguments converted.
     */
    private var rowSpace: Int = dp2px(10)
    private var columnSpace: Int = dp2px(10)

    /************************ 私有方法 */

    private fun dp2px(dp: Int) : Int {
        // The result is truncated toward zero, e.g. 5 dp at density 1.5 gives 7.5 and then 7 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp.toFloat(),context.resources.displayMetrics).toInt()
    }

    /**
     * refreshViews only calls this when itemCount is at most columnCount, so the cell count is
     * padded up to columnCount; with itemCount 1 and columnCount 3 it creates one adapter view and
     * two TextView fillers.
     */
    private fun updateSingleRow() {
        removeAllViews()
        adapter?.let {
            val itemCount = itemCount.coerceAtLeast(columnCount)
            // Equal weights are set up only when this layout itself runs horizontally; in a
            // vertical layout the cells keep their own widths.
            if (this.orientation == HORIZONTAL && singleRowAverage) {
                this.weightSum = itemCount.toFloat()
            }
            for (i in 0 until itemCount) {
                // Padding cells are plain TextViews that stay visible and get tags like real
                // items, but only adapter items get click listeners.
                var view: View = if (i >= this.itemCount) {
                    TextView(context)
                } else {
                    it.createView(i, selected)
                }
                in3(i,view)
                addView(view)

                val params = view.layoutParams as LayoutParams
                // Weight 1 with width 0 makes each cell take an equal share of the weightSum of
                // the padded count, e.g. a third each for three cells.
                if (this.orientation == HORIZONTAL && singleRowAverage && averageSpace){
                    params.weight = 1f
                    params.width = 0
                }
                // A fixedHeight of 0 leaves the height from the view's existing or default layout
                // params.
                if (fixedHeight != 0) {
                    params.height = dp2px(fixedHeight)
                }
                // Spacing goes only between cells, so the first cell has no left margin.
                if (i > 0) {
                    params.leftMargin = columnSpace
                }
                view.layoutParams = params

                if (clickEnable && i < this.itemCount){
                    view.setOnClickListener(itemClickListener)
                }
            }
        }
    }

    fun refreshViews(){
        removeAllViews()
        if (itemCount == 0 || adapter == null) return
        // A count that fits in one row skips the nested row layouts.
        if (itemCount <= columnCount) {
            updateSingleRow()
        }else{
            val views : MutableList<View> = mutableListOf()
            var rowCount = 0
            for (i in 0 until itemCount) {
                // An exception for one position is logged, and the loop continues with the next
                // position.
                try {
                    if (i == selected){
                        logD("createView == ")
                    }
                    val view = adapter?.createView(i, selected)
                    in3(i,view!!)
                    views.add(view)
                    // A row is flushed when it holds columnCount views or the last item was just
                    // added; e.g. 5 items in 2 columns flush after positions 1, 3 and 4.
                    if (views.size % columnCount == 0 || i == itemCount -1) {
                        val layout = LinearLayout(context)
                        layout.weightSum = columnCount.toFloat()
                        layout.orientation = HORIZONTAL
                        this.addView(layout)
                        val params = layout.layoutParams as LayoutParams
                        // Only rows after the first get rowSpace above them.
                        if (rowCount > 0){
                            params.topMargin = rowSpace
                        }
                        layout.layoutParams = params

                        //补足空白的item要加到列表的最后
                        for (j in 0 until (columnCount - views.size)){
                            views.add(TextView(context).apply {
                                visibility = INVISIBLE
                            })
                        }
                        // Every cell in a row, fillers included, gets weight 1 against the row's
                        // weightSum of columnCount, so a partial last row keeps the same cell
                        // width as the full rows.
                        views.forEachIndexed { index, s ->
                            layout.addView(s)
                            val params2 = s.layoutParams as LayoutParams
                            params2.weight = 1f
                            params2.width = 0
                            if (fixedHeight != 0) {
                                params2.height = dp2px(fixedHeight)
                            }
                            if (index > 0) {
                                params2.leftMargin = columnSpace
                            }
                            s.layoutParams = params2
                            if (clickEnable){
                                s.setOnClickListener(itemClickListener)
                            }
                        }
                        // Clearing the list starts the next row empty.
                        views.clear()
                        rowCount++
                    }
                } catch (e: Exception) {
                    logE(e)
                }
            }
        }
    }

    /**
     * The tag carries the position that itemClickListener reads back.
     */
    private fun in3(position: Int, v: View) {
        v.tag = position
    }

    /**
     * Shared by all cells; the Int cast relies on the tag set by in3.
     */
    private val itemClickListener: OnClickListener = OnClickListener {
        val index = it.tag as Int
        selected = index
        if (clickRefreshLayout) {
            refreshViews()
        }
    }

    /************************ 公开方法 */

    fun setAdapter(adapter: AutoAdapter){
        // Rebuilds at once, so itemCount and columnCount must already be set through setMaxSize.
        this.adapter = adapter
        refreshViews()
    }

    fun getSelected(): Int {
        return selected
    }

    /**
     * Rebuilds immediately so the adapter sees the new selectedPos.
     */
    fun setSelected(selected: Int) {
        this.selected = selected
        refreshViews()
    }

    /**
     * The height is in dp and converted on each rebuild; 0 turns the fixed height off.
     */
    fun setFixedHeight(fixedHeight: Int) {
        this.fixedHeight = fixedHeight
        refreshViews()
    }

    /**
     * This setter and the next three only store their flag; the change takes effect on the next
     * refreshViews.
     */
    fun setClickEnable(clickEnable: Boolean) {
        this.clickEnable = clickEnable
    }

    fun setSingleRowAverage(singleRowAverage: Boolean) {
        this.singleRowAverage = singleRowAverage
    }

    fun setAverageSpace(averageSpace: Boolean) {
        this.averageSpace = averageSpace
    }

    fun setClickRefreshLayout(clickRefreshLayout: Boolean) {
        this.clickRefreshLayout = clickRefreshLayout
    }

    //间距单位为dp，不会刷新布局
    fun setMaxSize(itemCount: Int, rowSpace: Int, columnSpace: Int, columnCount: Int = 2, selected: Int = 0) {
        this.columnCount = columnCount
        this.rowSpace = dp2px(rowSpace)
        this.columnSpace = dp2px(columnSpace)
        this.itemCount = itemCount
        this.selected = selected
    }

    /************************ 内部类/接口 */

    interface AutoAdapter{
        /**
         * Called for every position on each rebuild; selectedPos lets the view reflect the current
         * selection.
         */
        fun createView(position: Int,selectedPos: Int): View
    }
}
