package response;

import androidx.annotation.Nullable;

/** Response of a failed back-end call; its body is whatever data the server sent with the error. */
public class ErrorBody<T> extends ApiResponse<T> {

    public ErrorBody() {
    }

    public ErrorBody(@Nullable T body, int errorCode, @Nullable String errorMessage) {
        super(body, errorCode, errorMessage);
    }

    @Nullable
    public T getBody() {
        return getData();
    }
}
