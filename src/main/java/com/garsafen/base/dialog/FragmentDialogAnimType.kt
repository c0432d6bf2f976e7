package com.garsafen.base.dialog

/**
 * How a dialog enters and leaves the screen.
 */
enum class FragmentDialogAnimType {
    /**
     * Declaration order fixes each ordinal; appending keeps the existing ones unchanged.
     */
    TOP_IN, LEFT_IN, RIGHT_IN, FADE_IN, BOTTOM_IN
}
