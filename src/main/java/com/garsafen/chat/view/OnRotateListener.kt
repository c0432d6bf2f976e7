package com.garsafen.chat.view

/**
 * Receives the rotation RotateGestureDetector reads from two pointers.
 */
interface OnRotateListener {
    /**
     * degrees turned since the last move, around the pivot (focusX, focusY) between the pointers.
     */
    fun onRotate(degrees: Float, focusX: Float, focusY: Float)
}
