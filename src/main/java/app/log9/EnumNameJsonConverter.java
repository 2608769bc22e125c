/*
 * Turns a content wrapper message into JSON whose keys are lower_underscore and whose int fields
 * become enum constant names where a mapping exists, and also maps single int values to constant
 * names for given enum classes. wrapperToJson serializes the wrapper with Gson, reparses the text
 * into a tree, and walks it through convertObject, convertArray and convertElement.
 * registerWrapperTypes has to run before that walk. It fills simpleNameToClassName, which decides
 * which keys count as message types, and defaultValuesByField, which lets shouldSkipField drop
 * fields still at their default. All lookup tables are static and shared by every call.
 */
package app.log9;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.google.gson.JsonPrimitive;
import app.reflect.ReflectUtils;

import com.google.common.base.CaseFormat;
import com.google.common.base.Optional;
import com.google.common.collect.HashBasedTable;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.content.packages.nano.ClientContentWrapper;
import com.kuaishou.client.log.content.packages.nano.ContentWrapperEnumMapping;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.log.LoggingSdkLogUtils;
import com.velbeno.gifshow.log.utils.ExceptionHandler;
import com.velbeno.utility.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public final class EnumNameJsonConverter {
    /**
     * convertElement compares random.nextFloat() against this to decide whether a caught mapping
     * exception is reported.
     */
    public static final float exceptionSampleRate = 0.0001f; // 0.01%
    public static final String unknownValue = "UNKNOWN2";
    public static com.google.gson.JsonParser gsonHelper;
    /**
     * Cache for getEnumName: the row is the enum class's full name, the column the int value, and
     * the cell the matching constant's field name.
     */
    public static com.google.common.collect.Table<String, Integer, String> enumNamesByValue = HashBasedTable.create();
    /**
     * The row is a message type's lower_underscore simple name and the column a field's
     * lower_underscore name. The cell is the string form of that field's default, and only int,
     * String, boolean, long, float and double fields get one.
     */
    public static com.google.common.collect.Table<String, String, String> defaultValuesByField = HashBasedTable.create();
    /**
     * Keys are lower_underscore simple names of registered message types and values their full
     * class names; isKnownKey only checks the keys.
     */
    public static HashMap<String, String> simpleNameToClassName = new HashMap<>();
    public static Random random = new Random();
    public static final Gson gson = new Gson();
    public static ContentWrapperEnumMapping enumMapping = new ContentWrapperEnumMapping();

    /**
     * Records the defaults of one message class and recurses into any field whose type, or array
     * component type, is a MessageNano. Only public, non-static, non-final fields are considered.
     * For example, a class PhotoPackage becomes row photo_package, and its int field likeCount
     * becomes column like_count with default "0".
     */
    public static void registerMessageType(Class clazz) {
        if (PatchProxy.applyVoidOneRefs(clazz, null, EnumNameJsonConverter.class, "40")) {
            return;
        }
        String simpleName = CaseFormat.UPPER_CAMEL.to(CaseFormat.LOWER_UNDERSCORE, clazz.getSimpleName());
        simpleNameToClassName.put(simpleName, clazz.getName());
        for (Field field : clazz.getDeclaredFields()) {
            if (Modifier.isPublic(field.getModifiers()) && !Modifier.isStatic(field.getModifiers())
                    && !Modifier.isFinal(field.getModifiers())) {
                Class fieldClazz = field.getType();
                // Unwrapping arrays lets repeated message fields be registered through their
                // component type, while the primitive checks below still test the declared type,
                // so an int[] field gets no default entry.
                if (fieldClazz.isArray()) {
                    fieldClazz = fieldClazz.getComponentType();
                }
                String fieldName = CaseFormat.LOWER_CAMEL.to(CaseFormat.LOWER_UNDERSCORE, field.getName());
                if (int.class.equals(field.getType())) {
                    defaultValuesByField.put(simpleName, fieldName, String.valueOf(0));
                } else if (String.class.equals(field.getType())) {
                    defaultValuesByField.put(simpleName, fieldName, "");
                } else if (boolean.class.equals(field.getType())) {
                    defaultValuesByField.put(simpleName, fieldName, String.valueOf(false));
                } else if (long.class.equals(field.getType())) {
                    defaultValuesByField.put(simpleName, fieldName, String.valueOf(0L));
                } else if (float.class.equals(field.getType())) {
                    defaultValuesByField.put(simpleName, fieldName, String.valueOf(0F));
                } else if (double.class.equals(field.getType())) {
                    defaultValuesByField.put(simpleName, fieldName, String.valueOf(0D));
                } else if (fieldClazz != null && MessageNano.class.isAssignableFrom(fieldClazz)) {
                    // Registering a type again writes the same keys and values, so repeated
                    // registration leaves the tables unchanged.
                    registerMessageType(fieldClazz);
                }
            }
        }
    }

    /**
     * Builds a new array in which object elements pass through convertObject with the same
     * parentKey and every other element, nested arrays included, is copied unchanged.
     */
    public static JsonArray convertArray(String parentKey, JsonArray array) {
        Object patchProxyResult = PatchProxy.applyTwoRefs(parentKey, array, null, EnumNameJsonConverter.class, "34");
        if (patchProxyResult != PatchProxyResult.class) {
            return (JsonArray) patchProxyResult;
        }
        JsonArray convertedArray = new JsonArray();
        for (int j = 0; j < array.size(); ++j) {
            if (array.get(j).isJsonObject()) {
                convertedArray.add(convertObject(parentKey, array.get(j).getAsJsonObject()));
            } else {
                convertedArray.add(array.get(j));
            }
        }
        return convertedArray;
    }

    /**
     * Produces a new object with every key turned from lowerCamel to lower_underscore, so
     * "photoPackage" becomes "photo_package". A key that names a registered message type becomes
     * the context for its nested values; otherwise the parent's context is carried down. Primitive
     * entries rejected by shouldSkipField are left out of the result entirely.
     */
    public static JsonObject convertObject(String parentKey, JsonObject object) {
        Object patchProxyResult = PatchProxy.applyTwoRefs(parentKey, object, null, EnumNameJsonConverter.class, "35");
        if (patchProxyResult != PatchProxyResult.class) {
            return (JsonObject) patchProxyResult;
        }
        JsonObject convertedObject = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            JsonElement value = entry.getValue();
            String key = CaseFormat.LOWER_CAMEL.to(CaseFormat.LOWER_UNDERSCORE, entry.getKey());
            // For a primitive, keyToUse differs from parentKey only when the primitive's own key
            // happens to name a registered type.
            String keyToUse = isKnownKey(key) ? key : parentKey;
            if (value.isJsonObject()) {
                convertedObject.add(key, convertObject(keyToUse, value.getAsJsonObject()));
            } else if (value.isJsonArray()) {
                convertedObject.add(key, convertArray(keyToUse, value.getAsJsonArray()));
            } else if (!shouldSkipField(parentKey, key, value)) {
                convertedObject.add(key, convertElement(keyToUse, key, value));
            }
        }
        return convertedObject;
    }

    /**
     * Returns the mapped enum name when parentKey is a registered type and the value reads as an
     * int; otherwise it returns the value unchanged. A mapping exception also keeps the original
     * value, and only a sampled fraction of those exceptions is passed to ExceptionHandler.
     */
    public static JsonElement convertElement(String parentKey, String key, JsonElement value) {
        Object patchProxyResult = PatchProxy.applyThreeRefs(parentKey, key, value, null, EnumNameJsonConverter.class, "38");
        if (patchProxyResult != PatchProxyResult.class) {
            return (JsonElement) patchProxyResult;
        }
        if (isKnownKey(parentKey)) {
            if (isIntElement(value)) {
                try {
                    String enumName = ContentWrapperEnumMapping.getContentWrapperEnumName(parentKey, key, value.getAsInt());
                    // The name is used only when TextUtils.k(enumName) is false; otherwise the
                    // original number is kept.
                    if (!TextUtils.k(enumName)) {
                        return new JsonPrimitive(enumName);
                    }
                } catch (Exception e) {
                    if (random.nextFloat() <= exceptionSampleRate) {
                        ExceptionHandler.handleCaughtException(e);
                    }
                }
            }
        }
        return value;
    }

    /**
     * Delegates to getEnumName with the URL package category enum class.
     */
    @NonNull
    public static String getUrlCategoryName(int value) {
        if (PatchProxy.isSupport(EnumNameJsonConverter.class)) {
            Object patchProxyResult = PatchProxy.applyOneRefs(value, null, EnumNameJsonConverter.class, "5");
            if (patchProxyResult != PatchProxyResult.class) {
                return (String) patchProxyResult;
            }
        }
        return getEnumName(ClientEvent.UrlPackage.Category.class, value);
    }

    @WorkerThread
    public static String wrapperToJson(ClientContentWrapper.ContentWrapper wrapper) {
        Object patchProxyResult = PatchProxy.applyOneRefs(wrapper, null, EnumNameJsonConverter.class, "33");
        if (patchProxyResult != PatchProxyResult.class) {
            return (String) patchProxyResult;
        }
        if (wrapper == null) {
            return "";
        }
        initGsonHelper();
        registerWrapperTypes();
        return convertObject("", gsonHelper.parse(gson.toJson(wrapper)).getAsJsonObject()).toString();
    }

    /**
     * Checks the cache first, then scans the public fields of enumClass, reading each one as a
     * static int. The first field whose value matches is cached and returned. An unmatched value
     * comes back as its decimal text, for example 7 gives "7"; it is not cached, so each such call
     * scans again.
     */
    @NonNull
    public static String getEnumName(Class enumClass, int value) {
        if (PatchProxy.isSupport(EnumNameJsonConverter.class)) {
            Object patchProxyResult = PatchProxy.applyTwoRefs(enumClass, value, null, EnumNameJsonConverter.class, "31");
            if (patchProxyResult != PatchProxyResult.class) {
                return (String) patchProxyResult;
            }
        }
        if (enumNamesByValue.contains(enumClass.getName(), value)) {
            return enumNamesByValue.get(enumClass.getName(), value);
        }
        for (Field field : enumClass.getFields()) {
            if (field != null) {
                try {
                    if (field.getInt(null) == value) {
                        if (!TextUtils.k(field.getName())) {
                            enumNamesByValue.put(enumClass.getName(), value, field.getName());
                        }
                        // The field name is returned even when it is not cached; the Optional only
                        // falls back to the number if the name is null.
                        return Optional.fromNullable(field.getName()).or(String.valueOf(value));
                    }
                } catch (IllegalAccessException e) {
                    // Ignore;
                }
            }
        }
        return String.valueOf(value);
    }

    /**
     * Reads the static field called name through ReflectUtils and unboxes it as an Integer. Any
     * exception thrown by the lookup or the cast yields 0.
     */
    public static int getEnumValue(Class enumClass, String name) {
        Object patchProxyResult = PatchProxy.applyTwoRefs(enumClass, name, null, EnumNameJsonConverter.class, "32");
        if (patchProxyResult != PatchProxyResult.class) {
            return ((Number) patchProxyResult).intValue();
        }
        try {
            return (Integer) ReflectUtils.getStaticField(enumClass, name);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Delegates to getEnumName with the URL package page enum class.
     */
    @NonNull
    public static String getPageName(int value) {
        if (PatchProxy.isSupport(EnumNameJsonConverter.class)) {
            Object patchProxyResult = PatchProxy.applyOneRefs(value, null, EnumNameJsonConverter.class, "4");
            if (patchProxyResult != PatchProxyResult.class) {
                return (String) patchProxyResult;
            }
        }
        return getEnumName(ClientEvent.UrlPackage.Page.class, value);
    }

    /**
     * Delegates to getEnumName with the photo package type enum class.
     */
    @NonNull
    public static String getPhotoTypeName(int value) {
        if (PatchProxy.isSupport(EnumNameJsonConverter.class)) {
            Object patchProxyResult = PatchProxy.applyOneRefs(value, null, EnumNameJsonConverter.class, "30");
            if (patchProxyResult != PatchProxyResult.class) {
                return (String) patchProxyResult;
            }
        }
        return getEnumName(ClientContent.PhotoPackage.Type.class, value);
    }

    /**
     * Delegates to getEnumName with the show event action enum class.
     */
    @NonNull
    public static String getShowActionName(int value) {
        if (PatchProxy.isSupport(EnumNameJsonConverter.class)) {
            Object patchProxyResult = PatchProxy.applyOneRefs(value, null, EnumNameJsonConverter.class, "6");
            if (patchProxyResult != PatchProxyResult.class) {
                return (String) patchProxyResult;
            }
        }
        return getEnumName(ClientEvent.ShowEvent.Action.class, value);
    }

    /**
     * Delegates to getEnumName with the tag package type enum class.
     */
    @NonNull
    public static String getTagTypeName(int value) {
        if (PatchProxy.isSupport(EnumNameJsonConverter.class)) {
            Object patchProxyResult = PatchProxy.applyOneRefs(value, null, EnumNameJsonConverter.class, "29");
            if (patchProxyResult != PatchProxyResult.class) {
                return (String) patchProxyResult;
            }
        }
        return getEnumName(ClientContent.TagPackage.Type.class, value);
    }

    /**
     * Delegates to getEnumName with the task event action enum class.
     */
    @NonNull
    public static String getTaskActionName(int value) {
        if (PatchProxy.isSupport(EnumNameJsonConverter.class)) {
            Object patchProxyResult = PatchProxy.applyOneRefs(value, null, EnumNameJsonConverter.class, "26");
            if (patchProxyResult != PatchProxyResult.class) {
                return (String) patchProxyResult;
            }
        }
        return getEnumName(ClientEvent.TaskEvent.Action.class, value);
    }

    /**
     * Runs ContentWrapperEnumMapping.init() only while mHasInited is false. It passes init's
     * return value and the elapsed milliseconds to LoggingSdkLogUtils.e.
     */
    public static void initEnumMapping() {
        if (PatchProxy.applyVoid(null, null, EnumNameJsonConverter.class, "43")) {
            return;
        }
        if (!ContentWrapperEnumMapping.mHasInited) {
            long startTime = System.currentTimeMillis();
            LoggingSdkLogUtils.e(ContentWrapperEnumMapping.init(), System.currentTimeMillis() - startTime);
        }
    }

    /**
     * Registers every nested class of ClientContentWrapper, but only while either table is still
     * empty, so a call after a successful fill does nothing.
     */
    public static void registerWrapperTypes() {
        if (PatchProxy.applyVoid(null, null, EnumNameJsonConverter.class, "39")) {
            return;
        }
        if (simpleNameToClassName.isEmpty() || defaultValuesByField.isEmpty()) {
            for (Class clazz : ClientContentWrapper.class.getDeclaredClasses()) {
                registerMessageType(clazz);
            }
        }
    }

    /**
     * Creates the shared parser lazily on first use, with a plain null check.
     */
    public static void initGsonHelper() {
        if (PatchProxy.applyVoid(null, null, EnumNameJsonConverter.class, "41")) {
            return;
        }
        if (gsonHelper == null) {
            gsonHelper = new com.google.gson.JsonParser();
        }
    }

    /**
     * True only for a key that TextUtils.k does not reject and that is a registered lowercase type
     * name.
     */
    public static boolean isKnownKey(String key) {
        Object patchProxyResult = PatchProxy.applyOneRefs(key, null, EnumNameJsonConverter.class, "37");
        if (patchProxyResult != PatchProxyResult.class) {
            return ((Boolean) patchProxyResult).booleanValue();
        }
        return !TextUtils.k(key) && simpleNameToClassName.containsKey(key);
    }

    /**
     * Tests for an int by calling getAsInt and catching the exceptions Gson throws for values it
     * cannot convert, such as JsonNull, objects, non-numeric strings and arrays without exactly
     * one element. A numeric 1.5 counts as an int, because getAsInt truncates it to 1.
     */
    public static boolean isIntElement(JsonElement value) {
        Object patchProxyResult = PatchProxy.applyOneRefs(value, null, EnumNameJsonConverter.class, "42");
        if (patchProxyResult != PatchProxyResult.class) {
            return ((Boolean) patchProxyResult).booleanValue();
        }
        if (value != null) {
            try {
                value.getAsInt();
                return true;
            } catch (UnsupportedOperationException ignored) {
            } catch (ClassCastException ignored) {
            } catch (IllegalStateException ignored) {
            } catch (NumberFormatException ignored) {
            }
        }
        return false;
    }

    /**
     * Skips "cached_size", keys that start or end with an underscore, and registered fields for
     * which TextUtils.h(value, default) holds. Because && binds tighter than ||, the default test
     * applies only to the last alternative. For example, like_count = 0 under photo_package
     * compares "0" with the stored default "0".
     */
    public static boolean shouldSkipField(String parentKey, String key, JsonElement value) {
        Object patchProxyResult = PatchProxy.applyThreeRefs(parentKey, key, value, null, EnumNameJsonConverter.class, "36");
        if (patchProxyResult != PatchProxyResult.class) {
            return ((Boolean) patchProxyResult).booleanValue();
        }
        return "cached_size".equals(key)
                || key.startsWith("_")
                || key.endsWith("_")
                || defaultValuesByField.contains(parentKey, key)
                && TextUtils.h(value.getAsString(), defaultValuesByField.get(parentKey, key));
    }
}
