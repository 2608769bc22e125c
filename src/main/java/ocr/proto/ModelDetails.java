/*
 * Defines a message with an items list, a count, a name and a float confidence, plus a single
 * DEFAULT_INSTANCE built in the static block and passed with the class to t_2.h.
 * getDefaultInstance and l expose that default, and l also creates instances and
 * ModelDetailsBuilder objects.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class ModelDetails extends t_2 implements TextElement {
    public static final ModelDetails DEFAULT_INSTANCE;
    public ProtoList items;
    public int count;
    public String name_ = "";
    public float confidence;

    static {
        ModelDetails modelDetails = new ModelDetails();
        DEFAULT_INSTANCE = modelDetails;
        t_2.h(ModelDetails.class, modelDetails);
    }

    public ModelDetails() {
        items = t_2.x();
    }

    @Override
    public final Object l(int dynamicMethodKind, Object firstArgument, Object secondArgument) {
        // The kind drops by one before matching: kind 5 becomes case 4 and returns a builder made
        // from null; kind 2 and unlisted kinds return null.
        switch (dynamicMethodKind - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] elements = new Object[]{"", "", "", ""};
                return t_2.e(DEFAULT_INSTANCE,
                        "",
                        elements);
            case 3:
                return new ModelDetails();
            case 4:
                return new ModelDetailsBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ModelDetails getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
