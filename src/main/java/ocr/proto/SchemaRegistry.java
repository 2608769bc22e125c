/*
 * Keeps one y_2 per message class in a ConcurrentHashMap, shared through the INSTANCE singleton.
 * Missing entries are created by a DefaultSchemaProvider, and when two threads race, the entry
 * stored first is the one returned.
 */
package ocr.proto;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class SchemaRegistry {
    public static final int SCHEMA_VERSION;
    public static final SchemaRegistry INSTANCE;
    public final ConcurrentMap<Class<?>, com.google.android.gms.internal.mlkit_vision_text_bundled_common.y_2> schemaCache = new ConcurrentHashMap<>();
    public final SchemaProvider schemaFactory = new DefaultSchemaProvider();

    static {
        SCHEMA_VERSION = 0;
        INSTANCE = new SchemaRegistry();
    }

    public final com.google.android.gms.internal.mlkit_vision_text_bundled_common.y_2 getSchema(Class<?> cls) {
        ProtoUtil.checkNotNull(cls, "messageType");
        // ConcurrentHashMap.get throws NullPointerException on a null key.
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.y_2 schema = this.schemaCache.get(cls);
        if (schema == null) {
            com.google.android.gms.internal.mlkit_vision_text_bundled_common.y_2 createSchema = this.schemaFactory.getSchema(cls);
            ProtoUtil.checkNotNull(cls, "messageType");
            // putIfAbsent returns a value that another thread stored first, and returning that
            // instead of createSchema gives every caller the same schema per class. A null
            // createSchema would throw here because ConcurrentHashMap refuses null values.
            com.google.android.gms.internal.mlkit_vision_text_bundled_common.y_2 putIfAbsent = this.schemaCache.putIfAbsent(cls, createSchema);
            return putIfAbsent == null ? createSchema : putIfAbsent;
        }
        return schema;
    }

    public static SchemaRegistry getInstance() {
        return INSTANCE;
    }
}
