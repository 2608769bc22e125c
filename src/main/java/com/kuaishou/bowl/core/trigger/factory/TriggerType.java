package com.kuaishou.bowl.core.trigger.factory;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The trigger kinds of the bowl framework and the resource types each one serves. */
public final class TriggerType {

    public static final String PAGE_ENTER = "page_enter";
    public static final String BEHAVIOR = "behavior_trigger";
    public static final String COMMON_REFRESH = "common_refresh_trigger";
    public static final String MARKETING = "marketing_trigger";
    public static final String SIGNALING = "signaling_trigger";

    /** Resource types: pendant, popup, banner. */
    public static final int RESOURCE_PENDANT = 1;
    public static final int RESOURCE_POPUP = 2;
    public static final int RESOURCE_BANNER = 3;

    private TriggerType() {
    }

    public static List<String> getTypes() {
        return Collections.unmodifiableList(Arrays.asList(PAGE_ENTER, BEHAVIOR, COMMON_REFRESH, MARKETING, SIGNALING));
    }

    /** Resource types a page-enter trigger looks at. */
    public static List<Integer> getPageType() {
        return Collections.unmodifiableList(Arrays.asList(RESOURCE_PENDANT, RESOURCE_POPUP, RESOURCE_BANNER));
    }

    /** Resource types a refresh trigger looks at. */
    public static List<Integer> getResourceTypes() {
        return Collections.unmodifiableList(Arrays.asList(RESOURCE_PENDANT, RESOURCE_POPUP, RESOURCE_BANNER));
    }
}
