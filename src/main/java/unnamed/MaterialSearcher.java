package unnamed;

import com.talratra.guang.adcore.core.reflect.ClassSearchStrategy;

/**
 * 在广告物料对象里查找业务对象（如 JSONObject）的查找器
 */
public interface MaterialSearcher<T> {
    /**
     * @param baseMaterial 广告物料
     * @param finder       每个遍历到的类上的查找策略
     * @return 找到的对象，没有时为 null
     */
    T find(Object baseMaterial, ClassSearchStrategy<T> finder);
}
