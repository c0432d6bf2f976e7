/*
 * ExtractorsFactory that returns whatever FragmentedMp4Extractor's own factory creates, exposed
 * through one shared INSTANCE.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;

import java.util.Map;

public final class Mp4ExtractorsFactory implements ExtractorsFactory{
  public static final Mp4ExtractorsFactory INSTANCE = new Mp4ExtractorsFactory();

  @Override
  public final Extractor[] createExtractors() {
    return FragmentedMp4Extractor.FACTORY.createExtractors();
  }

  @Override
  public Extractor[] createExtractors(Uri uri, Map map) {
    return ExtractorsFactoryDispatcher.createExtractors(this, uri, map);
  }
}
