/*
 * Callback for component events, which carry material data or a status code together with a data
 * source, plus integer event-type constants.
 */
package app.live.component;

import com.kuaishou.bowl.core.live.ComponentDataSource;
import com.kuaishou.bowl.data.center.data.model.MaterialMap;

public interface ComponentListener {

    static final int TYPE_SHOW = 1;
    static final int TYPE_HIDE = TYPE_SHOW;

    static final int TYPE_UPDATE = 2;

    void onComponentEvent(int type, MaterialMap materialMap, ComponentDataSource source);
    void onComponentUpdate(int type, ComponentDataSource source, int status);
}
