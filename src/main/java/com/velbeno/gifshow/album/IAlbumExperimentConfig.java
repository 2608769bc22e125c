package com.velbeno.gifshow.album;

/**
 * Switches the album reads to choose experiment behaviour. Java twin of the Kotlin declaration, in
 * the form its implementers (which override the methods) and readers (which use property access)
 * both compile against.
 */
public interface IAlbumExperimentConfig {
    /** true: the next button is always shown. */
    boolean isNextButtonAlwaysShow();

    /** true: the preview opens and closes without the shared-element animation. */
    default boolean enableSkipEnterOrExitPreviewAnimator() {
        return false;
    }

    /** true: the album tabs use the v2 layout with bold titles. */
    default boolean albumTabFontUiOpt() {
        return false;
    }
}
