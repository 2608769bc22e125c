package drawee;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;

/**
 * The controller-builder view of a drawee image request chain: where the image comes from, who
 * listens, which controller it replaces, and the controller it builds.
 */
public interface DraweeControllerBuilder {

    DraweeControllerBuilder setUri(@Nullable Uri uri);

    DraweeControllerBuilder setOldController(@Nullable DraweeController oldController);

    DraweeControllerBuilder setControllerListener(@Nullable ControllerListener controllerListener);

    DraweeControllerBuilder setAutoPlayAnimations(boolean enabled);

    <C extends DraweeController & drawable.ImageController> C build();
}
