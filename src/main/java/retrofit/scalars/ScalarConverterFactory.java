/*
 * Retrofit converter factory that handles String and the eight primitive types with their boxed
 * forms, in both request and response bodies. Request bodies of all these types share one
 * converter, while each response type gets its own converter. For any other type both methods
 * return null, which Retrofit reads as declining, so the next registered factory is tried. Types
 * are compared with ==, so only these exact Class objects qualify; a ParameterizedType such as
 * List<String> never matches.
 */
package retrofit.scalars;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarRequestBodyConverter;
import retrofit2.converter.scalars.ScalarResponseBodyConverters$BooleanResponseBodyConverter;
import retrofit2.converter.scalars.ScalarResponseBodyConverters$ByteResponseBodyConverter;
import retrofit2.converter.scalars.ScalarResponseBodyConverters$CharacterResponseBodyConverter;
import retrofit2.converter.scalars.ScalarResponseBodyConverters$DoubleResponseBodyConverter;
import retrofit2.converter.scalars.ScalarResponseBodyConverters$FloatResponseBodyConverter;
import retrofit2.converter.scalars.ScalarResponseBodyConverters$IntegerResponseBodyConverter;
import retrofit2.converter.scalars.ScalarResponseBodyConverters$LongResponseBodyConverter;
import retrofit2.converter.scalars.ScalarResponseBodyConverters$ShortResponseBodyConverter;
import retrofit2.converter.scalars.ScalarResponseBodyConverters$StringResponseBodyConverter;

public final class ScalarConverterFactory extends Converter.Factory {

    /**
     * Each call builds a new factory; it holds no fields, so any instance behaves the same.
     */
    public static ScalarConverterFactory create() {
        return new ScalarConverterFactory();
    }

    @Override
    @Nullable
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Seventeen Class objects qualify: String plus eight boxed and eight primitive types; for
        // example int.class and Integer.class both take the shared scalar converter.
        if (type == String.class || type == Boolean.class || type == Byte.class || type == Character.class
            || type == Double.class || type == Float.class || type == Integer.class || type == Long.class
            || type == Short.class || type == boolean.class || type == byte.class || type == char.class
            || type == double.class || type == float.class || type == int.class || type == long.class
            || type == short.class) {
            return ScalarRequestBodyConverter.INSTANCE;
        }
        return null;
    }

    @Override
    @Nullable
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Checks run in order and each primitive and boxed pair maps to the same converter, e.g.
        // long.class and Long.class both reach LongResponseBodyConverter; String has no primitive
        // twin.
        if (type == String.class) {
            return ScalarResponseBodyConverters$StringResponseBodyConverter.INSTANCE;
        }
        if (type == Boolean.class || type == boolean.class) {
            return ScalarResponseBodyConverters$BooleanResponseBodyConverter.INSTANCE;
        }
        if (type == Byte.class || type == byte.class) {
            return ScalarResponseBodyConverters$ByteResponseBodyConverter.INSTANCE;
        }
        if (type == Character.class || type == char.class) {
            return ScalarResponseBodyConverters$CharacterResponseBodyConverter.INSTANCE;
        }
        if (type == Double.class || type == double.class) {
            return ScalarResponseBodyConverters$DoubleResponseBodyConverter.INSTANCE;
        }
        if (type == Float.class || type == float.class) {
            return ScalarResponseBodyConverters$FloatResponseBodyConverter.INSTANCE;
        }
        if (type == Integer.class || type == int.class) {
            return ScalarResponseBodyConverters$IntegerResponseBodyConverter.INSTANCE;
        }
        if (type == Long.class || type == long.class) {
            return ScalarResponseBodyConverters$LongResponseBodyConverter.INSTANCE;
        }
        if (type == Short.class || type == short.class) {
            return ScalarResponseBodyConverters$ShortResponseBodyConverter.INSTANCE;
        }
        // Unmatched types, Object included, get null so Retrofit keeps looking through its other
        // factories.
        return null;
    }
}
