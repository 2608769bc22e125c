/*
 * Holds one list field, zbd, and a shared default instance, zbb. Its l method answers numbered
 * requests with that instance, a new EntryList, a ProtoBuilderD, or a field table that names
 * FrameMessage.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class EntryList extends t_2 implements
        TextElement {
    public static final EntryList zbb;
    public ProtoList zbd = t_2.x();

    public static EntryList getDefaultInstance() {
        return EntryList.zbb;
    }

    static {
        zbb = new EntryList();
        // This runs after zbb is assigned, so t_2.h receives the finished default instance and not
        // null.
        t_2.h(EntryList.class, EntryList.zbb);
    }

    @Override
    public final Object l(int i, Object obj, Object obj2) {
        // The switch works on i - 1, so i of 1 gives the byte 1 and i of 6 gives zbb; any i
        // outside 1 to 6 returns null.
        switch (i - 1) {
            case 0: {
                return (byte) 1;
            }
            case 1: {
                return null;
            }
            case 2: {
                Object[] objArr = new Object[]{"", FrameMessage.class};

                return t_2.e(EntryList.zbb, "", objArr);
            }
            case 3: {
                return new EntryList();
            }
            case 4: {
                return new ProtoBuilderD(null);
            }
            case 5: {
                return EntryList.zbb;
            }
        }

        return null;
    }
}
