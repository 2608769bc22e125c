/*
 * Extends Fresco's BaseControllerListener with an abstract onDone hook for subclasses.
 */
package app.image2;

import com.facebook.drawee.controller.BaseControllerListener;

public abstract class AbstractImageListener<INFO> extends BaseControllerListener<INFO> {
    public abstract void onDone();
}
