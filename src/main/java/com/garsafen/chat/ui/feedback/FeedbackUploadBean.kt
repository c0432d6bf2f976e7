package com.garsafen.chat.ui.feedback

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.garsafen.base.bean.BaseBean

/**
 * A slot of the feedback picture grid: uploadType 0 is the "add picture" slot, 1 a picked picture
 * at imagePath.
 */
class FeedbackUploadBean : BaseBean(), MultiItemEntity {

    /**
     * New slots start as the add slot until marked TYPE_IMAGE.
     */
    var uploadType: Int = TYPE_ADD

    var imagePath: String? = null

    /**
     * Picks the layout registered for this type in FeedbackUploadAdapter.
     */
    override val itemType: Int
        get() = uploadType

    companion object {
        const val TYPE_ADD = 0
        const val TYPE_IMAGE = 1
    }
}
