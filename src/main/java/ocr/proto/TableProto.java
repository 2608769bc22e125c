/*
 * Message type with string, zbtc and ImageRegion fields and one default instance, created with the
 * constructor below at class load and passed with the class to h. l returns, by code, a constant
 * 1, a field table from e, a new TableProto, an ImageOptionsBuilder3 or the default instance.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbtc;

public final class TableProto extends t_2 implements TextElement {
    public static final TableProto DEFAULT_INSTANCE;
    public int flags;
    public String id = "";
    public zbtc bounds;
    public String title;
    public zbtc subtitle;
    public String summary;
    public zbtc notes;
    public String locale;
    public String script;
    public ImageRegion header;
    public ImageRegion footer;
    public ImageRegion left;
    public ImageRegion right;

    /**
     * Gives each string field a non-null start and points bounds, subtitle and notes at the same
     * zbtc.zbb object, so new instances and the default instance agree; id is already set by its
     * field initializer, which runs before this body. The four ImageRegion fields stay null: new
     * TableProto().title is non-null, but its header is null.
     */
    public TableProto() {
        zbtc empty = zbtc.zbb;
        bounds = empty;
        title = "";
        subtitle = empty;
        summary = "";
        notes = empty;
        locale = "";
        script = "";
    }

    // method - 1: 0 init state, 2 field table, 3 new message, 4 new builder, 5 default instance
    @Override
    public final Object l(int method, Object first, Object second) {
        switch (method - 1) {
            case 0: return (byte) 1;
            case 2:
                return e(DEFAULT_INSTANCE, "", new Object[] {
                        "", "", "", "", "", "", "", "", "", "", "", "", ""
                });
            case 3:
                return new TableProto();
            case 4:
                return new ImageOptionsBuilder3(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
        // Code 2 and any code outside 1 to 6 end here with null.
        return null;
    }

    public static TableProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        DEFAULT_INSTANCE = new TableProto();
        h(TableProto.class, DEFAULT_INSTANCE);
    }
}
