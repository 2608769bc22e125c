// Devtools thread-stage view (outside code): one row of the view, a named thread with its stages and the params shown beside it.
package threadstage;

import java.util.ArrayList;
import java.util.Map;

public final class ActivityHolder {
    public final String name;
    public final ArrayList<TimeStage> stages;
    public final Map params;

    public ActivityHolder(String name, ArrayList<TimeStage> stages, Map params) {
        this.name = name;
        this.stages = stages;
        this.params = params;
    }
}
