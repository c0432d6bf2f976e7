/*
 * Builds the shared-element pair array for scene transitions. It adds the status bar background
 * when requested, then the navigation bar background, then the caller's extra pairs, in that
 * order. addTransitionParticipant pairs a view with its transitionName only when the lookup found
 * it, so absent system bars are skipped.
 */
package com.garsafen.chat.utils

import android.app.Activity
import android.view.View

import androidx.core.util.Pair

import kotlin.jvm.JvmStatic

/**
 * intro：安全创建 SharedElementTransition
 */
object TransitionHelper {

    /**
     * 创建安全的共享元素过渡参与者数组
     *
     * @param activity 当前Activity
     * @param isTransStatusBar 是否参与状态栏过渡
     * @param otherParticipants 额外的共享元素
     * @return 转换后的参与者数组
     */
    @JvmStatic
    fun createSafeTransitionParticipants(
        activity: Activity,
        isTransStatusBar: Boolean,
        vararg otherParticipants: Pair<View, String>?
    ): Array<Pair<View, String>> {

        val decor = activity.window.decorView

        // 基础android系统自有属性
        val statusBar = if (isTransStatusBar) {
            decor.findViewById<View>(android.R.id.statusBarBackground)
        } else null
        val navigationBar = decor.findViewById<View>(android.R.id.navigationBarBackground)

        val participants = ArrayList<Pair<View, String>>(3)

        // 添加状态栏（如果存在）
        addTransitionParticipant(statusBar, participants)

        // 添加导航栏（如果存在）
        addTransitionParticipant(navigationBar, participants)

        // 添加自定义Pair（跳过null）
        if (!(otherParticipants.size == 1 && otherParticipants[0] == null)) {
            otherParticipants.forEach { pair: Pair<View, String>? ->
                pair?.let {
                    participants.add(it)
                }
            }
        }

        return participants.toTypedArray()
    }

    /**
     * 安全添加过渡元素到列表
     *
     * @param view 要添加的View
     * @param participants 目标列表
     */
    fun addTransitionParticipant(
        view: View?,
        participants: MutableList<Pair<View, String>>
    ) {
        if (view != null) {
            participants.add(Pair(view, view.transitionName))
        }
    }
}
