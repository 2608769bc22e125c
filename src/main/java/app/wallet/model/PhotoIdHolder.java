/*
 * Read-only access to a model's photo id as a long.
 */
package app.wallet.model;

public interface PhotoIdHolder {
  long getPhotoId();
}
