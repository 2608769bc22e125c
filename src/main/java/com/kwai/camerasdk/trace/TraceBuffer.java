/*
 * Decodes trace records from a little-endian byte buffer, up to a given byte count, and passes
 * each record's fields to a listener. readTraceInfo first calls reset to rewind to the start. It
 * then reads records in a loop until the buffer position reaches the written count. Each string is
 * built straight from the backing array at position plus arrayOffset, so the buffer must be
 * array-backed. The public position field only mirrors the cursor while a string is skipped.
 */
package com.kwai.camerasdk.trace;

import com.kwai.camerasdk.ErrorCode.Result;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.videoCapture.FrameBuffer;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TraceBuffer extends FrameBuffer {
  public final static String TAG = "TraceBuffer";

  public interface ReadTraceInfoListener {
    void onReadTraceInfo(String sectionName, long startTimeMs, long startTimeStampMs, long durationMs, String extraInfo);
  }

  /**
   * Scratch cursor used to move past each decoded string, since building a String from the array
   * does not move the buffer's position.
   */
  public int position = 0;
  public ReadTraceInfoListener readTraceInfoListener = null;

  public TraceBuffer(int size) {
    super(size);
    // Little-endian order applies to every getInt and getLong, so the lengths and times decode in
    // that byte order.
    byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
  }

  public TraceBuffer(ByteBuffer byteBuffer) {
    super(byteBuffer);
    this.byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
  }

  /**
   * written is the count of valid bytes from offset 0. Example: section "ab" (2 bytes) and an
   * empty extra info make one record of 4+2+8+8+8+4+0 = 34 bytes, so written = 34 yields one
   * callback and then the loop ends at position 34.
   */
  public Result readTraceInfo(long written) {
    if (PatchProxy.isSupport(TraceBuffer.class)) {
      Object proxyResult = PatchProxy.applyOneRefs(written, this, TraceBuffer.class, "1");
      if (proxyResult != PatchProxyResult.class) {
        return (Result) proxyResult;
      }
    }

    // Rewinding is required because each call parses from offset 0. A buffer left at the previous
    // end position would skip the new data.
    reset();
    // Each record: int length + UTF-8 section name, three longs, int length + UTF-8 extra info.
    while (byteBuffer.position() < written) {
      int sectionNameStrLen = byteBuffer.getInt();
      String sectionName;
      position = byteBuffer.position();
      try {
        // A bad charset, a negative length or a length running past the array throws here, and the
        // catch turns it into kTraceDeserializeError.
        sectionName = new String(byteBuffer.array(),byteBuffer.position() + byteBuffer.arrayOffset(), sectionNameStrLen, "utf-8");
      } catch (Exception e) {
        Log.e(TAG, "read sectionName string failed, sectionNameStrLen:" + sectionNameStrLen, e);
        return Result.kTraceDeserializeError;
      }
      position += sectionNameStrLen;
      // Skips the name bytes so that the next getLong reads startTimeMs.
      byteBuffer.position(position);

      long startTimeMs = byteBuffer.getLong();
      long startTimeStampMs = byteBuffer.getLong();
      long durationMs = byteBuffer.getLong();

      int extraInfoStrLen = byteBuffer.getInt();
      String extraInfo;
      position = byteBuffer.position();
      try {
        extraInfo = new String(byteBuffer.array(),byteBuffer.position() + byteBuffer.arrayOffset(), extraInfoStrLen, "utf-8");
      } catch (Exception e) {
        Log.e(TAG, "read sectionName string failed, sectionNameStrLen:" + sectionNameStrLen, e);
        return Result.kTraceDeserializeError;
      }
      position += extraInfoStrLen;
      byteBuffer.position(position);

      // With no listener set, records are still parsed and the buffer advanced, but their contents
      // are dropped.
      if (readTraceInfoListener != null) {
        readTraceInfoListener.onReadTraceInfo(sectionName, startTimeMs, startTimeStampMs, durationMs, extraInfo);
      }
    }

    return Result.kOk;
  }

  public void setReadTraceInfoListener(ReadTraceInfoListener readTraceInfoListener) {
    this.readTraceInfoListener = readTraceInfoListener;
  }

  @Override
  public void reset() {
    // A true result from applyVoid means a replacement body already ran, so the rewind is skipped.
    if (PatchProxy.applyVoid(null, this, TraceBuffer.class, "2")) {
      return;
    }

    byteBuffer.rewind();
    position = byteBuffer.position();
  }
}
