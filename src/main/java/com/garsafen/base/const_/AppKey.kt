/*
 * Holds app-wide identifiers: one const key, three SDK app IDs and the ad slot IDs for splash,
 * video, interstitial and two groups of four feed slots.
 */
package com.garsafen.base.const_

const val KEY_BUGLY_APPID: String = "YOUR_BUGLY_APP_ID"
/**
 * Unlike the const values, these three IDs are vars, so code can reassign them at runtime before
 * they are read.
 */
var GDT_APP_ID = "YOUR_GDT_APP_ID"
var CSJ_APP_ID = "YOUR_CSJ_APP_ID"
var KUAI_SHOU_APP_ID = "YOUR_KUAI_SHOU_APP_ID"

/**
 * ******************* 广告配置 *******************
 */
// 開屏广告id
const val AD_ID_SPLASH_ID = "20045"
// 视频广告id
const val AD_ID_VIDEO_ID = "20046"
// 插页广告id
const val AD_ID_INTERSTITIAL_ID = "20047"

/**
 * First group of four feed slot IDs; the WQ group below is a second set of four.
 */
const val AD_ID_FEED_INFO_ID_1 = "20048"
const val AD_ID_FEED_INFO_ID_2 = "20049"
const val AD_ID_FEED_INFO_ID_3 = "20050"
const val AD_ID_FEED_INFO_ID_4 = "20051"

const val AD_ID_FEED_INFO_WQ_ID_1 = "20052"
const val AD_ID_FEED_INFO_WQ_ID_2 = "20053"
const val AD_ID_FEED_INFO_WQ_ID_3 = "20054"
const val AD_ID_FEED_INFO_WQ_ID_4 = "20055"
