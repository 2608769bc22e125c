/*
 * Merges the additions zbvg into a target zbvg and returns the merged target.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvg;

public final class ListMerger {
    public static final Object merge(Object obj, Object obj2) {
        zbvg target = (zbvg) obj;
        zbvg additions = (zbvg) obj2;
        if (!additions.isEmpty()) {
            // When zbe() is false, zbb() supplies the object that receives the additions, so
            // callers must keep the returned value rather than obj.
            if (!target.zbe()) {
                target = target.zbb();
            }
            target.zbd(additions);
        }
        return target;
    }
}
