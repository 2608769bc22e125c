// Outside code: the request-signing library's filter of which parameters take part in a signature.
package signature.core;

import androidx.annotation.NonNull;

import java.util.Set;

public interface SigningFilter {

    /** Name prefixes of internal parameters that are signed all the same. */
    @NonNull
    Set<String> getIncludedParams();

    /** Parameter names that are never signed. */
    @NonNull
    Set<String> getExcludedParams();
}
