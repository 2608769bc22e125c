// Outside code (AppCompat): inflater factory that builds the AppCompat widgets (tinted for day or night) outside an AppCompat activity.
package androidx.appcompat.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

/** Creates the AppCompat version of the framework widgets; null for all other tags. */
public class DayNightLayoutInflaterFactory implements LayoutInflater.Factory {
    private final AppCompatViewInflater inflater = new AppCompatViewInflater();

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return inflater.createView(null, name, context, attrs, false, false, true, false);
    }
}
