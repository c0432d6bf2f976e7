package com.garsafen.chat.ui.guide

import com.app.hubert.guide.core.Controller
import com.garsafen.base.utils.MMKVUtil

// Closes the guide early and marks it as not shown.
class SubjectGuideDismissAction(private val controller: Controller?) : () -> Unit {
    /**
     * With a null controller only the flags are reset; the persisted value is false, so the guide
     * can appear again.
     */
    override fun invoke() {
        controller?.remove()
        NewbieGuideView.newbieGuideSubject = false
        NewbieGuideView.newbieShowing = false
        MMKVUtil.setInformation("key_new_bie_subject_showed", false)
        NewbieGuideView.subjectShowedListener = null
    }
}
