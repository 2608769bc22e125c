/*
 * Immutable value pairing a surface type code with a reason code, with equality, hashing and text
 * form all based on both fields. hashCode and toString return a patch hook's result instead when
 * one is given.
 */
package app.player.ui;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SurfaceTypeAndReason {
    public final int type;
    public final int reason;

    public SurfaceTypeAndReason(int type, int reason) {
        this.type = type;
        this.reason = reason;
    }

    public final int getReason() { return this.reason; }

    public final int getType() { return this.type; }

    /**
     * Equal only to another SurfaceTypeAndReason with the same type and reason, the same fields
     * hashCode uses.
     */
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof SurfaceTypeAndReason
                && this.type == ((SurfaceTypeAndReason) other).type
                && this.reason == ((SurfaceTypeAndReason) other).reason;
    }

    public int hashCode() {
        Object r = PatchProxy.apply(null, this, SurfaceTypeAndReason.class, "3");
        if (r != PatchProxyResult.class) {
            return ((Number) r).intValue();
        }
        // For type 2 and reason 3 this gives 2*31+3 = 65; equal objects give equal hashes.
        return (this.type * 31) + this.reason;
    }

    @NotNull
    public String toString() {
        Object r = PatchProxy.apply(null, this, SurfaceTypeAndReason.class, "2");
        if (r != PatchProxyResult.class) {
            return (String) r;
        }
        // For example, type 1 and reason 0 give SurfaceTypeAndReason(type=1, reason=0).
        return "SurfaceTypeAndReason(type=" + this.type + ", reason=" + this.reason + ")";
    }
}
