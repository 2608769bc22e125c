/*
 * Subclass of s that hands the TextElementMessage default instance to its superclass.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

import java.util.Objects;

public final class ConfidenceProto extends s implements TextElement {
  /**
   * The tag is never read; it only selects this constructor.
   */
  public ConfidenceProto(ConfidenceTag tag) {
    super(TextElementMessage.getDefaultInstance());
  }

  public ConfidenceProto() {
    super(Objects.requireNonNull(null)); // always throws NullPointerException
  }
}
