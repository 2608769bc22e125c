// Stand-in for the vision engine's (KVE) builder of cover-scoring tasks: each build gives a new task.
package com.kwai.kve;

public class SmartCoverTaskBuilder {
    public SmartCoverTask build() {
        return new SmartCoverTask();
    }
}
