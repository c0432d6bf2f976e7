/*
 * Static hooks mirroring the callbacks of ExoPlayer's DrmSessionEventListener, each taking the
 * listener, a window index and a media period id, plus a state or error where the event has one.
 * All bodies are empty, so no event ever reaches the listener.
 */
package unnamed;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaSource;

public final class DrmSessionEventDispatcher {

  public static void drmSessionAcquired(
      DrmSessionEventListener listener, int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {

  }


  /**
   * Differs from drmSessionAcquired only by the extra int state argument.
   */
  public static void drmSessionAcquiredWithState(
      DrmSessionEventListener listener,
      int windowIndex,
      MediaSource.MediaPeriodId mediaPeriodId,
      int state) {

  }


  public static void drmKeysLoaded(
      DrmSessionEventListener listener, int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {

  }

  public static void drmKeysRestored(
      DrmSessionEventListener listener, int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {

  }

  public static void drmKeysRemoved(
      DrmSessionEventListener listener, int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {

  }

  public static void drmSessionManagerError(
      DrmSessionEventListener listener,
      int windowIndex,
      MediaSource.MediaPeriodId mediaPeriodId,
      Exception error) {

  }

  /**
   * Marked deprecated; it takes the same arguments as the key events and likewise does nothing.
   */
  @Deprecated
  public static void drmSessionReleased(
      DrmSessionEventListener listener, int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {

  }
}
