/*
 * Exposes login operations as static methods, each forwarding its arguments unchanged or with
 * fixed flags to the shared JGLoginManager instance. The proxy keeps no state of its own, so
 * initialization, caching and callbacks are all handled by the manager.
 */
package com.talratra.guang.support.login.jg;

import android.content.Context;

import androidx.annotation.Keep;

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
public class JGLoginProxy {


    public static void init(Context ctx, String appKey, JGLoginCallback callback) {
        JGLoginManager.getInstance().init(ctx, appKey, callback);
    }



    public static void setDebugMode(boolean debugMode) {
        JGLoginManager.getInstance().setDebugMode(debugMode);
    }


    public static void preLogin(Context ctx, JGLoginCallback callback) {
        JGLoginManager.getInstance().preLogin(ctx, callback);
    }

    public static void preWithWait(Context ctx, JGLoginCallback r, boolean checked,String extra){
        JGLoginManager.getInstance().preLoginWithWait(ctx, r, checked, extra);
    }


    public static void getToken(Context ctx, JGLoginCallback callback, boolean clearCheckedState, boolean forceClearJGPreCache){
        JGLoginManager.getInstance().getToken(ctx, callback, clearCheckedState, forceClearJGPreCache);
    }

    /**
     * Goes to the manager's plain login, while the String overload below goes to loginWithWait
     * instead.
     */
    public static void login(Context ctx,JGLoginCallback r, boolean checked){
        JGLoginManager.getInstance().login(ctx, r, checked);
    }

    public static void login(Context ctx, JGLoginCallback r,String extra){
        // Fixes checked, loading and forceClearJGPreCache to true, so this is loginWithWait(ctx,
        // r, true, extra, true, true).
        JGLoginManager.getInstance().loginWithWait(ctx, r, true,extra, true, true);
    }

    public static void checkSupportLogin(Context context, JGLoginCallback r,String loadingDialogText) {
        // Same call as preWithWait with checked set to true; loadingDialogText fills the slot
        // where preWithWait passes extra.
        JGLoginManager.getInstance().preLoginWithWait(context, r, true,loadingDialogText);
    }

    public static void getTokenWithWait(Context context, JGLoginCallback r, String loadingDialogText, boolean clearCheckedState , boolean forceClearJGPreCache){
        JGLoginManager.getInstance().getTokenWithWait(context, r, loadingDialogText, clearCheckedState, forceClearJGPreCache);
    }

    public static void loginWithWait(Context ctx, JGLoginCallback r, boolean checked, String extra, boolean loading, boolean forceClearJGPreCache){
        JGLoginManager.getInstance().loginWithWait(ctx, r, checked, extra,loading, forceClearJGPreCache);
    }

    public static void clearPreLoginCache(Context context){
        JGLoginManager.getInstance().clearPreLoginCache(context);
    }

    public  static String getJGAgreementUrl(){
        return  JGLoginManager.getInstance().getJGAgreementUrl();
    }

}
