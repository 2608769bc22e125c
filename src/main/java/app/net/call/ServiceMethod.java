/*
 * Turns an annotated service interface method into a callable HTTP method. parseAnnotations first
 * builds a RequestFactory from the method's annotations, then checks the generic return type and
 * rejects unusable ones before any HTTP-specific setup. Validation failures throw the error built
 * by Utils.methodError, which names the method. The resulting HttpServiceMethod carries out invoke
 * for each call.
 */
package app.net.call;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import retrofit2.HttpServiceMethod;
import retrofit2.RequestFactory;
import retrofit2.Retrofit;
import retrofit2.Utils;

public abstract class ServiceMethod<T> {
    public static <T> ServiceMethod<T> parseAnnotations(Retrofit retrofit, Method method) {
        RequestFactory requestFactory = RequestFactory.parseAnnotations(retrofit, method);

        Type returnType = method.getGenericReturnType();
        // Rejects return types that contain a type variable or wildcard, such as Call<T> or
        // Call<?>, because the response type has to be known here.
        if (Utils.hasUnresolvableType(returnType)) {
            throw Utils.methodError(
                    method,
                    "Method return type must not include a type variable or wildcard: %s",
                    returnType);
        }
        // A void method has no value to carry a call or a result, so it is refused.
        if (returnType == void.class) {
            throw Utils.methodError(method, "Service methods cannot return void.");
        }

        // Only reached after both checks pass, so HttpServiceMethod always receives a validated
        // return type.
        return HttpServiceMethod.parseAnnotations(retrofit, method, requestFactory);
    }
    /**
     * May return null, depending on the adapted return type.
     */
    @Nullable
    public abstract T invoke(Object[] args);
}
