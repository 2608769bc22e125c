/*
 * Subclass of s that hands the QuadMessage default instance to its superclass.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

import java.util.Objects;

public final class QuadProto extends s implements TextElement {
  /**
   * The tag is never read; it only selects this constructor.
   */
  public QuadProto(QuadTag tag) {
    super(QuadMessage.getDefaultInstance());
  }

  public QuadProto() {
    super(Objects.requireNonNull(null)); // always throws NullPointerException
  }
}
