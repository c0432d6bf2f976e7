/*
 * Decides channel-dependent privacy behaviour by comparing YGSdk's current channel string with
 * channels taken from the SDK params or with fixed channel codes. BeforeDialog groups the checks
 * that report whether OAID, SIM, package-info or UA access is forbidden.
 */
package com.talratra.guang.privacyAgreement;

import com.talratra.guang.adcore.core.YGSdk;
import com.talratra.guang.adcore.core.YGSdkParams;

public class PrivacyUtils {


    public static boolean isYingyongbaoChannel() {
        // getCurChannel must not return null, since equals is called on it.
        return YGSdk.getCurChannel().equals(YGSdk.getParams().getYingyongbaoChannel());
    }

    public static boolean isXiaomiChannel() {
        return YGSdk.getCurChannel().equals(YGSdk.getParams().getXiaomiChannel());
    }

    public static boolean isHuaweiChannel(){
        return YGSdk.getCurChannel().equals("64");
    }

    /**
     * 是否为应用市场渠道号：61-72、97-100、45、95、104
     */
    public static boolean isAppMarketChannel() {
        // A non-numeric channel leaves channel at 0, which matches none of the checks below, so
        // the method returns false.
        String channelStr = YGSdk.getCurChannel();
        int channel = 0;
        try {
            channel = Integer.parseInt(channelStr);
        }catch (Exception ignore){}

        // Example: "70" parses to 70 and returns true here, while "73" falls through every check
        // and returns false.
        if(channel >= 61 && channel <= 72){
            return true;
        }
        if(channel >= 97 && channel <= 100){
            return true;
        }
        if(channel == 45 || channel == 95 || channel == 104){
            return true;
        }
        return false;
    }

    public static class BeforeDialog {
        /**
         * OAID
         */
        public static boolean isForbiddenGetOaid() {
            // Returns true for every channel, so OAID is always reported as forbidden.
            return true; // 都屏蔽
        }

        /**
         * IMSI
         */
        public static boolean isForbiddenGetSim() {
            String channelStr = YGSdk.getCurChannel();
            int channel = 0;
            try {
                channel = Integer.parseInt(channelStr);
            }catch (Exception ignore){}

            // The Xiaomi channel is forbidden even if it is also an app-market channel; any other
            // channel is forbidden unless it is an app-market channel.
            if(isXiaomiChannel()){
                return true;
            }
            return !isAppMarketChannel();
        }


        /**
         * 包含渠道的包名列表
         */
        public static boolean isForbiddenGetPackageInfo() {
            String channel = YGSdk.getCurChannel();
            YGSdkParams params = YGSdk.getParams();
            return channel.equals(params.getYingyongbaoChannel()) || channel.equals(params.getXiaomiChannel());
        }


        /**
         * 是否禁用UA
         */
        public static boolean isForbiddenUA() {
            String channel = YGSdk.getCurChannel();
            YGSdkParams params = YGSdk.getParams();
            // UA is forbidden for the Xiaomi channel from params and for the fixed channel "63".
            return channel.equals(params.getXiaomiChannel()) || channel.equals("63");
        }



    }
}
