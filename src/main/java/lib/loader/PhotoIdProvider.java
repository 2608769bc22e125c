/*
 * Callback interface that supplies a photo id string when asked.
 */
package lib.loader;

public interface PhotoIdProvider {
    String getPhotoId();
}
