/*
 * Has one abstract method, so a lambda can implement it.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * 代码位过滤：返回 true 的代码位不加载
 */
public interface PositionFilter {
    boolean shouldFilter(PositionConfigBean.PositionConfigItem item);
}
