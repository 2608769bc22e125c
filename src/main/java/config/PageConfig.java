package config;

/** A page whose content can be loaded again, e.g. by a retry button. */
public interface PageConfig {

    void refresh();
}
