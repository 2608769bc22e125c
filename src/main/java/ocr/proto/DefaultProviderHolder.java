package ocr.proto;

public final class DefaultProviderHolder {
   public static final EmptyHolderB2 instance;

   static {
      // Reads SchemaRegistry first so that it is initialized.
      int schemaVersion = SchemaRegistry.SCHEMA_VERSION;
      instance = new EmptyHolderB2();
   }

   public static EmptyHolderB2 getInstance() {
      return instance;
   }
}
