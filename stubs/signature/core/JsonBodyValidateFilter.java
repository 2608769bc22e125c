// Outside code: the request-signing library's test for requests whose JSON body is signed as well.
package signature.core;

import androidx.annotation.NonNull;

import okhttp3.Request;

public interface JsonBodyValidateFilter {

    boolean shouldValidate(@NonNull Request request);
}
