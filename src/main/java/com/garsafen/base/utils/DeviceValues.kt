/*
 * Each property is a getter that calls its function on every read, so nothing is cached and the
 * ContextHolder requirement applies on every access.
 */
package com.garsafen.base.utils

/**
 * Property forms of DeviceUtil's functions.
 */
val appName: String get() = getAppName()

val appVersionCode: Int get() = getAppVersionCode()

val appVersionName: String get() = getAppVersionName()

val packageName: String get() = getPackageName()

val screenWidth: Int get() = getScreenWidth()

val screenHeight: Int get() = getScreenHeight()
