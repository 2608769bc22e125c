/*
 * For a given class, makes a schema object whose callbacks forward to that class's default
 * instance and to the messages passed in.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.y_2;

/** Schemas of generated lite messages, worked out from their registered default instances. */
public final class DefaultSchemaProvider implements SchemaProvider {
    @Override
    @SuppressWarnings("unchecked")
    public y_2 getSchema(Class cls) {
        // Fetched once per getSchema call and captured by the anonymous class, so all its
        // newInstance calls use the same object.
        final t_2 defaultInstance = t_2.g((Class<t_2>) cls);
        return new y_2() {
            @Override
            public Object newInstance() {
                return defaultInstance.k();
            }

            @Override
            public boolean isInitialized(Object message) {
                // The unchecked cast throws ClassCastException if message is not a t_2.
                return ((t_2) message).a();
            }

            @Override
            public void makeImmutable(Object message) {
                ((t_2) message).n();
            }
        };
    }
}
