package ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

/** Inflates list item layouts with their parent's layout params, without attaching them. */
public final class ViewInflater {
    private ViewInflater() {
    }

    public static View inflate(@NonNull ViewGroup parent, @LayoutRes int layoutId) {
        return app.view.ViewInflater.inflate(parent, layoutId);
    }
}
