/*
 * Defines a message carrying eighteen fields of ints, booleans, floats, doubles, a string and two
 * PointInfo references, with one DEFAULT_INSTANCE made in the static block and handed with the
 * class to t_2.h. Its l method returns the default, fresh instances, ProtoAdapterP objects, or a
 * t_2.e result built from a nineteen-entry array.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class ModelOptions3 extends t_2 implements TextElement {
    public static final ModelOptions3 DEFAULT_INSTANCE;
    public int version;
    public String label_ = "";
    public boolean rotated;
    public boolean multiLine;
    public PointInfo boundingBox;
    public boolean enabled;
    public boolean verbose;
    public float score;
    public float confidence;
    public PointInfo language;
    public int level;
    public boolean cached;
    public boolean strict;
    public int mode;
    public double longitude;

    public boolean trackingEnabled;
    public double latitude;
    public int flags;

    static {
        ModelOptions3 modelOptions3 = new ModelOptions3();
        DEFAULT_INSTANCE = modelOptions3;
        t_2.h(ModelOptions3.class, modelOptions3);
    }

    @Override
    public final Object l(int dynamicMethodKind, Object firstArgument, Object secondArgument) {
        // Kind 1 gives byte 1 and kind 4 a new ModelOptions3; kind 2, like any kind outside 1 and
        // 3 to 6, gives null.
        switch (dynamicMethodKind - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // The sixth of the nineteen entries is ZeroToThreeFilter.INSTANCE rather than a
                // string, so reordering entries moves that object.
                Object[] elements = new Object[]{"", "", "", "",
                        "", ZeroToThreeFilter.INSTANCE, "",
                        "", "", "", "", "", "",
                        "", "", "", "", "",
                        ""};
                return t_2.e(DEFAULT_INSTANCE,
                        "",
                        elements);
            case 3:
                return new ModelOptions3();
            case 4:
                return new ProtoAdapterP(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ModelOptions3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
