/*
 * Holds one shared value built once at class load by u.d from zbww.STRING twice and two empty
 * strings.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.u;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbww;

public final class StringFieldDescriptor {
    public static final u STRING_DESCRIPTOR = u.d(zbww.STRING, "", zbww.STRING, "");
}
