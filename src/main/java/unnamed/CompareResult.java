/*
 * Plain holder with two mutable loader references, both null until set.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 瀑布流的比价链：adLoader1 为已有结果（失败优先，直到有成功）的最后一个代码位，adLoader2 为紧随其后的候选代码位
 */
public class CompareResult {
    public AdLoader adLoader1;
    public AdLoader adLoader2;
}
