// Network library's OkHttp body converter (outside code, compiled short name): passes raw OkHttp bodies through,
// so an API method may take a RequestBody or return a ResponseBody unchanged.
package gk1;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class a_2 extends Converter.Factory {
    private a_2() {
    }

    public static Converter.Factory a() {
        return new a_2();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type == ResponseBody.class) {
            return (Converter<ResponseBody, ResponseBody>) body -> body;
        }
        return null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        if (type == RequestBody.class) {
            return (Converter<RequestBody, RequestBody>) body -> body;
        }
        return null;
    }
}
