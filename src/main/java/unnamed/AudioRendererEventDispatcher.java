/*
 * Static entry points, one for each event of ExoPlayer's AudioRendererEventListener, each taking
 * the listener followed by that event's arguments. Every method body is empty, so none of them
 * forwards anything to the listener and calling any of them has no effect.
 */
package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

public final class AudioRendererEventDispatcher {

  public static void audioEnabled(
      AudioRendererEventListener listener, DecoderCounters decoderCounters) {

  }

  public static void audioDecoderInitialized(
      AudioRendererEventListener listener,
      String decoderName,
      long initializedTimestampMs,
      long initializationDurationMs) {

  }

  /**
   * Deprecated in favour of the variant below, which also takes the DecoderReuseEvaluation for the
   * format change.
   */
  @Deprecated
  public static void audioInputFormatChanged(AudioRendererEventListener listener, Format format) {

  }


  /**
   * Carries the new format together with the decoder reuse evaluation, but like the others does
   * not pass them on.
   */
  public static void audioInputFormatChangedWithReuse(
      AudioRendererEventListener listener,
      Format format,
      DecoderReuseEvaluation decoderReuseEvaluation) {

  }

  public static void audioPositionAdvancing(
      AudioRendererEventListener listener, long playoutStartSystemTimeMs) {

  }


  /**
   * bufferSize is the sink buffer in bytes and bufferSizeMs the same buffer as a duration,
   * matching the listener's underrun callback.
   */
  public static void audioSinkUnderrun(
      AudioRendererEventListener listener,
      int bufferSize,
      long bufferSizeMs,
      long elapsedSinceLastFeedMs) {

  }

  public static void audioDecoderReleased(AudioRendererEventListener listener, String decoderName) {

  }

  public static void audioDisabled(
      AudioRendererEventListener listener, DecoderCounters decoderCounters) {

  }

  public static void skipSilenceEnabledChanged(
      AudioRendererEventListener listener, boolean skipSilenceEnabled) {

  }

  /**
   * The error hooks take the exception but, like the rest, neither report nor rethrow it.
   */
  public static void audioSinkError(
      AudioRendererEventListener listener, Exception audioSinkError) {

  }

  public static void audioCodecError(
      AudioRendererEventListener listener, Exception audioCodecError) {

  }
}
