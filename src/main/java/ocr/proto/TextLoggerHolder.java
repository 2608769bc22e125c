/*
 * Creates one q object at class load, exposes it as LOGGER and through getLogger, and reads
 * SchemaRegistry.SCHEMA_VERSION in its static block.
 */
package ocr.proto;

public final class TextLoggerHolder {
   public static final com.google.android.gms.internal.mlkit_vision_text_bundled_common.p_2 LOGGER = new com.google.android.gms.internal.mlkit_vision_text_bundled_common.q();

   public static com.google.android.gms.internal.mlkit_vision_text_bundled_common.p_2 getLogger() {
      return LOGGER;
   }

   static {
      // Read only so that SchemaRegistry gets initialized
      int schemaVersion = SchemaRegistry.SCHEMA_VERSION;
   }
}
