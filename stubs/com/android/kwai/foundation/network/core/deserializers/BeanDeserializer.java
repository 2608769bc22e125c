// Network library (outside code): turns a JSON response body into a bean of the callback's type.
package com.android.kwai.foundation.network.core.deserializers;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class BeanDeserializer {
    private final Gson gson = new Gson();

    public <T> T deserialize(String body, Type type) {
        return gson.fromJson(body, type);
    }
}
