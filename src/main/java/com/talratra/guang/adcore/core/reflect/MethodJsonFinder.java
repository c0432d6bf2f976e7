/*
 * Locates a JSONObject returned by a no-argument method of an ad material object, consulted at
 * each class by a path searcher. isTargetClass restricts the walk to classes under the listed
 * package prefixes. search invokes each matching method declared on the class and accepts the
 * first result that carries a signature key.
 */
package com.talratra.guang.adcore.core.reflect;

import android.text.TextUtils;

import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 签名搜索，从类的方法中找到对应的JSONObject
 */
public class MethodJsonFinder implements ClassSearchStrategy<JSONObject> {


    public final void log(String info) {
        AdMaterialReflector.log(info);
    }

    /**
     * 从<code>class</code>中尝试找到JSONObject
     */
    @Override
    public JSONObject search(Object baseMaterial, Class<?> aClass) throws Exception {
        // 查找类的方法
        Method[] methods = aClass.getDeclaredMethods();
        JSONObject findMethod = findMethod(methods, baseMaterial);
        if (findMethod != null) {
            log("类：" + aClass.getCanonicalName() + " 找到匹配的方法");
            return findMethod;
        }
        return null;
    }

    /**
     * 判断非核心逻辑类
     */
    @Override
    public boolean shouldSkip(Class<?> aClass) {
        // Inverts isTargetClass, so a class is walked only when it is a target.
        return !isTargetClass(aClass);
    }

    public final JSONObject findMethod(Method[] methods, Object baseMaterial) throws Exception {
        if (methods == null || methods.length <= 0) {
            return null;
        }
        for (Method method : methods) {
            // Only declared methods whose return type is exactly JSONObject and that take no
            // parameters are invoked.
            if (method.getReturnType().equals(JSON_CLASS)) {
                Class<?>[] temp = method.getParameterTypes();
                if (temp == null || temp.length ==0) {
                    method.setAccessible(true);
                    log("方法：" + method.getName());
                    // Calls the method on baseMaterial, so that method's code actually runs, and
                    // any exception it throws propagates to the caller.
                    JSONObject json = (JSONObject) method.invoke(baseMaterial);
                    if (hasTargetKey(json)) {
                        return json;
                    }
                }
            }
        }
        return null;
    }

    /**
     * A returned object counts as the target if either key is present.
     */
    public static final String[] SIGNATURE_KEYS = {"s_sig_ts", "ad_rec_stamp"};
    public static final Class<?> JSON_CLASS = JSONObject.class;

    public static final String[] PACKAGE_PREFIXES = {
            "com.bytedance", "com.byted", "com.bykv"
    };
    public static final String[] EXCLUDED_NAMES = {
            "Application", "ClassLoader", "Plugin"
    };

    /**
     * 仅处理指定前缀的类
     */
    public final boolean isTargetClass(Class<?> aClass) {
        String name = aClass.getCanonicalName();
        if (TextUtils.isEmpty(name)) {
            return false; // 匿名类或本地类，默认跳过
        }
        // Exclusions are checked before prefixes; unlike the field finder, this list has no "Enum"
        // entry.
        for (String contains : EXCLUDED_NAMES) {
            if (name.contains(contains)) {
                return false; // 其他NetworkSDK核心类
            }
        }
        for (String prefix : PACKAGE_PREFIXES) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        // 如果不是广告物料SDK核心类，无论如何也不去递归查找和跳过不深入
        return false;
    }

    public final boolean hasTargetKey(JSONObject json) {
        boolean hasKey = false;
        if (json != null) {
            for (String key : SIGNATURE_KEYS) {
                hasKey |= (json.opt(key) != null);
                if (hasKey) {
                    break;
                }
            }
        }
        return hasKey;
    }
}
