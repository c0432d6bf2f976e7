/*
 * getWeixinApp creates a shared instance on its first call, and that instance holds a flag that
 * stays false until setWeixin runs. The constructor is public, so separate instances with their
 * own flags can also exist.
 */
package com.garsafen.base.share;

public class ShareWeixinApp {
    public static ShareWeixinApp sharedInstance;
    public boolean weixin;

    public static ShareWeixinApp getWeixinApp() {
        if (sharedInstance == null) {
            sharedInstance = new ShareWeixinApp();
        }
        return sharedInstance;
    }


    public ShareWeixinApp() {

    }


    public boolean isWeixin() {
        return weixin;
    }

    public void setWeixin(boolean wxInstalled) {
        this.weixin = wxInstalled;
    }
}
