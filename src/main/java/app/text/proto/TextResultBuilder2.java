/*
 * Builder over a TextResultMessage.newBuilder() result, with three setters that each call
 * ensureMutable, build the given builder, pass the result to a static TextResultMessage setter
 * along with instance, and return this so calls chain.
 */
package app.text.proto;

import ocr.proto.AbstractBuilderBase;
import ocr.proto.BlockMessage;
import ocr.proto.ClassifierOptions;
import ocr.proto.CoarseClassifierOptionsBuilder;
import ocr.proto.MetadataBuilder;

public final class TextResultBuilder2 extends AbstractBuilderBase {
   public TextResultBuilder2(TextLevelSwitchMap unused) {
      super(TextResultMessage.newBuilder());
   }

   // Not meant to be called; always throws.
   public TextResultBuilder2() {
      super(null);
      throw null;
   }

   @Deprecated
   public final TextResultBuilder2 setDeprecatedBlock(CoarseClassifierOptionsBuilder builder) {
      this.ensureMutable();
      // A null builder throws NullPointerException here, after ensureMutable has already run; a
      // build() result of another type throws ClassCastException.
      TextResultMessage.setDeprecatedBlock((TextResultMessage)this.instance, (ClassifierOptions)builder.build());
      return this;
   }

   public final TextResultBuilder2 setBlock(MetadataBuilder builder) {
      this.ensureMutable();
      TextResultMessage.setBlock((TextResultMessage)this.instance, (BlockMessage)builder.build());
      return this;
   }

   public final TextResultBuilder2 setSpan(ResultBuilder2 builder) {
      this.ensureMutable();
      TextResultMessage.setSpan((TextResultMessage)this.instance, (ResultMessage)builder.build());
      return this;
   }
}
