// Outside code (device identifier service's remote callback): receives the OAID result from the
// vendor identifier service over binder.
package app.oaidremote;

import android.os.Binder;
import android.os.Bundle;

public abstract class OaidCallbackStub extends Binder {
    public abstract void onPrimitives(int retCode, long time, boolean bool, float fl, double dl, String str);

    public abstract void handleResult(int retCode, Bundle retInfo);
}
