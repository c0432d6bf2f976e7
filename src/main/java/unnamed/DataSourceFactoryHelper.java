/*
 * Creates a DataSource by calling createDataSource on the given HTTP data source factory.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;

public final class DataSourceFactoryHelper {
    public static DataSource createDataSource(HttpDataSource.Factory factor) {
        return factor.createDataSource();
    }
}
