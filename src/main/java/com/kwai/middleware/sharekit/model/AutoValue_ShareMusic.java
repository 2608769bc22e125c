/*
 * Immutable music reference made of a URL string and an integer duration, with value-based
 * equality, hashing and a readable string form. The nested Builder enforces both properties:
 * setUrl rejects null, getUrl throws until a URL is set, and build fails if either property is
 * missing. toBuilder copies an instance back into a Builder, so a modified copy can be built.
 */
package com.kwai.middleware.sharekit.model;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Objects;

public final class AutoValue_ShareMusic extends ShareMusic {

  public static final long serialVersionUID = -7533922559302513487L;

  public final String url;

  public final int duration;

  /**
   * No null check here; equals and hashCode call methods on url, so a direct caller must pass a
   * non-null URL.
   */
  public AutoValue_ShareMusic(String url, int duration) {
    this.url = url;
    this.duration = duration;
  }

  @Override
  public String url() {
    return url;
  }

  @Override
  public int duration() {
    return duration;
  }

  @Override
  public String toString() {
    // A PatchProxy result other than the PatchProxyResult class replaces the body, here and in the
    // later methods with the same check.
    Object applyResult = PatchProxy.apply(null, this, AutoValue_ShareMusic.class, "1");
    if (applyResult != PatchProxyResult.class) {
      return (String) applyResult;
    }
    return "ShareMusic{"
        + "url=" + url + ", "
        + "duration=" + duration
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    Object applyResult = PatchProxy.applyOneRefs(o, this, AutoValue_ShareMusic.class, "2");
    if (applyResult != PatchProxyResult.class) {
      return (Boolean) applyResult;
    }
    if (o == this) {
      return true;
    }
    // Matches any ShareMusic through its accessors, so instances of different implementations with
    // an equal url and duration compare equal.
    if (o instanceof ShareMusic) {
      ShareMusic that = (ShareMusic) o;
      return (this.url.equals(that.url()))
           && (this.duration == that.duration());
    }
    return false;
  }

  @Override
  public int hashCode() {
    Object applyResult = PatchProxy.apply(null, this, AutoValue_ShareMusic.class, "3");
    if (applyResult != PatchProxyResult.class) {
      return ((Number) applyResult).intValue();
    }
    // Multiply-by-1000003-then-XOR over url and duration, with int overflow wrapping; a url hash
    // of 7 and a duration of 30 give ((1000003 ^ 7) * 1000003) ^ 30.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= url.hashCode();
    h$ *= 1000003;
    h$ ^= duration;
    return h$;
  }

  @Override
  public ShareMusicBuilder toBuilder() {
    Object applyResult = PatchProxy.apply(null, this, AutoValue_ShareMusic.class, "4");
    if (applyResult != PatchProxyResult.class) {
      return (ShareMusicBuilder) applyResult;
    }
    return new Builder(this);
  }

  public static final class Builder extends ShareMusicBuilder {
    public String url;
    /**
     * Boxed so that null marks duration as never set, which build reports as missing.
     */
    public Integer duration;
    public Builder() {
    }
    public Builder(ShareMusic source) {
      this.url = source.url();
      this.duration = source.duration();
    }
    @Override
    public ShareMusicBuilder setUrl(String url) {
      Object applyResult = PatchProxy.applyOneRefs(url, this, Builder.class, "1");
      if (applyResult != PatchProxyResult.class) {
        return (ShareMusicBuilder) applyResult;
      }
      Objects.requireNonNull(url, "Null url");
      this.url = url;
      return this;
    }
    @Override
    public String getUrl() {
      Object applyResult = PatchProxy.apply(null, this, Builder.class, "2");
      if (applyResult != PatchProxyResult.class) {
        return (String) applyResult;
      }
      if (url == null) {
        throw new IllegalStateException("Property \"url\" has not been set");
      }
      return url;
    }
    @Override
    public ShareMusicBuilder setDuration(int duration) {
      // The hook is tried only when PatchProxy.isSupport reports one for Builder; otherwise the
      // value is stored directly.
      if (PatchProxy.isSupport(Builder.class)) {
        Object applyResult = PatchProxy.applyOneRefs(duration, this, Builder.class, "3");
        if (applyResult != PatchProxyResult.class) {
          return (ShareMusicBuilder) applyResult;
        }
      }
      this.duration = duration;
      return this;
    }
    @Override
    public ShareMusic build() {
      Object applyResult = PatchProxy.apply(null, this, Builder.class, "4");
      if (applyResult != PatchProxyResult.class) {
        return (ShareMusic) applyResult;
      }
      // Collects every missing property before throwing; with nothing set, the message reads
      // "Missing required properties: url duration".
      String missing = "";
      if (url == null) {
        missing += " url";
      }
      if (duration == null) {
        missing += " duration";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ShareMusic(
          this.url,
          this.duration);
    }
  }

}
