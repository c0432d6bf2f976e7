package com.garsafen.chat.ui.guide

import com.app.hubert.guide.core.Controller
import com.garsafen.base.utils.MMKVUtil

// Closes the guide early and marks it as not shown.
class PictureChatGuideDismissAction(private val controller: Controller?) : () -> Unit {
    override fun invoke() {
        controller?.remove()
        NewbieGuideView.newbieGuidePictureChat = false
        NewbieGuideView.newbieShowing = false
        MMKVUtil.setInformation("key_new_bie_picture_chat_showed", false)
        NewbieGuideView.picChatShowedListener = null
    }
}
