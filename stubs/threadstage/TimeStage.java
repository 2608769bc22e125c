// Devtools thread-stage view (outside code): one named stage of a page load, from start to end, with its sub-stages.
package threadstage;

import java.util.ArrayList;

public final class TimeStage {
    public final String name;
    public final long start;
    public final long end;
    public final ArrayList<TimeStage> children;

    public TimeStage(String name, long start, long end, ArrayList<TimeStage> children) {
        this.name = name;
        this.start = start;
        this.end = end;
        this.children = children;
    }

    public long getDuration() {
        return end - start;
    }
}
