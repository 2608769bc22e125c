// Stand-in for the Cronet builder that loads the native engine library (not rebuilt here).
package aegon.chrome.net.impl;

import android.content.Context;

public class NativeCronetEngineBuilderWithLibraryLoaderImpl extends CronetEngineBuilderImpl {

    public NativeCronetEngineBuilderWithLibraryLoaderImpl(Context context) {
        super(context);
    }
}
