/*
 * Derives the cache key for a DataSpec: its explicit key when one is set, otherwise the string
 * form of its URI; cacheKeyOf simply delegates.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;

public final class CacheKeyUtils {

  static {
    CacheKeyFactory factory = CacheKeyFactory.DEFAULT;
  }

  public static String getCacheKey(DataSpec dataSpec) {
    // A spec with a null key falls back to the URI text; with both key and URI null this throws
    // NullPointerException.
    return dataSpec.key != null ? dataSpec.key : dataSpec.uri.toString();
  }

  public static String cacheKeyOf(DataSpec dataSpec) {
    return getCacheKey(dataSpec);
  }
}
