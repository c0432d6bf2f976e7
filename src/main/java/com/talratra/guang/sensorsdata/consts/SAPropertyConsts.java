/*
 * Shared property-key strings for channel, product, SDK and app version fields, kept in one
 * interface so callers use identical names.
 */
package com.talratra.guang.sensorsdata.consts;

public interface SAPropertyConsts {
    String PRD_ID = "prd_id";
    String B_CHANNEL = "b_channel";
    String B_CHANNEL_NAME = "b_channel_name";
    String S_CHANNEL = "s_channel";
    String CUR_CHANNEL = "cur_channel";
    String SDK_CVERSION = "sdk_cversion";
    String APP_CVERSION = "app_cversion";

    String SDK_INT = "sdk_int";
}
