/*
 * Subclass of s that hands the TextBlockMessage2 default instance to its superclass.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

import java.util.Objects;

public final class FeatureSetProto extends s implements TextElement {
  /**
   * The tag is never read; it only selects this constructor.
   */
  public FeatureSetProto(FeatureSetTag tag) {
    super(TextBlockMessage2.getDefaultInstance());
  }

  public FeatureSetProto() {
    super(Objects.requireNonNull(null)); // always throws NullPointerException
  }
}
