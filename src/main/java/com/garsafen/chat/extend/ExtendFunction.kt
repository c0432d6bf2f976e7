/*
 * Extension helpers for soft-keyboard state, the clipboard, installed-app checks and RecyclerView
 * scrolling. softKeyboardListener registers a layout listener that passes a shared BooleanRef to
 * checkSoftKeyboardState on every layout pass, so the callback fires only when the keyboard state
 * changes. keyBoardIsShow is a one-off check with a lower threshold. Several functions have a
 * JvmName twin that takes the context as a parameter and delegates to the other form.
 */
package com.garsafen.chat.extend

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.garsafen.base.utils.getScreenHeight
import com.garsafen.base.utils.getScreenWidth
import com.garsafen.base.utils.isNullOrEmpty
import com.garsafen.base.utils.ToastUtils

import kotlin.jvm.internal.Ref

import unnamed.StringUtils

/**
 * The listener is attached to the first child of the content frame; the reported state starts as
 * hidden.
 */
fun Activity.softKeyboardListener(callBack: (Boolean) -> Unit) {
    val contentView = this.findViewById<FrameLayout>(android.R.id.content)
    val mChildOfContent = contentView.getChildAt(0) as ViewGroup
    // Captured by the listener, it keeps the last reported state across layout passes.
    val softKeyShowed: Ref.BooleanRef = Ref.BooleanRef()
    val listener = ViewTreeObserver.OnGlobalLayoutListener {
        checkSoftKeyboardState(
            this@softKeyboardListener,
            softKeyShowed,
            callBack
        )
    }
    mChildOfContent.viewTreeObserver.addOnGlobalLayoutListener(listener)
}

private fun checkSoftKeyboardState(activity: Activity, softKeyShowed: Ref.BooleanRef, callBack: (Boolean) -> Unit) {
    val heightDiff = activity.window.decorView.height
    val visibleFrame = Rect()
    activity.window.decorView.getWindowVisibleDisplayFrame(visibleFrame)
    // The keyboard counts as shown when the visible frame ends more than 500 px above the decor
    // height; for example, height 2400 and bottom 1500 leave 900, so it counts as shown.
    val isKeyboardShown = heightDiff - visibleFrame.bottom > 500
    when {
        // An unchanged state returns early, so repeated layouts do not repeat the callback.
        isKeyboardShown && softKeyShowed.element -> return
        softKeyShowed.element.not() && isKeyboardShown.not() -> return
        else -> {
            softKeyShowed.element = isKeyboardShown
            callBack.invoke(isKeyboardShown)
        }
    }
}

fun checkAppInstalled(context: Context?, pkgName: String?): Boolean {
    if (context == null || isNullOrEmpty(pkgName)) return false
    return try {
        val packageManager: PackageManager = context.packageManager
        // getPackageInfo throws when the package is not installed; the catch below turns that into
        // false.
        packageManager.getPackageInfo(pkgName!!, 0)
        true
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

// The screens call it on their own context.
@JvmName("checkAppInstalledOf") fun Context?.checkAppInstalled(pkgName: String?): Boolean = checkAppInstalled(this, pkgName)

fun Context.clearClipboardContent() {
    val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // Replaces the primary clip with an empty plain-text clip.
    clipboardManager.setPrimaryClip(ClipData.newPlainText(null, null))
}

fun Context.copyContentToClipBoard(content: String?) {
    // Null or blank content shows a toast instead of touching the clipboard.
    if (content != null && !StringUtils.isBlank(content)) {
        val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText(null, content)
        clipboardManager.setPrimaryClip(clipData)
        ToastUtils.showShort("复制成功")
    } else {
        ToastUtils.showShort("复制内容不能为空")
    }
}

@JvmName("copyContentToClipBoardOf")
fun copyContentToClipBoard(context: Context, content: String?) = context.copyContentToClipBoard(content)

fun EditText.cursorMoveToEnd() {
    val text = this.text
    if (text != null && !text.equals("")) {
        this.setSelection(text.length)
    }
}

fun Context.getClipBoardContent(): String {
    return try {
        val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        if (clipboardManager.hasPrimaryClip()) {
            val primaryClip = clipboardManager.primaryClip
            if (primaryClip != null && primaryClip.itemCount > 0) {
                // Returns the first item's text; no clip, an empty clip or any exception all yield
                // "".
                return primaryClip.getItemAt(0).text.toString()
            }
        }
        ""
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}

@JvmName("hideKeyBoardOf")
fun hideKeyBoard(context: Context, view: View?) = context.hideKeyBoard(view)

/**
 * Uses the view's own context rather than the receiver; a null view does nothing.
 */
fun Context.hideKeyBoard(view: View?) {
    view?.let {
        val imm = it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm.isActive) {
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }
}

fun keyBoardIsShow(activity: Activity?): Boolean {
    activity?.let { activity ->
        val heightDiff = activity.window.decorView.height
        val visibleFrame = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(visibleFrame)
        // The threshold is 300 px, lower than the 500 in checkSoftKeyboardState: a difference of
        // 400 counts as shown here but not there.
        return heightDiff - visibleFrame.bottom > 300
    }
    return false
}

fun Context.openWeChat() {
    val packageManager: PackageManager = this.packageManager
    val intent = packageManager.getLaunchIntentForPackage("com.tencent.mm")
    // The launch intent is null when the package is absent or has no launcher activity; that case
    // shows a toast instead.
    if (intent != null) {
        startActivity(intent)
    } else {
        Toast.makeText(this, "微信未安装", Toast.LENGTH_SHORT).show()
    }
}

fun RecyclerView.recycleViewLinearLayoutManagerScrollToEnd(position: Int) {
    (layoutManager as LinearLayoutManager).let { layoutManager ->
        layoutManager.stackFromEnd = true
        layoutManager.scrollToPositionWithOffset(position, Int.MIN_VALUE)
        this.layoutManager = layoutManager
    }
}

fun Context.showKeyboard(view: View) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

fun RecyclerView.smoothToPosition(element: Int) {
    // Both start at the target, so if no child is found at the probe point, distance stays equal
    // to element.
    val distance = Ref.IntRef()
    distance.element = element
    val position = Ref.IntRef()
    position.element = element
    try {
        // Probes a point 300 px left of the screen's right edge and 100 px above its bottom; a
        // child there gives its adapter position, and distance becomes element minus that
        // position.
        findChildViewUnder(
            getScreenWidth() - 300.0f,
            getScreenHeight() - 100.0f
        )?.let {
            position.element = getChildViewHolder(it).absoluteAdapterPosition;
            distance.element = element - position.element
        }
    } catch (e: Exception) {
    }
    val smoothScroller = object : LinearSmoothScroller(context) {
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Larger distances scroll faster: distance 20 gives 0.5/20 = 0.025 ms per pixel. A
            // probed position of 0 uses a fixed divisor of 10.
            return 0.5f / (if (position.element == 0) 10 else Math.abs(distance.element))
        }
    }
    smoothScroller.targetPosition = element
    // With a null layout manager, no scroll starts.
    layoutManager?.startSmoothScroll(smoothScroller)
}
