/*
 * Subclass of s that hands the SegmentMessage default instance to its superclass.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

import java.util.Objects;

public final class SegmentProto extends s implements TextElement {
  /**
   * The tag is never read; it only selects this constructor.
   */
  public SegmentProto(SegmentTag tag) {
    super(SegmentMessage.getDefaultInstance());
  }

  public SegmentProto() {
    super(Objects.requireNonNull(null)); // always throws NullPointerException
  }
}
