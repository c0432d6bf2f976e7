/*
 * Updates NewbieGuideView's shared flags for the keyboard guide.
 */
package com.garsafen.chat.ui.guide

import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.OnGuideChangedListener
import com.garsafen.base.utils.MMKVUtil

class MyKeyboardGuideListener : OnGuideChangedListener {
    override fun onRemoved(controller: Controller?) {
        NewbieGuideView.newbieShowing = false
    }

    override fun onShowed(controller: Controller?) {
        NewbieGuideView.newbieGuideMyKeyboard = true
        NewbieGuideView.newbieShowing = true
        // Stored when shown rather than on removal, so the guide counts as shown even if it never
        // closes normally.
        MMKVUtil.setInformation("key_new_bie_my_keyboard_showed", true)
    }
}
