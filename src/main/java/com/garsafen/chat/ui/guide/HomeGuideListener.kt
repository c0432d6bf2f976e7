/*
 * Updates NewbieGuideView's shared flags when the home guide shows or is removed; removal also
 * stores that it was shown.
 */
package com.garsafen.chat.ui.guide

import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.OnGuideChangedListener
import com.garsafen.base.utils.MMKVUtil
import com.garsafen.chat.datasupply.skipMainLiveData

class HomeGuideListener : OnGuideChangedListener {
    override fun onRemoved(controller: Controller?) {
        NewbieGuideView.newbieShowing = false
        MMKVUtil.setInformation("key_new_bie_home_showed", true)
        // Posted rather than set, so observers receive 3 later on the main thread.
        skipMainLiveData.postValue(3)
    }

    override fun onShowed(controller: Controller?) {
        NewbieGuideView.newbieGuideHome = true
        NewbieGuideView.newbieShowing = true
    }
}
