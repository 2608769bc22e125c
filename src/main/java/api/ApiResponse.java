package api;

import androidx.annotation.Nullable;

import okhttp3.Response;

/**
 * A server reply with its business result code (1 is success), error message and the raw HTTP
 * response it came in.
 */
public class ApiResponse<T> {
    private final T body;
    private final int resultCode;
    @Nullable
    private final String errorMessage;
    @Nullable
    private final Response rawResponse;

    public ApiResponse(T body, int resultCode, @Nullable String errorMessage, @Nullable Response rawResponse) {
        this.body = body;
        this.resultCode = resultCode;
        this.errorMessage = errorMessage;
        this.rawResponse = rawResponse;
    }

    public T body() {
        return body;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Response getRawResponse() {
        return rawResponse;
    }
}
