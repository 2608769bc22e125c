/*
 * Immutable holder for one flag, preCreate, with value-based equality. A default-argument
 * constructor takes a bit mask that, when bit 0 is set, forces preCreate to false; the no-argument
 * constructor uses it with mask 1. toString first asks PatchProxy for a replacement string.
 */
package app.player;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import jvm.DefaultConstructorMarker;

public final class SetDataSourceExtra {
    public final boolean preCreate;

    public final boolean getPreCreate() {
        return this.preCreate;
    }

    public SetDataSourceExtra(boolean preCreate) {
        this.preCreate = preCreate;
    }

    // Constructor for default arguments: bit 0 of mask selects the default for preCreate
    public SetDataSourceExtra(boolean preCreate, int mask, DefaultConstructorMarker marker) {
        // Mask 1 gives false whatever preCreate was passed, and mask 0 keeps the argument.
        this((mask & 1) != 0 ? false : preCreate);
    }

    public SetDataSourceExtra() {
        this(false, 1, (DefaultConstructorMarker)null);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Equal when it is the same object, or another instance with the same preCreate.
        if (this != other) {
            if (other instanceof SetDataSourceExtra) {
                SetDataSourceExtra that = (SetDataSourceExtra)other;
                if (this.preCreate == that.preCreate) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Gives 1 for true and 0 for false, so equal instances always share a hash.
        int result = this.preCreate ? 1 : 0;
        return result != 0 ? 1 : result;
    }

    @Override
    @NotNull
    public String toString() {
        Object result = PatchProxy.apply((Object[])null, this, SetDataSourceExtra.class, "2");
        // Any value other than the PatchProxyResult.class sentinel is returned in place of the
        // built string.
        if (result != PatchProxyResult.class) {
            return (String)result;
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("SetDataSourceExtra(isPreCreate=");
            sb.append(this.preCreate);
            sb.append(')');
            return sb.toString();
        }
    }
}
