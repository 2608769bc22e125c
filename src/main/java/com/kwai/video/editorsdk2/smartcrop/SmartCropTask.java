/*
 * Runs a smart-crop job through the base class's command channel and relays its events to a
 * listener on a private background thread. start packs the two paths and two offsets into a Parcel
 * and sends command 0, while cancel sends command 1 with no payload. handleEvent unpacks progress,
 * finish and error events and posts each listener call to the handler, so callbacks run on the
 * "SmartCropTask" thread in the order events were handled. release also goes through that handler,
 * and finalize releases and then stops the thread.
 */
package com.kwai.video.editorsdk2.smartcrop;

import android.os.Handler;
import android.os.HandlerThread;

import com.kwai.annotation.KeepClassWithPublicMembers;
import com.kwai.robust.PatchProxy;
import com.kwai.video.editorsdk2.AsyncAlgorithmTaskBase;
import com.kwai.video.editorsdk2.Parcel;
import com.kwai.video.editorsdk2.logger.EditorSdkLogger;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

@KeepClassWithPublicMembers
public class SmartCropTask extends AsyncAlgorithmTaskBase {

  /**
   * Only the post in release synchronizes on this object.
   */
  public final Object lock = new Object();
  public final HandlerThread handlerThread;
  public final Handler handler;

  public SmartCropTask(Listener listener) {
    super(3, null, listener);

    // The thread must be started before getLooper is called, or there is no looper for the handler
    // to bind to.
    handlerThread = new HandlerThread("SmartCropTask");
    handlerThread.start();
    handler = new Handler(handlerThread.getLooper());
  }

  @Override
  public void finalize() {
    // When the PatchProxy check claims the call, the method returns without releasing or stopping
    // the thread.
    if (PatchProxy.applyVoid(null, this, SmartCropTask.class, "2")) {
      return;
    }
    release();
    // quitSafely still runs messages already due, so the release posted just above runs before the
    // looper stops.
    handlerThread.quitSafely();
  }

  public void release() {
    if (PatchProxy.applyVoid(null, this, SmartCropTask.class, "1")) {
      return;
    }
    synchronized (lock) {
      // Release runs on the handler thread, after any listener callbacks already queued there.
      handler.post(this::postRelease);
    }
  }

  private void postRelease() {
    // Passes the same value, 3, that the constructor gave to the base class.
    release(3);
  }

  public void cancel() {
    if (PatchProxy.applyVoid(null, this, SmartCropTask.class, "4")) {
      return;
    }
    sendCommand(1, null);
  }

  public void start(String srcImagePath, String dstImagePath, float offsetX, float offsetY) {
    if (PatchProxy.isSupport(SmartCropTask.class)
        && PatchProxy.applyVoidFourRefs(srcImagePath, dstImagePath, offsetX, offsetY, this, SmartCropTask.class, "3")) {
      return;
    }
    // Write order is source path, destination path, offsetX, offsetY; whatever reads command 0
    // must read in that same order.
    Parcel parcel = new Parcel();
    parcel.writeString(srcImagePath);
    parcel.writeString(dstImagePath);
    parcel.writeFloat(offsetX);
    parcel.writeFloat(offsetY);
    sendCommand(0, parcel);
  }

  @Override
  public void handleEvent(int what, Parcel extra) {
    if (PatchProxy.isSupport(SmartCropTask.class)
        && PatchProxy.applyVoidTwoRefs(what, extra, this, SmartCropTask.class, "5")) {
      return;
    }
    // Event 0 carries one float, event 1 one int frame count, and event 2 one error object; each
    // is read before posting, so the lambda never touches the Parcel.
    switch (what) {
      case 0:
        float progress = extra.readFloat();
        EditorSdkLogger.i("SmartCropTask", "progress " + progress);
        handler.post(() ->  this.notifyProgress(progress));
        break;
      case 1:
        int totalFrameCount = extra.readInt();
        EditorSdkLogger.i("SmartCropTask", "finish processed frames: " + totalFrameCount);
          handler.post(() ->  this.notifyFinish(totalFrameCount));
        break;
      case 2:
        EditorSdk2.EditorSdkError error = (EditorSdk2.EditorSdkError) extra.readObject();
        EditorSdkLogger.e("SmartCropTask", "handle native error, code: " + error.code()
                + " message: " + error.message() + " asset path: " + error.filePath());
        handler.post(() ->  this.notifyError(error));
        break;
      default:
        assert false: "some event case haven't been considered";
    }
  }

  private void notifyError(EditorSdk2.EditorSdkError error) {
    listener.onError(error);
  }

  private void notifyFinish(int totalFrameCount) {
    listener.onFinish(totalFrameCount);
  }

  private void notifyProgress(float progress) {
    listener.onProgress(progress);
  }
}
