package com.garsafen.chat.view.dragflow

/**
 * A channel tag of the course channel editor: its name and id, its group type and its position
 * within that group.
 */
class TagInfo {
    var tagName: String? = null
    var tagId: String? = null
    var type: Int = 0
    var childPosition: Int = 0
}
