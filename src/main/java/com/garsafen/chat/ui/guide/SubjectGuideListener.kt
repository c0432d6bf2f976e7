/*
 * Keeps NewbieGuideView's subject flags in step with the subject guide and offers a dismiss action
 * while it is up.
 */
package com.garsafen.chat.ui.guide

import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.OnGuideChangedListener
import com.garsafen.base.utils.MMKVUtil

class SubjectGuideListener : OnGuideChangedListener {
    override fun onRemoved(controller: Controller?) {
        NewbieGuideView.subjectShowedListener = null
        NewbieGuideView.newbieShowing = false
    }

    override fun onShowed(controller: Controller?) {
        // Invoking it removes this controller and writes false over the shown key set below.
        NewbieGuideView.subjectShowedListener = SubjectGuideDismissAction(controller)
        NewbieGuideView.newbieGuideSubject = true
        NewbieGuideView.newbieShowing = true
        MMKVUtil.setInformation("key_new_bie_subject_showed", true)
    }
}
