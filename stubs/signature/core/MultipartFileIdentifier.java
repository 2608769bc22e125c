// Outside code: the request-signing library's test for multipart parts that carry a file (not signed).
package signature.core;

import androidx.annotation.NonNull;

import okhttp3.RequestBody;

public interface MultipartFileIdentifier {

    boolean isMultipartFile(@NonNull RequestBody body);
}
