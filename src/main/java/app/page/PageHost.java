package app.page;

/**
 * A screen hosting a React Native page, as the runtime's host delegate sees it; the same contract
 * as {@link page.PageHost}, so degrade handling can close it.
 */
public interface PageHost extends page.PageHost {
}
