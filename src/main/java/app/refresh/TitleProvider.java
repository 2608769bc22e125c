package app.refresh;

import app.bowl.component2.ConfigHolder;

/**
 * Provides page title.
 */
public interface TitleProvider extends ConfigHolder {

    /**
     * @return The title
     */
    String getTitle();
}
