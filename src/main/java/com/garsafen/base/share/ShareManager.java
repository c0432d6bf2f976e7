/*
 * Chooses a share executor by command number and then routes later activity callbacks to it.
 * Commands 1 and 2 create a WxShareExecutor, and commands 3 and 4 create a QqShareExecutor. The
 * manager keeps only the most recently created executor, and the forwarding methods do nothing
 * while none exists.
 */
package com.garsafen.base.share;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import unnamed.QqShareExecutor;
import unnamed.WxShareExecutor;

/**
 * 分享管理
 */
public class ShareManager {

    public static final int SHARE_COMMAND_WX_FRIEND = 1;
    public static final int SHARE_QUN_WX = 2;
    public static final int SHARE_QQ = 3;  //qq
    public static final int SHARE_QQ_ZONE = 4;  //qq空间

    public ShareExecutor shareExecutor = null;


    /**
     * A null item returns null and leaves shareExecutor as it was. Any command other than 1 to 4,
     * such as 5, creates nothing and returns whatever an earlier call stored, or null.
     */
    public ShareExecutor share(int shareCommand, ShareItem item, FragmentActivity context) {
        if(item == null) return  null;
        if(shareCommand == SHARE_COMMAND_WX_FRIEND || shareCommand == SHARE_QUN_WX){
            shareExecutor = new WxShareExecutor(context);
            shareExecutor.share(shareCommand, item, context);
        }else if (shareCommand == SHARE_QQ || shareCommand == SHARE_QQ_ZONE){
            shareExecutor = new QqShareExecutor();
            shareExecutor.share(shareCommand, item, context);
        }
        return shareExecutor;
    }


    /**
     * Results go to the last executor created, so share must run first for the result to reach the
     * matching platform.
     */
    public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
        if (shareExecutor != null) shareExecutor.onActivityResult(context, requestCode, resultCode, data);
    }

    public void onNewIntent(Activity context, Intent data) {
        if (shareExecutor != null) shareExecutor.onNewIntent(context, data);
    }

    /**
     * The executor is released, but the field keeps its reference.
     */
    public void release(Activity context) {
        if (shareExecutor != null) shareExecutor.release(context);
    }


}
