/*
 * Locates a JSONObject held in a field of an ad material object, for a path searcher that walks
 * classes and consults this finder at each one. shouldSkip limits the walk to classes under the
 * listed package prefixes. search reads each JSONObject-typed field declared on the class and
 * accepts the first one that carries a signature key.
 */
package com.talratra.guang.adcore.core.reflect;

import android.text.TextUtils;

import java.lang.reflect.Field;

import org.json.JSONObject;

/**
 * 签名搜索，从类的变量中找到对应的JSONObject
 */
public class FieldJsonFinder implements ClassSearchStrategy<JSONObject> {
    /**
     * A field's JSON counts as the target if any one of these keys is present.
     */
    public static final String[] SIGNATURE_KEYS = {"sdk_proto_type", "adCachedTime"};
    public static final Class<?> JSON_CLASS = JSONObject.class;
    public static final String[] PACKAGE_PREFIXES = {
            "com.qq.e.ads",
            "com.qq.e.comm.plugin"
    };
    public static final String[] EXCLUDED_NAMES = {
            "Application", "ClassLoader", "Plugin", "Enum"
    };

    public final void log(String info) {
        AdMaterialReflector.log(info);
    }

    /**
     * 从<code>class</code>中尝试找到JSONObject
     */
    @Override
    public JSONObject search(Object baseMaterial, Class<?> aClass) throws Exception {
        // 查找类的属性变量
        Field[] fields = aClass.getDeclaredFields();
        JSONObject findJson = findField(fields, baseMaterial);
        if (findJson != null) {
            log("类：" + aClass.getCanonicalName() + " 找到匹配的变量：");
            return findJson;
        }
        return null;
    }

    @Override
    public boolean shouldSkip(Class<?> aClass) {
        String name = aClass.getCanonicalName();
        if (TextUtils.isEmpty(name)) {
            return true; // 匿名类或本地类，默认跳过
        }
        // Exclusion is checked before the prefix test and is case-sensitive, so a class whose name
        // contains "Plugin" is skipped while the lowercase package com.qq.e.comm.plugin is not.
        for (String contains : EXCLUDED_NAMES) {
            if (name.contains(contains)) {
                return true; // 其他NetworkSDK核心类
            }
        }
        for (String prefix : PACKAGE_PREFIXES) {
            if (name.startsWith(prefix)) {
                return false;
            }
        }
        // 如果不是广告物料SDK核心类，无论如何也不去递归查找和跳过不深入
        return true;
    }

    public final JSONObject findField(Field[] fields, Object baseMaterial) throws Exception {
        if (fields == null || fields.length <= 0) {
            return null;
        }
        for (Field field : fields) {
            // The declared type is compared exactly, so fields typed as a subclass or as Object
            // are ignored.
            if (field.getType() == JSON_CLASS) {
                field.setAccessible(true);
                log("变量：" + field.getName());
                // The field is read from baseMaterial, so the class passed to search must be
                // baseMaterial's class or one of its superclasses.
                JSONObject json = (JSONObject) field.get(baseMaterial);
                if (hasTargetKey(json)) {
                    return json;
                }
            }
        }
        return null;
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
