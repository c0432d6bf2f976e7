/*
 * Helpers for swapping DRM session references; isPlaceholder always reports false.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.drm.DrmSession;

public final class DrmSessionUtil {

  public static boolean isPlaceholder(DrmSession drmSession) {
    return false;
  }

  public static void replaceSession(
      @Nullable DrmSession previousSession, @Nullable DrmSession newSession) {
    if (previousSession == newSession) {
      return;
    }
    // The new session is acquired before the old one is released, so it holds a reference before
    // the old one gives up its own; identical references, including both null, return early.
    if (newSession != null) {
      newSession.acquire( null);
    }
    if (previousSession != null) {
      previousSession.release( null);
    }
  }
}
