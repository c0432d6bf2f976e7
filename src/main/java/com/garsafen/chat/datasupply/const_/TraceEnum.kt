/*
 * Three trace categories, each holding a category string that can be reassigned.
 */
package com.garsafen.chat.datasupply.const_

enum class TraceEnum(var ctegory: String) {
    FIGURE("digit_human"),
    WORKS_SQUARE("square"),//作品
    AI_VIDEO_SQUARE("video_square"),
}
