package viewutils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

/** Inflates layouts through the app's {@link app.inflate.ViewInflater}. */
public final class ViewInflater {

    private ViewInflater() {
    }

    /** The layout inflated without a parent. */
    public static View inflate(Context context, @LayoutRes int layoutId) {
        return app.inflate.ViewInflater.INSTANCE.inflate(context, layoutId, null, false);
    }

    /** The layout inflated with the parent's layout params, not attached. */
    public static View inflateInParent(@NonNull ViewGroup parent, @LayoutRes int layoutId) {
        return app.inflate.ViewInflater.INSTANCE.inflate(parent.getContext(), layoutId, parent, false);
    }
}
