/*
 * Lets a model expose and store a photo id as a long, through a getter and setter.
 */
package app.wallet.model;

public interface DecryptablePhoto {
  long getDecryptionPhotoId();

  void setDecryptionPhotoId(long decryptionPhotoId);
}
