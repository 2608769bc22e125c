/*
 * Keeps a values object started from r.e(). Whenever values.l() returns true, getMutableValues
 * first swaps in values.clone() and stores it, then hands back the stored object.
 */
package ocr.proto;

public abstract class MutableFieldHolder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
    public com.google.android.gms.internal.mlkit_vision_text_bundled_common.r values = com.google.android.gms.internal.mlkit_vision_text_bundled_common.r.e();

    public final com.google.android.gms.internal.mlkit_vision_text_bundled_common.r getMutableValues() {
        if (this.values.l()) {
            this.values = this.values.clone();
        }
        return this.values;
    }
}
