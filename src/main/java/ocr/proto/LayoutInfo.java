/*
 * Read-only contract that reports validity, a metadata object and an integer size.
 */
package ocr.proto;

public interface LayoutInfo {
    boolean isValid();

    com.google.android.gms.internal.mlkit_vision_text_bundled_common.v_2 getMetadata();

    int getSize();

}
