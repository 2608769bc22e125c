package app.nsr;

import android.content.Context;

import app.react.NsrViewPackage;

import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

/** Base of the generated view packages: offers no view managers unless a subclass adds them. */
public abstract class NsrViewPackageImpl implements NsrViewPackage {

    @Override
    public List<ViewManager> createViewManagers(Context context) {
        return new ArrayList<>();
    }
}
