/*
 * Builder seeded with the ScriptProto2 default instance; the public constructor's ModeSwitchMap
 * argument is unused.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ScriptBuilder2 extends s implements TextElement {
    private ScriptBuilder2() {
        super(ScriptProto2.getDefaultInstance());
    }

    public ScriptBuilder2(ModeSwitchMap settings) {
        this();
    }
}
