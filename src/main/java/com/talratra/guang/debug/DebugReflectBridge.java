/*
 * Calls into debug-support classes that are looked up by name through reflection, so this code
 * builds and runs whether or not those classes are present. Each method loads a class and gets a
 * receiver from a static factory, a static getInstance or a constructor. It then invokes one
 * method on that receiver. Any exception is printed and swallowed, including
 * ClassNotFoundException when the debug classes are absent, so callers get null, -1 or no action
 * instead of a failure. getDebugChannel and getTempAppVersionCode both read their values through
 * getCommonProperty.
 */
package com.talratra.guang.debug;

import android.app.Activity;
import android.app.Application;

import com.talratra.guang.base.log.LogConfigE;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * debug包的反射桥接
 */
public class DebugReflectBridge {

    /**
     * 初始化sdk参数检测功能
     * @param application application
     */
    public static void open(Application application) {
        try {
            Class debugClass = Class.forName("com.talratra.guang.support.debug.check.CheckImpl");
            Method method = debugClass.getDeclaredMethod("create");
            method.setAccessible(true);
            // create is static, so it is invoked with a null receiver, and the object it returns
            // is the instance that checkCatch runs on.
            Object obj = method.invoke(null);
            method = debugClass.getDeclaredMethod("checkCatch", Application.class);
            method.setAccessible(true);
            method.invoke(obj,application);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取缓存的日志开关配置
     */
    public static LogConfigE[] getDebugLogConfig() {
        LogConfigE[] logs = null;
        try {
            Class debugClass = Class.forName("com.talratra.guang.support.debug.ADLogPageDebug");
            Method method = debugClass.getDeclaredMethod("getCacheEnableLog");
            method.setAccessible(true);
            // A null return leaves logs null. A return of the wrong type throws
            // ClassCastException, which is caught and also leaves null.
            logs = (LogConfigE[])method.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return logs;
    }

    /**
     * 测试时通用获取temp渠道号
     */
    public static String getDebugChannel() {
        return getCommonProperty("temp_channel", null);
    }

    /**
     * 读取测试通用属性，失败时返回null
     */
    public static String getCommonProperty(String key,String defaultValue) {
        String value = null;

        try {
            Class debugClass = Class.forName("com.talratra.guang.support.debug.TestCommonUseProperties");
            Method uMethod = debugClass.getDeclaredMethod("getInstance");
            Object obj = uMethod.invoke(null);
            uMethod = debugClass.getDeclaredMethod("getProperties", String.class, String.class);
            uMethod.setAccessible(true);
            // If any reflection step fails, value stays null. This means defaultValue comes back
            // only if the debug class itself returns it.
            value = (String) uMethod.invoke(obj, key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * 显示调试页面
     */
    public static void open(Activity activity) {
        try {
            Class debugClass = Class.forName("com.talratra.guang.support.debug.DebugPage");
            Constructor constructor = debugClass.getDeclaredConstructor(Activity.class);
            Object obj = constructor.newInstance(activity);
            Method method = debugClass.getDeclaredMethod("show");
            method.setAccessible(true);
            method.invoke(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * temp包用自定义的版本号
     */
    public static int getTempAppVersionCode() {
        int versionCode = -1;
        try {
            String value = getCommonProperty("temp_appversioncode","0");
            // Trace: a failed lookup gives null and the result stays -1. A value of "12" gives 12.
            // A non-numeric value makes parseInt throw, which is caught and leaves -1.
            if (value != null) {
                versionCode = Integer.parseInt(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

}
