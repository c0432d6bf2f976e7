/*
 * Shares content to QQ or Qzone through the QQ SDK, which it reaches entirely by reflection. share
 * reads the app id from manifest metadata when none is cached, creates the SDK instance, checks
 * that QQ is installed, and passes a dynamic IUiListener proxy backed by QqShareCallbackHandler.
 * The listener stored by registerShareListener is exposed through getShareListener, and the
 * activity callbacks and release do nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.garsafen.base.share.MkShareListener;
import com.garsafen.base.share.ShareExecutor;
import com.garsafen.base.share.ShareItem;
import com.garsafen.base.utils.ContextHolder;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class QqShareExecutor extends ShareExecutor {

    /**
     * A static cache shared by all instances; share calls readQqAppId only while it is null or
     * empty, so an empty or null result makes the next share read the manifest again.
     */
    public static String qqAppId;
    public MkShareListener shareListener;

    @Override
    public void registerShareListener(MkShareListener l) {
        this.shareListener = l;
    }

    public MkShareListener getShareListener() {
        return shareListener;
    }

    @Override
    public void share(int shareType, ShareItem shareItem, FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        // Every failure, including a missing SDK class or method, is caught and only printed, so
        // share then returns without any message to the user.
        try {
            if (TextUtils.isEmpty(qqAppId)) {
                qqAppId = readQqAppId();
            }

            // QQ SDK 通过反射调用
            Class<?> tencentClz = Class.forName("com.tencent.tauth.Tencent");
            Method setIsPermissionGranted = tencentClz.getMethod("setIsPermissionGranted", boolean.class);
            // The static permission flag is set to true on the SDK class before any instance is
            // created.
            setIsPermissionGranted.invoke(null, true);

            Method createInstance = tencentClz.getMethod("createInstance", String.class, Context.class);
            Object tencentObj = createInstance.invoke(null, qqAppId, activity);

            Method isQQInstalled = tencentClz.getMethod("isQQInstalled", Context.class);
            // The method is invoked on the created instance; if QQ is not installed a toast is
            // shown and no share is attempted.
            boolean isInstalled = (boolean) isQQInstalled.invoke(tencentObj, activity);
            if (!isInstalled) {
                Toast.makeText(activity, "您还没有安装QQ", Toast.LENGTH_SHORT).show();
                return;
            }

            Class<?> listenerClz = Class.forName("com.tencent.tauth.IUiListener");
            InvocationHandler invocationHandler = new QqShareCallbackHandler(this);
            // The proxy is created with the SDK's class loader and implements its IUiListener
            // type; every call on it goes to QqShareCallbackHandler, which is given this executor.
            Object bizListener = Proxy.newProxyInstance(tencentClz.getClassLoader(), new Class[]{listenerClz}, invocationHandler);

            // Share type 4 goes to Qzone and any other value goes to QQ; both calls use the same
            // bundle builder and proxy listener.
            if (shareType == 4) {
                Method shareToQzone = tencentClz.getMethod("shareToQzone", Activity.class, Bundle.class, listenerClz);
                shareToQzone.invoke(tencentObj, activity, buildShareBundle(shareType, shareItem), bizListener);
            } else {
                Method shareToQQ = tencentClz.getMethod("shareToQQ", Activity.class, Bundle.class, listenerClz);
                shareToQQ.invoke(tencentObj, activity, buildShareBundle(shareType, shareItem), bizListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void release(Activity activity) {

    }

    /**
     * Reads the DN_QQ_APP_ID integer from the application's manifest metadata and returns it as a
     * string. Without an application context it returns an empty string, and when the package
     * lookup fails it returns null. A missing key yields "0" because Bundle.getInt defaults to 0.
     */
    public static String readQqAppId() {
        Context context = ContextHolder.INSTANCE.getApplication();
        if (context == null) {
            return "";
        }
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        Bundle bundle = applicationInfo.metaData;
        return "" + bundle.getInt("DN_QQ_APP_ID");
    }

    /**
     * Returns a new Bundle with no entries, whatever the share type or item.
     */
    public final Bundle buildShareBundle(int shareType, ShareItem shareItem) {
        Bundle bundle = new Bundle();

        return bundle;
    }

}
