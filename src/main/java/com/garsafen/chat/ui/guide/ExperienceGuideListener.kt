/*
 * Mirrors the experience guide's show and removal into NewbieGuideView's shared flags, and on
 * removal stores that it was shown.
 */
package com.garsafen.chat.ui.guide

import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.OnGuideChangedListener
import com.garsafen.base.utils.MMKVUtil

class ExperienceGuideListener(private val onRemovedCallback: (() -> Unit)?) : OnGuideChangedListener {
    override fun onRemoved(controller: Controller?) {
        NewbieGuideView.newbieGuideExperience = false
        NewbieGuideView.newbieGuideMyKeyboard = false
        NewbieGuideView.newbieShowing = false
        MMKVUtil.setInformation("key_new_bie_experience_showed", true)
        // Invoked only after the flags and the stored key are updated; a null callback is skipped.
        onRemovedCallback?.invoke()
    }

    override fun onShowed(controller: Controller?) {
        NewbieGuideView.newbieGuideExperience = true
        NewbieGuideView.newbieShowing = true
    }
}
