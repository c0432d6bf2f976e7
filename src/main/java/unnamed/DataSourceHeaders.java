/*
 * Returns an empty immutable map as the response headers for any DataSource passed in.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.DataSource;

import java.util.Collections;
import java.util.Map;

public final class DataSourceHeaders {

  public static Map getResponseHeaders(DataSource dataSource) {
    return Collections.emptyMap();
  }
}
