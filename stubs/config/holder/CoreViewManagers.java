// React-Native engine's core view-manager package (outside engine, not rebuilt here): the engine's built-in view managers.
package config.holder;

import android.content.Context;

import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

/** The engine's own view managers; without the engine there are none, so the list starts empty for callers to add to. */
public class CoreViewManagers {
    public List<ViewManager> createViewManagers(Context context) {
        return new ArrayList<>();
    }
}
