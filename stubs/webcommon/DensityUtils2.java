// Web container helper (outside code): the context a pooled web view is created with.
package webcommon;

import android.content.Context;

import androidx.annotation.Nullable;

import com.kuaishou.merchant.core.App;

public final class DensityUtils2 {
    private DensityUtils2() {
    }

    /** The given context, or the application when there is none. */
    public static Context resolveContext(@Nullable Context context) {
        return context != null ? context : App.Companion.get().getAppContext();
    }
}
