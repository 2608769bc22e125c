package x81;

import androidx.annotation.Nullable;

/** HTTP-level response of an API call: status code, message and the parsed body. */
public class ApiResponse<T> {

    public final int code;
    @Nullable
    public final String message;
    @Nullable
    private final T body;

    public ApiResponse(int code, @Nullable String message, @Nullable T body) {
        this.code = code;
        this.message = message;
        this.body = body;
    }

    /** The parsed body. */
    public T body() {
        return body;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    @Override
    public String toString() {
        return "ApiResponse{code=" + code + ", message=" + message + ", body=" + body + "}";
    }
}
