/*
 * An AttrSource that also exposes the ShapeDelegate that SelectShapeDispatcher forwards attributes
 * to.
 */
package ui.selector;

import attr.AttrReader;
import attr.AttrSource;

public interface SelectShapeHost extends AttrSource {
    @Override
    void applyAttrs(AttrReader... attrs);

    ShapeDelegate getSelectShapeDelegate();
}
