// Outside code (the shared Gson helper) under this package's name; its work is json.GsonHelper's, the project's shared Gson.
package gsonhelper;

import java.lang.reflect.Type;

public final class GsonHelper {
    private GsonHelper() {
    }

    public static String toJson(Object object) {
        return json.GsonHelper.toJson(object);
    }

    public static <T> T fromJson(String text, Class<T> clazz) {
        return json.GsonHelper.fromJson(text, clazz);
    }

    public static <T> T fromJson(String text, Type type) {
        return json.GsonHelper.fromJson(text, type);
    }
}
