/*
 * Settings type holding two float scales, an encoding that defaults to zbtc.zbb, three lists, two
 * RectBounds and a ConfidenceMessage, around one shared default instance registered with the base
 * class at class load. Unlike the sibling types, l() reports a stored byte instead of a constant
 * 1, and other requests can overwrite that byte.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbtc;

public final class SettingsMessage extends MutableFieldHolder {
    public static final SettingsMessage DEFAULT_INSTANCE = new SettingsMessage();
    public int flags;
    /**
     * Starts at 2, which differs from both 0 and 1, so the initial value can be told apart from
     * anything l() later stores. Case 0 returns it boxed.
     */
    public byte memoizedIsInitialized = 2;
    public ProtoList tags = com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.x();
    public ProtoList values2 = com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.x();
    public float scaleX;
    public float scaleY;
    public zbtc encoding = zbtc.zbb;
    public RectBounds primaryOptions;
    public RectBounds secondaryOptions;
    public ConfidenceMessage fallbackOptions;
    public ProtoList extras = com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.x();

    public SettingsMessage() {}

    public static SettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object l(int methodId, Object argument, Object extra) {
        int method = methodId - 1;
        byte initialized = 0;
        if (method == 0) {
            return Byte.valueOf(this.memoizedIsInitialized);
        }
        if (method == 2) {
            Object[] objArr = {"", "", "", TextElementMessage.class, "", "", WordSizeSetting.class, "", "", TextBlockInfo3.class, "", "", ""};
            return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE,
                    "", objArr);
        } else if (method == 3) {
            return new SettingsMessage();
        } else {
            if (method == 4) {
                return new SettingsBuilder(null);
            }
            // Reached for case 1 and for every number outside 0 to 5, so any such request replaces
            // the stored byte.
            if (method != 5) {
                // Stores whether a non-null argument was passed.
                if (argument != null) {
                    initialized = 1;
                }
                // Example: a null argument stores 0, after which case 0 returns 0 instead of the
                // initial 2.
                this.memoizedIsInitialized = initialized;
                return null;
            }
            return DEFAULT_INSTANCE;
        }
    }

    static {
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h(SettingsMessage.class, DEFAULT_INSTANCE);
    }
}
