/*
 * Message with a float weight, a region name string, a level that defaults to 1, and an int region
 * id, plus one default instance registered statically. l shifts kind codes by one: code 4 yields a
 * new RegionOptions, code 5 a RegionOptionsBuilder and code 6 the shared default.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class RegionOptions extends t_2 implements TextElement {
    public static final RegionOptions DEFAULT_INSTANCE;
    public float weight_;
    public String regionName_ = "";
    /**
     * level_ starts at 1 rather than 0 for every instance, including DEFAULT_INSTANCE.
     */
    public int level_ = 1;
    public int regionId_;

    public RegionOptions() {
    }

    static {
        RegionOptions regionOptions = new RegionOptions();
        DEFAULT_INSTANCE = regionOptions;
        t_2.h(RegionOptions.class, regionOptions);
    }

    @Override
    public final Object l(int i, Object obj, Object obj2) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objArr = {"", "", "", ""};
                return t_2.e(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new RegionOptions();
            case 4:
                return new RegionOptionsBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public static RegionOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
