/*
 * Maps the network type reported by the blankj utility library to a short label string.
 */
package com.talratra.guang.sensorsdata.utils;

import android.content.Context;

public class NetworkUtils {

    public static String networkType(Context context) {
        // This starts as WIFI so that an exception from the lookup still returns WIFI.
        String strNetworkType = "WIFI";
        try {
            com.blankj.utilcode.util.NetworkUtils.NetworkType networkType = com.blankj.utilcode.util.NetworkUtils.getNetworkType ();

            switch (networkType) {
                case NETWORK_WIFI:
                    strNetworkType = "WIFI";
                    break;
                case NETWORK_4G:
                    strNetworkType = "4G";
                    break;
                case NETWORK_3G:
                    strNetworkType = "3G";
                    break;
                case NETWORK_2G:
                    strNetworkType = "2G";
                    break;
                case NETWORK_ETHERNET:
                    strNetworkType = "ETHERNET";
                    break;
                // Any other reported type becomes the literal string NULL, not a Java null
                // reference.
                default:
                    strNetworkType = "NULL";
                    break;
            }
        } catch (Exception exception) {
            // 获取失败时返回默认值
        }
        return strNetworkType;
    }
}
