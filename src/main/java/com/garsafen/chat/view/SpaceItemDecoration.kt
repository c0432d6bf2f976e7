/*
 * Sets item offsets for grids. In a staggered grid the item's span index decides the side: span 0
 * gets the full spacing on its left, and other spans get it on their right. Otherwise spacing is
 * split across columns so each cell keeps the same total horizontal offset. Rows after the first
 * get top spacing, and outer columns may get edgeExtra.
 */
package com.garsafen.chat.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class SpaceItemDecoration(
    private val spacing: Int,
    private val spanCount: Int,
    private val topSpacing: Int
) : RecyclerView.ItemDecoration() {

    private var positionOffset = 0
    private var edgeExtra = 0

    constructor(positionOffset: Int, spacing: Int, spanCount: Int, topSpacing: Int, edgeExtra: Int = 0) : this(spacing, spanCount, topSpacing) {
        this.positionOffset = positionOffset
        this.edgeExtra = edgeExtra
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager is StaggeredGridLayoutManager) {
            val layoutParams = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams
            val position = layoutParams?.spanIndex ?: 0
            if (position % spanCount == 0) {
                // 左边
                outRect.left = spacing
                // 右边
                outRect.right = spacing / spanCount
            } else {
                // 左边
                outRect.left = spacing / spanCount
                // 右边
                outRect.right = spacing
            }
        } else {
            // 上下左右
            val position = parent.getChildLayoutPosition(view) -positionOffset
            // Items before positionOffset get a negative position and no offsets from this branch.
            if (position >= 0) {
                val column = position % spanCount // 获取列位置
                // 保证每个Item在水平方向占的比例相同
                val left = column * spacing / spanCount
                val right = spacing - (column + 1) * spacing / spanCount
                outRect.left = left
                outRect.right = right
                if (position >= spanCount) {
                    // 第一行之下才有间距
                    outRect.top = topSpacing
                }
                // With one column only the left side gets edgeExtra.
                if (column == 0) {
                    outRect.left = left + edgeExtra
                } else if (column == spanCount - 1) {
                    outRect.right = right + edgeExtra
                }
            }
        }
    }

}
