/*
 * Immutable share option carrying a size and an enabled flag. The mask constructor treats bit 2 as
 * "use the default": when that bit is set, enabled becomes false whatever was passed. So
 * ShareOption(5) yields size 5 with enabled false.
 */
package share3;

import kotlin.jvm.JvmOverloads;

import jvm.DefaultConstructorMarker;

public final class ShareOption {
    public final int size;
    public final boolean enabled;

    @JvmOverloads
    public ShareOption(int size, boolean enabled) {
        this.size = size;
        this.enabled = enabled;
    }

    public final int getSize() {
        return size;
    }

    public final boolean getEnabled() {
        return enabled;
    }

    public ShareOption(int size, boolean enabled, int mask, DefaultConstructorMarker marker) {
        this(size, (mask & 2) != 0 ? false : enabled);
    }

    @JvmOverloads
    public ShareOption(int size) {
        this(size, false, 2, null);
    }
}
