package com.kuaishou.pagedy.container.showactionn;

/**
 * The page container's name for the related-view callbacks; they are the dynamic container's
 * {@link com.kuaishou.evroza.container.showactionn.RelatedViewListener}, so one listener serves
 * both containers.
 */
public interface RelatedViewListener extends com.kuaishou.evroza.container.showactionn.RelatedViewListener {
}
