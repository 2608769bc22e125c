/*
 * Subclass of s that hands the ModelItemsMessage default instance to its superclass.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

import java.util.Objects;

public final class WordProto extends s implements TextElement {
  /**
   * The tag is never read; it only selects this constructor.
   */
  public WordProto(WordTag tag) {
    super(ModelItemsMessage.getDefaultInstance());
  }

  public WordProto() {
    super(Objects.requireNonNull(null)); // always throws NullPointerException
  }
}
