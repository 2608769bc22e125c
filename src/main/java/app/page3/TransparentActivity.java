package app.page3;

/**
 * Marks an activity whose window is transparent, so the page below it still shows; such an
 * activity counts as transparent without being registered by name.
 */
public interface TransparentActivity {
}
