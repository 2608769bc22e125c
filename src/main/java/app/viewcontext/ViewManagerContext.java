package app.viewcontext;

import android.content.Context;

/** The context the native view managers of pre-rendered pages are created with. */
public class ViewManagerContext {
    private final Context context;

    public ViewManagerContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
