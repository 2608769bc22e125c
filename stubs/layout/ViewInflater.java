// Stand-in for the shared view inflation helper: LayoutInflater calls under short names.
package layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ViewInflater {
    private ViewInflater() {
    }

    /** Inflates without a parent. */
    public static View inflate(Context context, @LayoutRes int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null, false);
    }

    /** Inflates with the parent's layout params, not attached to it. */
    public static View inflate(@NonNull ViewGroup parent, @LayoutRes int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    /** Inflates and attaches to root when there is one; returns root then, else the new view. */
    public static View inflate(@NonNull Context context, @LayoutRes int layoutId, @Nullable ViewGroup root) {
        return LayoutInflater.from(context).inflate(layoutId, root, root != null);
    }

    public static View inflate(@NonNull Context context, @LayoutRes int layoutId, @Nullable ViewGroup root, boolean attach) {
        return LayoutInflater.from(context).inflate(layoutId, root, attach);
    }

    public static View inflate(@NonNull LayoutInflater inflater, @LayoutRes int layoutId, @Nullable ViewGroup root, boolean attach) {
        return inflater.inflate(layoutId, root, attach);
    }

    public static View inflateFrom(@NonNull LayoutInflater inflater, @LayoutRes int layoutId, @Nullable ViewGroup root, boolean attach) {
        return inflater.inflate(layoutId, root, attach);
    }

    /** Inflates a child for the parent, not attached to it. */
    public static View inflateChild(@NonNull ViewGroup parent, @LayoutRes int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }
}
