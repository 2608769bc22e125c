package ocr.proto;

public final class ModelBuilder2 extends AbstractBuilderBase {
   public ModelBuilder2(WireTypeMap2 wireTypeMap) {
      super(ModelMessage.defaultInstance());
   }

   // Not meant to be called; always fails.
   public ModelBuilder2() {
      super(null);
      throw null;
   }
}
