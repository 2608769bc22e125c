/*
 * Immutable value pairing a local video file with an integer duration, with value-based equality,
 * hashing and a readable string form. The nested Builder is where required properties are
 * enforced: setFile rejects null, and build refuses to create an instance until both file and
 * duration are set. toBuilder copies an existing value back into a Builder, so a changed copy can
 * be built.
 */
package com.kwai.middleware.sharekit.model;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.File;
import java.util.Objects;

public final class AutoValue_ShareLocalVideo extends ShareLocalVideo {

  public static final long serialVersionUID = 1510839921898640645L;

  public final File file;

  public final int duration;

  /**
   * Stores the arguments without checks; equals and hashCode call methods on file, so any caller
   * using this constructor directly must pass a non-null file.
   */
  public AutoValue_ShareLocalVideo(File file, int duration) {
    this.file = file;
    this.duration = duration;
  }

  @Override
  public File file() {
    return file;
  }

  @Override
  public int duration() {
    return duration;
  }

  @Override
  public String toString() {
    // If the PatchProxy call returns anything other than the PatchProxyResult class, that value
    // replaces the body. Every check of this shape below works the same way.
    Object applyResult = PatchProxy.apply(null, this, AutoValue_ShareLocalVideo.class, "1");
    if (applyResult != PatchProxyResult.class) {
      return (String) applyResult;
    }
    return "ShareLocalVideo{"
        + "file=" + file + ", "
        + "duration=" + duration
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    Object applyResult = PatchProxy.applyOneRefs(o, this, AutoValue_ShareLocalVideo.class, "2");
    if (applyResult != PatchProxyResult.class) {
      return (Boolean) applyResult;
    }
    if (o == this) {
      return true;
    }
    // Any ShareLocalVideo qualifies and is compared through its accessors, so another
    // implementation with an equal file and the same duration counts as equal.
    if (o instanceof ShareLocalVideo) {
      ShareLocalVideo that = (ShareLocalVideo) o;
      return (this.file.equals(that.file()))
           && (this.duration == that.duration());
    }
    return false;
  }

  @Override
  public int hashCode() {
    Object applyResult = PatchProxy.apply(null, this, AutoValue_ShareLocalVideo.class, "3");
    if (applyResult != PatchProxyResult.class) {
      return ((Number) applyResult).intValue();
    }
    // Each property in order is folded in by multiplying by 1000003 and XOR-ing its hash, with int
    // overflow wrapping; e.g. file hash 5 and duration 10 give ((1000003 ^ 5) * 1000003) ^ 10.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= file.hashCode();
    h$ *= 1000003;
    h$ ^= duration;
    return h$;
  }

  @Override
  public ShareLocalVideoBuilder toBuilder() {
    Object applyResult = PatchProxy.apply(null, this, AutoValue_ShareLocalVideo.class, "4");
    if (applyResult != PatchProxyResult.class) {
      return (ShareLocalVideoBuilder) applyResult;
    }
    return new Builder(this);
  }

  public static final class Builder extends ShareLocalVideoBuilder {
    public File file;
    /**
     * Boxed so that null can mean "not yet set", which build checks; the int setter can never
     * restore null.
     */
    public Integer duration;
    public Builder() {
    }
    public Builder(ShareLocalVideo source) {
      this.file = source.file();
      this.duration = source.duration();
    }
    @Override
    public ShareLocalVideoBuilder setFile(File file) {
      Object applyResult = PatchProxy.applyOneRefs(file, this, Builder.class, "1");
      if (applyResult != PatchProxyResult.class) {
        return (ShareLocalVideoBuilder) applyResult;
      }
      Objects.requireNonNull(file, "Null file");
      this.file = file;
      return this;
    }
    @Override
    public File getFile() {
      Object applyResult = PatchProxy.apply(null, this, Builder.class, "2");
      if (applyResult != PatchProxyResult.class) {
        return (File) applyResult;
      }
      if (file == null) {
        throw new IllegalStateException("Property \"file\" has not been set");
      }
      return file;
    }
    @Override
    public ShareLocalVideoBuilder setDuration(int duration) {
      // The hook is consulted only when PatchProxy.isSupport reports it for Builder; otherwise the
      // value is simply stored.
      if (PatchProxy.isSupport(Builder.class)) {
        Object applyResult = PatchProxy.applyOneRefs(duration, this, Builder.class, "3");
        if (applyResult != PatchProxyResult.class) {
          return (ShareLocalVideoBuilder) applyResult;
        }
      }
      this.duration = duration;
      return this;
    }
    @Override
    public ShareLocalVideo build() {
      Object applyResult = PatchProxy.apply(null, this, Builder.class, "4");
      if (applyResult != PatchProxyResult.class) {
        return (ShareLocalVideo) applyResult;
      }
      // Every unset property is appended, so a single exception lists them all; with neither set,
      // the message is "Missing required properties: file duration".
      String missing = "";
      if (file == null) {
        missing += " file";
      }
      if (duration == null) {
        missing += " duration";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ShareLocalVideo(
          this.file,
          this.duration);
    }
  }

}
