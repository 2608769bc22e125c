/*
 * Single-method contract that returns a y_2 for a given Class.
 */
package ocr.proto;

public interface SchemaProvider {
    com.google.android.gms.internal.mlkit_vision_text_bundled_common.y_2 getSchema(Class cls);
}
