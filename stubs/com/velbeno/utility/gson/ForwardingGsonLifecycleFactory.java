// Utility library's Gson lifecycle factory: after an object is read, it calls its postDeserialize hook when the object has one; other types pass through (to the next factory when given).
package com.velbeno.utility.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ForwardingGsonLifecycleFactory implements TypeAdapterFactory {

    /** Implemented by models that finish their state after Gson has filled their fields. */
    public interface PostDeserialize {
        void postDeserialize();
    }

    private final TypeAdapterFactory next;

    public ForwardingGsonLifecycleFactory(TypeAdapterFactory next) {
        this.next = next;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (!PostDeserialize.class.isAssignableFrom(type.getRawType())) {
            return next == null ? null : next.create(gson, type);
        }
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                T value = delegate.read(in);
                if (value instanceof PostDeserialize) {
                    ((PostDeserialize) value).postDeserialize();
                }
                return value;
            }
        };
    }
}
