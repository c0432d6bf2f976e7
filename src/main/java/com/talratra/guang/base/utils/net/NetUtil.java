/*
 * Holds two stateless network checks: whether ConnectivityManager reports an active network as
 * available, and whether any network interface carries a tunnel-style name.
 */
package com.talratra.guang.base.utils.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class NetUtil {

    /**
     * Returns false for a null context, a missing ConnectivityManager or no active network.
     * Otherwise it returns NetworkInfo.isAvailable for the active network.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager conn = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conn == null) {
            return false;
        } else {
            NetworkInfo networkInfo = conn.getActiveNetworkInfo();
            if (networkInfo == null) {
                return false;
            } else {
                return networkInfo.isAvailable();
            }
        }
    }

    /**
     * Returns true at the first interface named exactly "tun0" or "ppp0". Any failure while
     * listing interfaces, including a null enumeration passed to Collections.list, is caught and
     * yields false.
     */
    public static boolean isVPN() {
        try {
            List<NetworkInterface> netList = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface netInterFace : netList) {
                if (netInterFace.getName().equals("tun0") || netInterFace.getName().equals("ppp0")) {
                    return true;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

}
