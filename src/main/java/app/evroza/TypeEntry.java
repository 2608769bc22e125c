package app.evroza;

import androidx.annotation.LayoutRes;

/** How a native component type is shown: the class its data is parsed into and its layout. */
public class TypeEntry {

    public final Class<?> dataClass;
    @LayoutRes
    public final int layoutId;

    public TypeEntry(Class<?> dataClass, @LayoutRes int layoutId) {
        this.dataClass = dataClass;
        this.layoutId = layoutId;
    }
}
