/*
 * Holds a single scan flag as an immutable value with the Gson key "scan". Equality is by value on
 * that flag, and toString returns readable text that PatchProxy can replace.
 */
package app.printer2;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DiscoveryParams {

    @SerializedName("scan")
    public final boolean scan;

    public DiscoveryParams(boolean scan) {
        this.scan = scan;
    }

    public final boolean getScan() {
        return scan;
    }

    /**
     * Equality depends only on scan; null or an object of another type falls through to false.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof DiscoveryParams) {
                final DiscoveryParams params = (DiscoveryParams) other;
                if (this.scan == params.scan) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public int hashCode() {
        // True gives 1 and false gives 0, and the next line keeps that value, so equal instances
        // share a hash.
        int result = this.scan ? 1 : 0;
        return result != 0 ? 1 : result;
    }

    @NotNull
    @Override
    public String toString() {
        // Any result of PatchProxy.apply other than the PatchProxyResult.class sentinel is cast to
        // String and returned instead of the built text.
        Object patched = PatchProxy.apply(null, this, DiscoveryParams.class, "2");
        if (patched != PatchProxyResult.class) {
            return (String) patched;
        }
        return "PrinterDiscoveryParams(scan=" + this.scan + ")";
    }
}
