// Script-view engine's loaded-bundle session (outside engine, not rebuilt here): the view a bundle rendered and the data its script is given.
package elvelia;

import android.view.View;

/** A bundle the engine loaded: the view it rendered and the way to hand its script new data. */
public interface ReloadSession {
    View getView();

    void setData(Object... args);
}
