package app.viewhandler;

/**
 * The view handler a hybrid page gets when its host installs none: the engine's own views are
 * used unchanged.
 */
public class DefaultViewHandler {
}
