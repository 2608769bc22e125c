/*
 * Static accessors for a CeilingHost; as written, getFirstPosition returns -1 and getContainer
 * returns null for any host.
 */
package app.ceiling;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

public final class CeilingHostUtils {
    public static int getFirstPosition(CeilingHost host){ return -1; }


    @Nullable
    public static ViewGroup getContainer(CeilingHost host) {
        return null;
    }
}
