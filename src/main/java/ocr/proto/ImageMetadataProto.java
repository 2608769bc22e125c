/*
 * Subclass of s that hands the ImageMetadataMessage default instance to its superclass.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

import java.util.Objects;

public final class ImageMetadataProto extends s implements TextElement {
  /**
   * The tag is never read; it only selects this constructor.
   */
  public ImageMetadataProto(ImageConfigTag tag) {
    super(ImageMetadataMessage.getDefaultInstance());
  }

  public ImageMetadataProto() {
    super(Objects.requireNonNull(null)); // always throws NullPointerException
  }
}
