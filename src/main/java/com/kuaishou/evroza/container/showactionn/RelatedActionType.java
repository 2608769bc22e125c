/*
 * String values used both as relatedAction and as handler positions.
 */
package com.kuaishou.evroza.container.showactionn;

public @interface RelatedActionType {
    String BOTTOM = "bottom";
    String CEILING = "ceiling";
    String CHANNEL_SUSPENDING = "channelSuspending";
    String SUSPENDING = "suspending";
}
