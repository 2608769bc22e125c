/*
 * Holds the meta file name, "meta.json", in a public static field and exposes it through a
 * Companion singleton created in the static initializer.
 */
package app.meta;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MetaConfig {
    //meta 名称
    @NotNull
    public static String META_FILE_NAME = "meta.json";

    public static final Companion Companion;

    static {
        Companion = new Companion(null);
    }

    /**
     * Static accessor that Companion.getMetaFileName() reads through. The field is not final, so
     * this returns whatever value it holds at call time.
     */
    public static final String access$getMETA_FILE_NAME$cp() {
        return META_FILE_NAME;
    }

    public static final class Companion {

        @NotNull
        public final String getMetaFileName() {
            // PatchProxy may supply the name in place of the field.
            Object o = PatchProxy.apply(null, this, Companion.class, "1");
            if (o != PatchProxyResult.class) {
                return (String) o;
            }
            return MetaConfig.access$getMETA_FILE_NAME$cp();
        }

        public Companion() {
        }

        /**
         * The DefaultConstructorMarker argument only selects this overload. It delegates to the no-arg constructor.
         */
        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
