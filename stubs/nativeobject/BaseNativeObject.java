// Script-view engine's base of native objects exported to scripts (outside engine, not rebuilt here).
package nativeobject;

import runtime.NativeContext;

/** A Java object a script can create and use; the engine calls onDestroy when the script side lets it go. */
public class BaseNativeObject {

    public final NativeContext nativeContext;
    public boolean destroyed;

    public BaseNativeObject(NativeContext context) {
        this.nativeContext = context;
    }

    /** Told when the script side has let the object go; subclasses release what they hold. */
    public void onDestroy() {
        destroyed = true;
    }
}
