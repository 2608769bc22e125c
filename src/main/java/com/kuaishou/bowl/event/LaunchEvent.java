package com.kuaishou.bowl.event;

import app.action.ActionCounter;

/** Records that a dynamic page of a type was launched, for the launch-count rules. */
public final class LaunchEvent {

    /** The dynamic page types, with the name their rules use. */
    public enum DynamicType {
        LINK("Link"),
        LIVE_DY("LiveWatchDy");

        public final String value;

        DynamicType(String value) {
            this.value = value;
        }
    }

    private LaunchEvent() {
    }

    public static void launchAction(DynamicType type) {
        if (type != null) {
            ActionCounter.record(ActionCounter.LAUNCH, type.value);
        }
    }
}
