package app.pipeline;

import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;

/**
 * The process's image pipeline factory under its short names: {@link #m()} is the factory and
 * {@link #j()} the image pipeline it built. Fresco must be initialized first.
 */
public final class n_2 {

    private static final n_2 INSTANCE = new n_2();

    private n_2() {
    }

    /** The factory of the process. */
    public static n_2 m() {
        return INSTANCE;
    }

    /** The image pipeline of the process. */
    public ImagePipeline j() {
        return ImagePipelineFactory.getInstance().getImagePipeline();
    }
}
