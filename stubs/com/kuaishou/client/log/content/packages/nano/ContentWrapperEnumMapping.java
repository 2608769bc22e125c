// Stand-in for the client log protocol's enum-name table of content-wrapper fields, built by reflection over ClientContentWrapper.
package com.kuaishou.client.log.content.packages.nano;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class ContentWrapperEnumMapping {

    public static volatile boolean mHasInited;

    /** "parentKey/key" -> (value -> constant name); the key is the nested enum's name. */
    private static final Map<String, Map<Integer, String>> NAMES = new HashMap<>();

    /** Builds the table once; returns whether it holds any enum. */
    public static synchronized boolean init() {
        if (!mHasInited) {
            for (Class<?> message : ClientContentWrapper.class.getDeclaredClasses()) {
                for (Class<?> nested : message.getDeclaredClasses()) {
                    if (!nested.isInterface()) {
                        continue;
                    }
                    Map<Integer, String> values = new HashMap<>();
                    for (Field field : nested.getDeclaredFields()) {
                        if (field.getType() == int.class && Modifier.isStatic(field.getModifiers())) {
                            try {
                                values.put(field.getInt(null), field.getName());
                            } catch (IllegalAccessException ignored) {
                                // constants of interfaces are public
                            }
                        }
                    }
                    NAMES.put(key(message.getSimpleName(), nested.getSimpleName()), values);
                }
            }
            mHasInited = true;
        }
        return !NAMES.isEmpty();
    }

    /** The constant name of value in the enum named key of the message parentKey, or null. */
    public static synchronized String getContentWrapperEnumName(String parentKey, String key, int value) {
        if (!mHasInited) {
            init();
        }
        Map<Integer, String> values = NAMES.get(key(parentKey, key));
        return values == null ? null : values.get(value);
    }

    private static String key(String parentKey, String key) {
        return String.valueOf(parentKey).toLowerCase() + "/" + String.valueOf(key).toLowerCase();
    }
}
