/*
 * Builds a MetadataMessage starting from its default instance. Chainable setters cover display
 * name, the active and required flags, description and config.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

import java.util.Objects;

public final class MetadataBuilder extends s implements TextElement {
  public MetadataBuilder(MetadataTag tag) {
    super(MetadataMessage.defaultInstance());
  }

  /**
   * Each setter keeps the same order: it calls j(), writes through a static MetadataMessage setter
   * on this.c, then returns this so calls chain.
   */
  public final MetadataBuilder setDisplayName(String str) {
    j();
    MetadataMessage.setDisplayName((MetadataMessage) this.c, str);
    return this;
  }

  public final MetadataBuilder setActive(boolean z) {
    j();
    MetadataMessage.setActive((MetadataMessage) this.c, z);
    return this;
  }

  public final MetadataBuilder setConfig(DocumentBuilder documentBuilder) {
    j();
    // The config comes from documentBuilder.G() and must be a DocumentMessage, or the cast throws
    // ClassCastException.
    MetadataMessage.setConfig((MetadataMessage) this.c, (DocumentMessage) documentBuilder.G());
    return this;
  }

  public final MetadataBuilder setDescription(String str) {
    j();
    MetadataMessage.setDescription((MetadataMessage) this.c, str);
    return this;
  }

  public final MetadataBuilder setRequired(boolean z) {
    j();
    MetadataMessage.setRequired((MetadataMessage) this.c, z);
    return this;
  }

  public MetadataBuilder() {
    super(Objects.requireNonNull(null)); // always throws NullPointerException
  }
}
