package com.garsafen.base.share;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

/**
 * 分享执行者：每个分享渠道（微信、QQ）一个实现，由 ShareManager 选择并转发回调
 */
public abstract class ShareExecutor {

    /**
     * shareType is the ShareManager command, so one executor can serve several targets.
     */
    public abstract void share(int shareType, ShareItem shareItem, FragmentActivity activity);

    /**
     * The host activity's results and new intents reach the executor through these two calls.
     */
    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void onNewIntent(Activity activity, Intent intent);

    /**
     * Called to drop whatever the executor keeps for this activity.
     */
    public abstract void release(Activity activity);

    public abstract void registerShareListener(MkShareListener l);
}
