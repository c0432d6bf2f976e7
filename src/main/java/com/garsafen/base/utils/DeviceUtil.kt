/*
 * Top-level helpers for app details, screen size, unit conversion and connectivity, all reading
 * the application stored in ContextHolder. Every call goes through the context getter, so calling
 * any helper before BaseApplication.attachBaseContext has stored the application throws
 * NullPointerException.
 */
package com.garsafen.base.utils

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.util.TypedValue

private val context: Context get() = ContextHolder.application!!

fun getPackageName(): String = context.packageName

@Suppress("DEPRECATION")
fun getAppVersionCode(): Int = try {
    // This reads the deprecated int versionCode, and NameNotFoundException gives 0.
    context.packageManager.getPackageInfo(context.packageName, 0).versionCode
} catch (e: PackageManager.NameNotFoundException) {
    0
}

fun getAppVersionName(): String = try {
    // A null versionName and a failed lookup both give an empty string.
    context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
} catch (e: PackageManager.NameNotFoundException) {
    ""
}

fun getAppName(): String = context.applicationInfo.loadLabel(context.packageManager).toString()

fun getScreenWidth(): Int = context.resources.displayMetrics.widthPixels

fun getScreenHeight(): Int = context.resources.displayMetrics.heightPixels

/**
 * toInt truncates: 1.5 dp at density 2.75 is 4.125 px, which becomes 4.
 */
fun dp2px(dp: Number): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()

/**
 * JvmName keeps the extension from clashing with dp2px(Number) in Java, where both would compile
 * to a static dp2px taking a Number.
 */
@JvmName("dp2pxOf")
fun Number.dp2px(): Int = dp2px(this)

fun sp2px(sp: Number): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), context.resources.displayMetrics).toInt()

@JvmName("sp2pxOf")
fun Number.sp2px(): Int = sp2px(this)

/**
 * Whether the active network can reach the internet.
 */
@Suppress("DEPRECATION")
fun isNetworkAvailable(): Boolean {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // activeNetworkInfo is null when no network is active, and that case gives false.
    return manager.activeNetworkInfo?.isConnected == true
}
