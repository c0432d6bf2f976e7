/*
 * Finds a target object inside an ad material by walking its fields and superclasses recursively,
 * asking a ClassSearchStrategy at each class, and remembers the route per starting class. find
 * first replays a cached route with searchByPath. If there is no route, or replay throws, the
 * route is dropped and searchRecursive explores again, caching the new route on success. Replay
 * reads each PathNode as root, move to superclass, or read a named field.
 */
package com.talratra.guang.adcore.core.reflect;

import com.talratra.guang.adcore.core.YGSdk;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.MaterialSearcher;

/**
 * 反射路径查找器：从广告物料开始递归查找目标，并缓存反射路径。
 */
public class ReflectivePathSearcher implements MaterialSearcher<Object> {
    /**
     * Keyed by the material's runtime class, so a cached route is reused only for objects of that
     * exact class.
     */
    public final Map<Class<?>, List<PathNode>> pathCache;
    public final int maxDepth;

    public ReflectivePathSearcher(int maxDepth) {
        this.maxDepth = maxDepth;
        this.pathCache = new HashMap<>();
    }

    /**
     * 缓存反射路径
     */
    @Override
    public Object find(Object baseMaterial, ClassSearchStrategy<Object> finder) {
        // A cached route that replays without error but finds nothing also returns null, which
        // falls through to a fresh search; a successful fresh search then overwrites the entry.
        Object object = searchCached(baseMaterial, finder);
        if (object == null) {
            object = searchAndCache(baseMaterial, finder);
        }
        return object;
    }

    /**
     * 从反射缓存中取出来
     */
    public final Object searchCached(Object baseMaterial, ClassSearchStrategy<Object> finder) {
        Class<?> startClazz = baseMaterial.getClass();
        List<PathNode> cache = pathCache.get(startClazz);
        if (cache != null) {
            log("类：" + baseMaterial.getClass().getCanonicalName() + " 找到匹配的反射路径");
            try {
                return searchByPath(baseMaterial, finder, cache);
            } catch (Exception e) {
                e.printStackTrace();
                // ignore, search again
            }
        }
        // Reached when there was no route or replay threw; either way any stale entry is evicted.
        pathCache.remove(startClazz);
        log("类：" + baseMaterial.getClass().getCanonicalName() + " 匹配的路径异常，重新走模糊匹配");
        return null;
    }

    /**
     * 第一次获取时记录路径并缓存
     */
    public final Object searchAndCache(Object startObj, ClassSearchStrategy<Object> finder) {
        Object res = null;
        List<PathNode> path = new ArrayList<>();
        try {
            Class<?> startClazz = startObj.getClass();
            // Starts at depth 1 with an empty field name and MODE_ROOT, and the path is cached
            // only if a target was found.
            res = searchRecursive(startObj, startClazz, "", MODE_ROOT, 1, finder, path);
            if (res != null) {
                pathCache.put(startClazz, path);
                logPath(path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    // --------缓存反射路径【反射】---------
    public final Object searchByPath(Object startObj, ClassSearchStrategy<Object> finder, List<PathNode> path) throws Exception {
        Class<?> clazz = startObj.getClass();
        Object tempObj = startObj;
        for (PathNode entity : path) {
            if (entity.mode == MODE_ROOT) {
                continue;
            } else if (entity.mode == MODE_SUPERCLASS) {
                // A superclass step keeps the same object and only changes which class's declared
                // fields the next step reads.
                if (clazz != null) {
                    clazz = clazz.getSuperclass();
                }
            } else {
                if (tempObj == null) {
                    break;
                }
                // Looks the field up on the current class, then continues from the value's runtime
                // class; a missing field or a null value throws, which makes searchCached evict
                // the route.
                Field field = clazz.getDeclaredField(entity.fieldName);
                field.setAccessible(true);
                tempObj = field.get(tempObj);
                clazz = tempObj.getClass();
            }
        }
        if (tempObj != null) {
            // The finder gets the final object with the class reached, which after superclass
            // steps may be a parent of the object's runtime class.
            Object res = finder.search(tempObj, clazz);
            if (res != null) {
                log("类：" + clazz.getCanonicalName() + " 找到匹配的目标");
                return res;
            }
        }
        return null;
    }


    // --------第一次反射获取【反射】---------

    /**<code>class</code>为起始类标识MODE_ROOT  */
    public static final int MODE_ROOT = 0;
    /**<code>class</code>目标在类父类标识MODE_SUPERCLASS  */
    public static final int MODE_SUPERCLASS = 1;
    /**<code>class</code>目标在类中字段对象标识MODE_FIELD  */
    public static final int MODE_FIELD = 2;

    /**
     * 在<code>startObj</code>中递归搜寻匹配的目标(用<code>finder</code>确认)
     *
     * @param startObj  开始搜索的对象
     * @param startClazz 当前搜索的类
     * @param fieldName 上层定义的字段名称
     * @param mode 模式为 起始、父类或字段
     * @param depth 当前递归深度
     * @param finder 目标定位器
     * @param path 递归路径
     * @return 递归查找结果，要么是找到的目标，要么是<code>null</code>
     * @throws Exception 异常
     */
    public final Object searchRecursive(Object startObj, Class<?> startClazz, String fieldName, int mode, int depth, ClassSearchStrategy<Object> finder, List<PathNode> path) throws Exception {
        // depth starts at 1 and both field and superclass steps add 1, so with maxDepth 5 classes
        // are examined only at depths 1 to 4.
        if (depth >= maxDepth) {
            log("遍历达到最大深度：" + depth);
            return null;
        }
        Class<?> aClass = startClazz;
        if (aClass == null) {
            return null; // 终止递归
        }
        if (finder.shouldSkip(aClass)) {
            log("非核心逻辑类，跳过：" + aClass.getCanonicalName() + ",fieldName : " + fieldName);
            return null;
        }
        log("深度：" + depth + "遍历类：" + aClass.getCanonicalName());
        // The node is pushed before searching, and each failed call pops what it pushed, so on
        // success path holds only the chain from root to the hit.
        path.add(new PathNode(aClass.getCanonicalName(), fieldName, mode));
        Object jsonObject = finder.search(startObj, aClass);
        if (jsonObject != null) {
            log("类：" + aClass.getCanonicalName() + " 找到匹配的目标");
            return jsonObject;
        }
        /*
        当前类未找到目标，递归查找字段和父类
         */
        int currentDepth = depth + 1;
        // 查找类的属性变量
        Field[] fields = aClass.getDeclaredFields();
        if (fields != null && fields.length > 0) {
            for (Field field : fields) {
                field.setAccessible(true);
                Object object = field.get(startObj);
                if (object != null) {
                    Class<?> clazz = object.getClass();
                    // Skips a field whose value has the same runtime class as the class being
                    // searched, which stops direct self-references.
                    if (clazz == startClazz) {
                        continue;
                    }
                    jsonObject = searchRecursive(object, clazz, field.getName(), MODE_FIELD, currentDepth, finder, path);
                    if (jsonObject != null) {
                        return jsonObject;
                    }
                }
            }
        }
        Class<?> superClass = aClass.getSuperclass();
        // For Object the superclass is null, so the recursive call returns null at its null check
        // and this node is popped.
        if (superClass != startClazz) {
            log("查找遍历父类 ： " + superClass);
            // Passes the same object and field name on, so replay treats the superclass as another
            // view of the same instance.
            Object superClassJson = searchRecursive(startObj, superClass, fieldName, MODE_SUPERCLASS, currentDepth, finder, path);
            if (superClassJson == null) {
                path.remove(path.size() - 1);
            }
            return superClassJson;
        } else {
            /*
            父类与当前类相同，理论上不会到这里
             */
            path.remove(path.size() - 1);
            return null;
        }
    }

    // --------日志log---------
    public final void logPath(List<PathNode> path) {
        if (!YGSdk.isDebug()) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (PathNode path1 : path) {
            builder.append(path1);
            builder.append("\r\n");
        }
        log("path : " + builder.toString());
    }

    public final void log(String info) {
        AdMaterialReflector.log(info);
    }
}
