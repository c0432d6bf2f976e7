/*
 * Gives static entry points for ExoPlayer media-source events: load started, completed, canceled
 * and failed, upstream data discarded and downstream format changed. Every method has an empty
 * body, so a call returns at once and the listener passed in receives nothing. The window index,
 * period id, load info and media load data are accepted only to match the event shapes.
 */
package unnamed;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

import java.io.IOException;

public final class MediaSourceEventDispatcher {

  public static void dispatchLoadStarted(
      MediaSourceEventListener eventHandler,
      int windowIndex,
      MediaSource.MediaPeriodId mediaPeriodId,
      LoadEventInfo loadEventData,
      MediaLoadData mediaLoadData) {
  }

  public static void dispatchUpstreamDiscarded(
      MediaSourceEventListener eventListener,
      int windowIndex,
      MediaSource.MediaPeriodId mediaPeriodId,
      MediaLoadData mediaLoadData) {
  }

  public static void dispatchDownstreamFormatChanged(
      MediaSourceEventListener eventListener,
      int windowIndex,
      MediaSource.MediaPeriodId mediaPeriodId,
      MediaLoadData mediaLoadData) {
  }

  public static void dispatchLoadCompleted(
      MediaSourceEventListener eventListener,
      int windowIndex,
      MediaSource.MediaPeriodId mediaPeriodId,
      LoadEventInfo loadEventData,
      MediaLoadData mediaLoadData) {
  }

  /**
   * The error and wasCanceled arguments are accepted but neither read nor rethrown.
   */
  public static void dispatchLoadError(
      MediaSourceEventListener eventListener,
      int windowIndex,
      MediaSource.MediaPeriodId mediaPeriodId,
      LoadEventInfo loadEventData,
      MediaLoadData mediaLoadData,
      IOException error,
      boolean wasCanceled) {
  }

  public static void dispatchLoadCanceled(
      MediaSourceEventListener eventListener,
      int windowIndex,
      MediaSource.MediaPeriodId mediaPeriodId,
      LoadEventInfo loadEventData,
      MediaLoadData mediaLoadData) {
  }
}
