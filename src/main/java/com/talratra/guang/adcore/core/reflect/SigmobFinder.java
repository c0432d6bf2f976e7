/*
 * Search strategy for objects from the com.sigmob SDK. shouldSkip leaves out classes with no
 * canonical name, names containing an excluded word, and anything outside the package. search
 * returns the first non-null field declared on the class whose type name starts with the prefix
 * and ends with AdUnit.
 */
package com.talratra.guang.adcore.core.reflect;

import android.text.TextUtils;

import java.lang.reflect.Field;

/**
 * Sigmob 广告物料的查找策略：在 SDK 的类中找到承载广告信息的广告单元对象
 */
public class SigmobFinder implements ClassSearchStrategy<Object> {
    public static final String PACKAGE_PREFIX = "com.sigmob";
    public static final String TARGET_SUFFIX = "AdUnit";
    public static final String[] EXCLUDED_NAMES = {
            "Application", "ClassLoader", "Enum"
    };

    @Override
    public Object search(Object baseMaterial, Class<?> aClass) throws Exception {
        // getDeclaredFields leaves out inherited fields and returns them in no fixed order, so
        // when two fields match, either may be returned.
        for (Field field : aClass.getDeclaredFields()) {
            String typeName = field.getType().getName();
            if (typeName.startsWith(PACKAGE_PREFIX) && typeName.endsWith(TARGET_SUFFIX)) {
                // This is needed to read private fields.
                field.setAccessible(true);
                Object value = field.get(baseMaterial);
                if (value != null) {
                    AdMaterialReflector.log("类：" + aClass.getCanonicalName() + " 找到广告单元：" + field.getName());
                    return value;
                }
            }
        }
        return null;
    }

    @Override
    public boolean shouldSkip(Class<?> aClass) {
        String name = aClass.getCanonicalName();
        if (TextUtils.isEmpty(name)) {
            // Anonymous and local classes have no canonical name, so they are skipped.
            return true;
        }
        for (String excluded : EXCLUDED_NAMES) {
            // This is a substring test: any name containing Enum anywhere, not only the Enum class
            // itself, is skipped.
            if (name.contains(excluded)) {
                return true;
            }
        }
        return !name.startsWith(PACKAGE_PREFIX);
    }
}
