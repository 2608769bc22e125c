// Outside code: the request-signing library's hashing hooks, supplied by the app.
package signature.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.charset.StandardCharsets;

public interface DataEncrypt {

    @NonNull
    String md5Hex(@NonNull byte[] bytes);

    /** A salted signature of the data for the environment, or null when there is no salt. */
    @Nullable
    String signWithSalt(@NonNull String data, @Nullable String environment);

    @NonNull
    String getClock(@NonNull String hexData);

    @NonNull
    String decrypt(@NonNull String key, @NonNull String data);

    @NonNull
    String encrypt(@NonNull String key, @NonNull String data);

    /** The plain signature of a source string: the MD5 hex of its UTF-8 bytes. */
    @NonNull
    default String encrypt(@NonNull String data) {
        return md5Hex(data.getBytes(StandardCharsets.UTF_8));
    }
}
