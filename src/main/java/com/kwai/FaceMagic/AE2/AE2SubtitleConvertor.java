/*
 * Wraps a native subtitle converter held as a handle: the constructor creates it, getTextBoxes
 * asks native code for text boxes of the given layers over a duration and parses the returned
 * bytes into a TextBoxes protobuf message, and destroy frees the handle. mergeLyricToSparkProject
 * is static and needs no converter instance. Before any body runs, a PatchProxy check may supply
 * the result instead.
 */
package com.kwai.FaceMagic.AE2;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import proto.MediaSourceManager;

public class AE2SubtitleConvertor {

  /**
   * Handle returned by nativeCreateSubtitleConvertor; it is final, so the same value is used for
   * the object's whole life and is what destroy passes back.
   */
  public final long nativeConvertor;

  public AE2SubtitleConvertor() {
    this.nativeConvertor = nativeCreateSubtitleConvertor();
  }

  public native long nativeCreateSubtitleConvertor();

  public native byte[] nativeGetTextBoxes(long jniLyricsProject, long jniSparkProject,
      long[] layerIds, float durationInSec);

  public native void nativeDestroySubtitleConvertor(long jniConvertor);

  public static native void nativeMergeProjects(long jniProject0, long jniProject1);

  /**
   * Passes both project handles, in the same order, straight to nativeMergeProjects unless the
   * PatchProxy check handles the call.
   */
  public static void mergeLyricToSparkProject(long jniLyricsProject, long jniSparkProject) {
    if (PatchProxy.isSupport(AE2SubtitleConvertor.class) && PatchProxy
        .applyVoidTwoRefs(jniLyricsProject, jniSparkProject, null, AE2SubtitleConvertor.class, "3")) {
      return;
    }
    nativeMergeProjects(jniLyricsProject, jniSparkProject);
  }

  public void destroy() {
    if (PatchProxy.applyVoid(null, this, AE2SubtitleConvertor.class, "1")) {
      return;
    }
    nativeDestroySubtitleConvertor(nativeConvertor);
  }

  /**
   * The native side returns serialized bytes; parseFrom throws InvalidProtocolBufferNanoException
   * if they do not form a valid TextBoxes message.
   */
  public MediaSourceManager.TextBoxes getTextBoxes(long jniLyricsProject, long jniSparkProject, long[] layerIds,
      float durationInSec)
      throws InvalidProtocolBufferNanoException, InvalidProtocolBufferNanoException {
    if (PatchProxy.isSupport(AE2SubtitleConvertor.class)) {
      Object applyResult = PatchProxy
          .applyFourRefs(jniLyricsProject, jniSparkProject, layerIds, durationInSec, this,
              AE2SubtitleConvertor.class, "2");
      if (applyResult != PatchProxyResult.class) {
        return (MediaSourceManager.TextBoxes) applyResult;
      }
    }
    byte[] serializedBoxes = nativeGetTextBoxes(jniLyricsProject, jniSparkProject, layerIds, durationInSec);
    return MediaSourceManager.TextBoxes.parseFrom(serializedBoxes);
  }
}
