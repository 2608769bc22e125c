/*
 * Joins Cloneable and v_2 with a copyMessage method whose result is itself a CopyableMessage.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.v_2;

public interface CopyableMessage extends Cloneable, v_2 {
    CopyableMessage copyMessage();
}
