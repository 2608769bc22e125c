package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.v_2;

/** Message info: the default instance, the field layout string and the field objects. */
public final class MessageSchemaInfo {
    public final v_2 defaultInstance;
    public final String info;
    public final Object[] objects;

    public MessageSchemaInfo(v_2 defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
