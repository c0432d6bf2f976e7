/*
 * Holds one static string set by setWxApi and read by getWxApi; it is null until the setter first
 * runs.
 */
package com.garsafen.base.share;

public class WXKeyConstant {

    public static String wxApi;

    public static String getWxApi() {

        return wxApi;
    }

    public static void setWxApi(String apiId) {
        WXKeyConstant.wxApi = apiId;
    }
}
