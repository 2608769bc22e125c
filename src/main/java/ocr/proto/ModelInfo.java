/*
 * Record whose only field starts as zbvg.zba(), with a default instance created when the class is
 * initialized and passed to h. The l method returns by code a ModelInfoBuilder, a new record, the
 * default, or the t_2.e table built with FieldDescriptors.ENTRY_DESCRIPTOR.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvg;

public final class ModelInfo extends t_2 implements TextElement {
    public static final ModelInfo DEFAULT_INSTANCE;
    public zbvg sourceInfo_ = zbvg.zba();

    static {
        ModelInfo modelInfo = new ModelInfo();
        DEFAULT_INSTANCE = modelInfo;
        h(ModelInfo.class, modelInfo);
    }

    public ModelInfo() {
    }

    public static ModelInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2
    public final Object l(int i, Object obj, Object obj2) {
        // Code 1 always answers byte 1; code 2 and codes above 6 fall through to null.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        if (i2 != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new ModelInfoBuilder(null);
                }
                return new ModelInfo();
            }
            return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", FieldDescriptors.ENTRY_DESCRIPTOR});
        }
        return (byte) 1;
    }
}
