package drawable;

/**
 * The controller an image request builder produces: it loads the request's image into the view it
 * is attached to. Builders also take one as the listener of the request.
 */
public interface ImageController extends com.facebook.drawee.interfaces.DraweeController {
}
