/*
 * Subclass of s that hands the PolygonMessage default instance to its superclass.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

import java.util.Objects;

public final class PolygonProto extends s implements TextElement {
  /**
   * The tag is never read; it only selects this constructor.
   */
  public PolygonProto(PolygonTag tag) {
    super(PolygonMessage.getDefaultInstance());
  }

  public PolygonProto() {
    super(Objects.requireNonNull(null)); // always throws NullPointerException
  }
}
