/*
 * Subclass of s that hands the ScriptConfigMessage default instance to its superclass.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

import java.util.Objects;

public final class ScriptConfigProto extends s implements TextElement {
  /**
   * The tag is never read; it only selects this constructor.
   */
  public ScriptConfigProto(ImageConfigTag tag) {
    super(ScriptConfigMessage.getDefaultInstance());
  }

  public ScriptConfigProto() {
    super(Objects.requireNonNull(null)); // always throws NullPointerException
  }
}
