/*
 * Keeps process-wide records of open activities in two lazily created stacks and offers lookups
 * and finishing over them. Entries enter activityStack only through addActivity and leave only
 * through removeActivity or a full clear, so callers must pair these calls with the activity
 * lifecycle. closeActivity finishes an activity but leaves it in the stack. activityAliveStack is
 * only read and cleared here, inside finishAllActivity.
 */
package com.garsafen.base

import android.app.Activity
import java.util.Stack

object ActivityManager{

    /**
     * Entries keep push order and may be null; the last element counts as the top.
     */
    val activityStack: Stack<Activity?> by lazy {
        Stack()
    }

    val activityAliveStack: Stack<Activity> by lazy {
        Stack()
    }

    /**
     * 获取指定的Activity
     */
    fun getActivity(cls: Class<*>): Activity? {
        if (activityStack != null) {
            // The scan runs from the bottom, so with two instances of one class the earliest
            // pushed one is returned.
            for (activity in activityStack) {
                if (activity?.javaClass == cls) {
                    return activity
                }
            }
        }
        return null
    }

    /**
     * 关闭所有Activity
     */
    fun finishAllActivity() {
        for (activity in activityStack) {
            closeActivity(activity)
        }
        // Entries are finished first and the stack is emptied afterwards in one step, because
        // closeActivity never removes anything.
        activityStack.clear()

        // An exception here is printed and swallowed, and the alive stack is still cleared.
        try {
            for (activity in activityAliveStack) {
                activity.finish()
            }
        } catch (ex:Exception) {
            ex.printStackTrace()
        }
        activityAliveStack.clear()
    }

    /**
     * 是否存在Activity
     */
    fun hasActivity():Boolean {
        return activityStack.size>0
    }
    /**
     * 关闭指定的Activity
     */
    fun closeActivity(activity: Activity?) {
        // Null entries and activities already finishing are skipped, so finish is not called
        // twice.
        if (activity != null && !activity.isFinishing) {
            activity.finish()
        }
    }

    /**
     * 移除指定的Activity
     */
    fun removeActivity(activity: Activity?) {
        if (activity != null) {
            activityStack.remove(activity)
        }
    }

    /**
     * 把一个activity压入栈中
     */
    fun addActivity(activity: Activity?) {
        activityStack.add(activity)
    }

    /**
     * 获取栈顶的activity，先进后出原则
     */
    fun currentActivity(): Activity? {
        // Returns null on an empty stack instead of throwing.
        return activityStack?.lastOrNull()
    }

    /**
     * 结束栈顶的activity
     */
    fun finishActivityLast() {
        closeActivity(currentActivity())
    }

    /**
     * 结束指定类的第一个activity
     *
     * @param cls
     */
    fun finishActivity(cls: Class<*>) {
        if (activityStack == null) {

            return
        }
        // Only the oldest matching instance is finished; later instances of the same class stay
        // open.
        for (activity in activityStack) {
            if (activity?.javaClass == cls) {
                closeActivity(activity)
                break
            }
        }
    }

    /**
     * App完全退出
     */
    fun appExit() {
        try {
            this.finishAllActivity()
        } catch (e:Exception) {
            // Even when finishing throws, the main stack ends up empty, so hasActivity then
            // returns false.
            activityStack?.clear()
            e.printStackTrace()
        }
    }
}
