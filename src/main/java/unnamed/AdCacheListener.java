/*
 * One-method callback interface, so a lambda can serve as the listener for each scan's map.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.cache.CacheShowUtils;

import java.util.HashMap;

/**
 * 空闲缓存扫描结果：广告位类型 -> 该类型比价得到的空闲缓存
 */
public interface AdCacheListener {
    void onCacheNotify(HashMap<Integer, CacheShowUtils> cacheMap);
}
