package resource;

import emotion.resource.ImageLoader2;

/**
 * Supplies images for emoji codes that the built-in emoji set does not know: isAvailable answers
 * whether a code can be loaded, loadBitmap loads it.
 */
public interface EmojiImageLoader extends ImageLoader2 {
}
