// React-Native image's drawee holder (outside code): the image pipeline's DraweeHolder, holding a hierarchy and its controller for views that are not drawee views.
package imageholder;

import com.facebook.drawee.interfaces.DraweeHierarchy;
import com.facebook.drawee.view.DraweeHolder;

/** A DraweeHolder of hierarchy type DH. */
public class ImageHolder<DH extends DraweeHierarchy> extends DraweeHolder<DH> {
    public ImageHolder(DH hierarchy) {
        super(hierarchy);
    }
}
