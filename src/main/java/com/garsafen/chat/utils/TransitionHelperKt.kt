/*
 * Activity extension that gets participants from TransitionHelper, turns them into
 * ActivityOptionsCompat scene-transition options, and starts the intent with that bundle. JvmName
 * fixes the Java facade class name.
 */
@file:JvmName("TransitionHelperKt")

package com.garsafen.chat.utils

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair

/**
 * Activity扩展
 */

fun Activity.transitionAnim(intent: Intent, isTransStatusBar: Boolean, vararg otherParticipants: Pair<View, String>?) {
    // 创建动画
    val participants: Array<Pair<View, String>> = TransitionHelper.createSafeTransitionParticipants(
        this,
        isTransStatusBar,
        *otherParticipants
    )
    val options: ActivityOptionsCompat =
        ActivityOptionsCompat.makeSceneTransitionAnimation(this, *participants)
    startActivity(
        intent,
        options.toBundle()
    )
}
