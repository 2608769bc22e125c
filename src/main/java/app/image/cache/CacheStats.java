/*
 * Mutable holder for a cache's entry count and size in bytes, with plain getters and setters and
 * no validation.
 */
package app.image.cache;

public class CacheStats {
  public int entryCount;

  public long sizeBytes;

  public int getEntryCount() {
    return entryCount;
  }

  public long getSizeBytes() {
    return sizeBytes;
  }

  public void setEntryCount(int entryCount) {
    this.entryCount = entryCount;
  }

  public void setSizeBytes(long sizeBytes) {
    this.sizeBytes = sizeBytes;
  }
}
