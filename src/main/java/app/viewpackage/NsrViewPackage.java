package app.viewpackage;

import android.content.Context;

import com.facebook.react.uimanager.ViewManager;

import java.util.List;

/** A package of native view managers that pre-rendered (NSR) React-Native pages can use. */
public interface NsrViewPackage {
    List<ViewManager> createViewManagers(Context context);
}
