/*
 * Holds one CDN host name with an integer weight and formats both for logging. The nested
 * Companion has nothing but its two constructors.
 */
package cdn;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CdnHost {

    public static final int DEFAULT_WEIGHT = 0;

    @NotNull
    public static final Companion Companion = new Companion(null);

    @NotNull
    public String host;
    public int weight;

    @NotNull
    public final String getHost() {
        return host;
    }

    public final int getWeight() {
        return weight;
    }

    @NotNull
    @Override
    public String toString() {
        // If the patch hook returns anything other than the PatchProxyResult.class sentinel, that
        // value is returned instead of the formatted string.
        Object result = PatchProxy.apply(null, this, CdnHost.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // Example: host "h1" with weight 5 gives CdnHost(host='h1', weight='5'), with the weight
        // quoted like the host.
        return "CdnHost(host='" + host + "', weight='" + weight + "')";
    }


    public static final class Companion {
        public Companion() {

        }

        /**
         * The marker argument is ignored; this only delegates to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
