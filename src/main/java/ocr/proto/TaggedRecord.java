/*
 * Holds three ints, a boolean, three strings that start empty and three lists from t_2.x(). Its l
 * method serves numbered requests with zbb, a new TaggedRecord, a TextBlockFactory or an
 * eleven-entry field table.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class TaggedRecord extends t_2
        implements TextElement {
    public static final TaggedRecord zbb = new TaggedRecord();
    public int zbd;
    public int zbf;
    public boolean zbh;
    public int zbm;
    public String zbe = "";
    public String zbg = "";
    public String zbi = "";
    public ProtoList zbj = t_2.x();
    public ProtoList zbk = t_2.x();
    public ProtoList zbl = t_2.x();

    public static TaggedRecord getDefaultInstance() {
        return TaggedRecord.zbb;
    }

    @Override
    public final Object l(int i, Object obj, Object obj2) {
        switch(i - 1) {
            case 0: {
                return Byte.valueOf(((byte)1));
            }
            case 1: {
                return null;
            }
            case 2: {
                // TextBlockInfo2.class, in sixth position, is the only entry that is not a string;
                // the array reaches t_2.e in the order written here.
                Object[] objArr = new Object[]{"", "", "", "", "", TextBlockInfo2.class, "", "", "", "", ""};
                return t_2.e(TaggedRecord.zbb, "", objArr);
            }
            case 3: {
                return new TaggedRecord();
            }
            case 4: {
                return new TextBlockFactory(null);
            }
            case 5: {
                return TaggedRecord.zbb;
            }
        }

        return null;
    }

    static {
        // zbb is already set by its field initializer, which runs earlier in textual order, so
        // t_2.h receives a non-null instance.
        t_2.h(TaggedRecord.class, TaggedRecord.zbb);
    }
}
