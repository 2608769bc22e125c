package layoututils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

/** Inflates list item layouts through the app's {@link app.inflate.ViewInflater}. */
public final class ViewInflater {

    private ViewInflater() {
    }

    /** The layout inflated with the parent's context and layout params, attached or not. */
    public static View inflate(@NonNull ViewGroup parent, @LayoutRes int layoutId, boolean attachToParent) {
        return app.inflate.ViewInflater.INSTANCE.inflate(parent.getContext(), layoutId, parent, attachToParent);
    }
}
