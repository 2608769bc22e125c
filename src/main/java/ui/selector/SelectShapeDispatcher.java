/*
 * Passes the first six AttrReader segments, in order, to the host's ShapeDelegate.applyShape;
 * fewer than six or a null delegate does nothing, and extra segments are ignored.
 */
package ui.selector;

import attr.AttrReader;

public final class SelectShapeDispatcher {
    public static void applySelectShape(SelectShapeHost host, AttrReader... segments) {
        if (segments.length < 6) {
            return;
        }

        if (host.getSelectShapeDelegate() != null) {
            host.getSelectShapeDelegate().applyShape(segments[0], segments[1], segments[2],
                    segments[3], segments[4], segments[5]);
        }
    }
}
