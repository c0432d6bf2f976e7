package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import java.util.Map;

/**
 * The URI and response-header form of {@link ExtractorsFactory#createExtractors(Uri, Map)}: the
 * extractors do not depend on them, so the factory's own extractors are used.
 */
public final class ExtractorsFactoryDispatcher {

    /**
     * uri and map are ignored, so every URI gets the same extractor list from the factory.
     */
    public static Extractor[] createExtractors(ExtractorsFactory factory, Uri uri, Map map) {
        return factory.createExtractors();
    }
}
