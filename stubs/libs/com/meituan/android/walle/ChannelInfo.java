// Stand-in for Walle's ChannelInfo (not served by any registry): the channel read from an APK.
package com.meituan.android.walle;

/**
 * This has no extra-info map, unlike Walle's ChannelInfo.
 */
public class ChannelInfo {
    private final String channel;

    public ChannelInfo(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }
}
