/*
 * Deprecated message type with an int option and a boolean flag, built on MutableFieldHolder. Its
 * default instance is created and passed to t_2.h at class initialization. The l method answers
 * runtime requests with PageBuilder builders, new instances and that default instance.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

@Deprecated
public final class LegacyOptions extends MutableFieldHolder {
    public static final LegacyOptions DEFAULT_INSTANCE;
    public byte memoizedIsInitialized;
    public int opt_ = 0;
    /**
     * Starts as true, so new instances and DEFAULT_INSTANCE begin enabled, unlike Java's false
     * default.
     */
    public boolean enabled_ = true;

    public LegacyOptions() {
        this.memoizedIsInitialized = (byte) 2;
    }

    public static LegacyOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Called by the protobuf runtime; the cases are its method codes minus one.
    @Override
    public final Object l(int methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 2:
                return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new LegacyOptions();
            case 4:
                return new PageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Unlisted codes, 1 among them, store 0 for a null arg0 and 1 otherwise. After
                // that, case 0 returns the stored byte instead of the starting 2.
                this.memoizedIsInitialized = arg0 == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    static {
        LegacyOptions defaultInstance = new LegacyOptions();
        DEFAULT_INSTANCE = defaultInstance;
        t_2.h(LegacyOptions.class, defaultInstance);
    }
}
