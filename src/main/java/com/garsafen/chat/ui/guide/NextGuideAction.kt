/*
 * Wraps a delayed call to NewbieGuideView.showNextGuide as a plain function value that holds every
 * argument it forwards.
 */
package com.garsafen.chat.ui.guide

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.garsafen.chat.service.InputService

class NextGuideAction(
    private val rlPersonal: RelativeLayout,
    private val view: NewbieGuideView,
    private val ctx: Context,
    private val guideView: View,
    private val flKeyboardContainer: FrameLayout,
    private val inputService: InputService,
    private val inExperience: Boolean,
) : () -> Unit {
    override fun invoke() {
        // Posted through rlPersonal 100 ms later, so it runs on that view's queue and not within
        // the caller.
        rlPersonal.postDelayed({
            view.showNextGuide(ctx, guideView, flKeyboardContainer, inputService, inExperience)
        }, 100L)
    }
}
