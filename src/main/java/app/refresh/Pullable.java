package app.refresh;

import app.bowl.component2.ConfigHolder;

/**
 * An pullable item.
 */
public interface Pullable extends ConfigHolder {

    /**
     * Whether view can pull.
     *
     * @return True if the view can pull, otherwise false.
     */
    boolean canPull();
}
