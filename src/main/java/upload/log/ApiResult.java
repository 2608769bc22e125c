/*
 * Carries one API call's outcome: typed value, status code, message, request id and start and end
 * times, all fixed at construction; retryable and response stay writable so they can be set
 * afterwards.
 */
package upload.log;

import okhttp3.Response;

public class ApiResult<T> {
    public final T value;
    public final int code;
    public final String message;
    public final String requestId;
    public final long startTime;
    public final long endTime;
    public boolean retryable;
    public Response response;

    public ApiResult(T value, int code, String message, String requestId, long startTime, long endTime) {
        this.value = value;
        this.code = code;
        this.message = message;
        this.requestId = requestId;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public T getValue() {
        return this.value;
    }

    public int getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }
}
