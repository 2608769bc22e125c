/*
 * Subclass of s that hands the RecognitionOptions default instance to its superclass.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

import java.util.Objects;

public final class LineProto extends
    s implements TextElement {
  /**
   * The tag is never read; it only selects this constructor.
   */
  public LineProto(LineTag tag) {
    super(RecognitionOptions.getDefaultInstance());
  }

  public LineProto() {
    super(Objects.requireNonNull(null)); // always throws NullPointerException
  }
}
