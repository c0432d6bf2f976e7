package com.talratra.guang;

import android.content.Context;

import com.talratra.guang.channel.library.WalleChannelReader;

/**
 * 读取安装包里写入的渠道号
 */
public class ChannelReader {

    /**
     * The channel the package was signed with, or null when it carries none.
     */
    public static String readChannel(Context context) {
        // Returns whatever WalleChannelReader gives; the result is not kept here.
        return WalleChannelReader.getChannel(context);
    }
}
