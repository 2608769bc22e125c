package bridge;

import android.app.Application;

/**
 * Early picture setup while the application attaches: keeps the application for image work that
 * runs before the image manager (ImageInitTask) is up.
 */
public final class PictureController {
    private static Application application;

    private PictureController() {}

    public static void init(Application app) {
        application = app;
    }
}
