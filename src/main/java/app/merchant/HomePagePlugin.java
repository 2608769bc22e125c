package app.merchant;

/** The home page module as other modules see it. */
public interface HomePagePlugin {

    /** Reloads the data of the home page. */
    void refresh();
}
