/*
 * Fastjson property pre-filter that limits which properties of one statistics bean type are
 * serialized. At construction it gathers the JSONField names declared on that class; apply then
 * lets a property through only if its name is in that set and not in the exclude set, while
 * objects of any other type pass unfiltered.
 */
package com.talratra.guang.adcore.ad.statistics;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PropertyPreFilter;
import com.talratra.guang.adcore.ad.statistics.bean.BaseStatisticsBean;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

/**
 * fastjson序列化Bean的字段过滤器
 */
@SuppressWarnings("unused")
public class StatisticsFieldFilter implements PropertyPreFilter {

    public final Class<?> beanClass;
    public final Set<String> includeFields;
    public final Set<String> excludeFields;

    public StatisticsFieldFilter(Class<? extends BaseStatisticsBean> beanClass) {
        includeFields = new HashSet<>();
        excludeFields = new HashSet<>();
        this.beanClass = beanClass;
        // getDeclaredFields skips inherited fields, so names come only from beanClass itself, and
        // unannotated fields add nothing.
        for (Field field : beanClass.getDeclaredFields()) {
            JSONField annotation = field.getAnnotation(JSONField.class);
            if (null != annotation) {
                includeFields.add(annotation.name());
            }
        }
    }

    /**
     * 获取过滤的Bean类型
     * @return Bean的类型对象
     */
    public Class<?> getBeanClass() {
        return beanClass;
    }

    @Override
    public boolean apply(JSONSerializer serializer, Object object, String name) {

        // 只对beanClass的实例过滤，其它实例全放行
        if (null == object) {
            return true;
        }
        if (null == beanClass || beanClass.isInstance(object)) {
            // An empty include set allows every name not excluded; e.g. for AdPosResultBean
            // "adpos_id" passes while an unlisted property name is dropped.
            return !excludeFields.contains(name) && (0 == includeFields.size() || includeFields.contains(name));
        }

        return true;
    }

    public Set<String> getExcludeFields() {
        return excludeFields;
    }

    public Set<String> getIncludeFields() {
        return includeFields;
    }

}
