// Stand-in for the Cronet network engine's builder (the native engine is not rebuilt here): keeps the context the engine is built for.
package aegon.chrome.net.impl;

import android.content.Context;

public abstract class CronetEngineBuilderImpl {

    private final Context applicationContext;

    public CronetEngineBuilderImpl(Context context) {
        this.applicationContext = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return applicationContext;
    }
}
