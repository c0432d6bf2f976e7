package com.garsafen.chat.ui.guide

import com.app.hubert.guide.core.Controller
import com.garsafen.base.utils.MMKVUtil

// Closes the guide early and marks it as not shown.
class PersonalGuideDismissAction(private val controller: Controller?) : () -> Unit {
    override fun invoke() {
        // With a null controller only the flags are reset; the persisted value is false, so the
        // guide can appear again.
        controller?.remove()
        NewbieGuideView.newbieGuidePersonal = false
        NewbieGuideView.newbieShowing = false
        MMKVUtil.setInformation("key_new_bie_personal_showed", false)
        // Clears itself last so a second call finds no listener.
        NewbieGuideView.personalShowedListener = null
    }
}
