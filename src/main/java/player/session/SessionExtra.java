/*
 * Immutable holder for one flag, isReleaseCall; equality, hash and text form all depend only on
 * that flag.
 */
package player.session;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SessionExtra {

    public final boolean isReleaseCall;

    public SessionExtra(boolean isReleaseCall) {
        this.isReleaseCall = isReleaseCall;
    }

    public final boolean getIsReleaseCall() {
        return isReleaseCall;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        // Any other SessionExtra with the same flag value counts as equal.
        if (!(o instanceof SessionExtra) || isReleaseCall != ((SessionExtra) o).isReleaseCall) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // true hashes to 1 and false to 0, which keeps the hash consistent with equals.
        boolean isReleaseCall = this.isReleaseCall;
        if (isReleaseCall) {
            return 1;
        }
        return isReleaseCall ? 1 : 0;
    }

    @Override
    public @NotNull String toString() {
        // A non-sentinel PatchProxy result replaces the built string, which otherwise reads like
        // SessionExtra(isReleaseCall=true).
        Object apply = PatchProxy.apply(null, this, SessionExtra.class, "2");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        return "SessionExtra(isReleaseCall=" + this.isReleaseCall + ")";
    }
}
