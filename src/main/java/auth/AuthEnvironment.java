/*
 * Supplies the non-null Android Context and app id that authentication code reads.
 */
package auth;

import android.content.Context;

import androidx.annotation.NonNull;

public interface AuthEnvironment {
    @NonNull
    Context getContext();

    @NonNull
    String getAppId();
}
