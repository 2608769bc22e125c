/*
 * Subclass of s that hands the GlobalModifier default instance to its superclass.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

import java.util.Objects;

public final class LanguageHintProto extends s
implements TextElement {
  /**
   * The tag is never read; it only selects this constructor.
   */
  public LanguageHintProto(LanguageHintTag tag) {
    super(GlobalModifier.getDefaultInstance());
  }

  public LanguageHintProto() {
    super(Objects.requireNonNull(null)); // always throws NullPointerException
  }
}
