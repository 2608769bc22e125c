/*
 * Immutable share payload of text fields, a URL, two images, media metadata, an extra map and an
 * expand model, with null-aware value equality, hashing and string form. Only extraMap is
 * required: the Builder's setExtraMap rejects null and autoBuild throws while it is unset, whereas
 * every other property may stay null. toBuilder seeds a Builder from an existing message so that a
 * copy with some fields changed can be made. Methods that contain a PatchProxy check return the
 * hook's value whenever it is anything other than the PatchProxyResult class; otherwise they run
 * their own body.
 */
package com.kwai.middleware.sharekit.model;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Map;
import java.util.Objects;

import expand.ShareExpandModel;

public final class AutoValue_ShareMessage extends ShareMessage {

  public static final long serialVersionUID = -7406292672601737822L;

  public final String title;

  public final String subTitle;

  public final String webpageTitle;

  public final String shareUrl;

  public final ShareImage shareImage;

  public final ShareImage coverThumb;

  public final ShareMediaData mediaMetaData;

  public final Map<String, Object> extraMap;

  public final ShareExpandModel shareExpandModel;

  public AutoValue_ShareMessage(
      @Nullable String title,
      @Nullable String subTitle,
      @Nullable String webpageTitle,
      @Nullable String shareUrl,
      @Nullable ShareImage shareImage,
      @Nullable ShareImage coverThumb,
      @Nullable ShareMediaData mediaMetaData,
      Map<String, Object> extraMap,
      @Nullable ShareExpandModel shareExpandModel) {
    this.title = title;
    this.subTitle = subTitle;
    this.webpageTitle = webpageTitle;
    this.shareUrl = shareUrl;
    this.shareImage = shareImage;
    this.coverThumb = coverThumb;
    this.mediaMetaData = mediaMetaData;
    this.extraMap = extraMap;
    this.shareExpandModel = shareExpandModel;
  }

  @Nullable
  @Override
  public String title() {
    return title;
  }

  @Nullable
  @Override
  public String subTitle() {
    return subTitle;
  }

  @Nullable
  @Override
  public String webpageTitle() {
    return webpageTitle;
  }

  @Nullable
  @Override
  public String shareUrl() {
    return shareUrl;
  }

  @Nullable
  @Override
  public ShareImage shareImage() {
    return shareImage;
  }

  @Nullable
  @Override
  public ShareImage coverThumb() {
    return coverThumb;
  }

  @Nullable
  @Override
  public ShareMediaData mediaMetaData() {
    return mediaMetaData;
  }

  /**
   * Returns the stored map itself, so changes made through it show up in this message's equals,
   * hashCode and toString.
   */
  @Override
  public Map<String, Object> extraMap() {
    return extraMap;
  }

  @Nullable
  @Override
  public ShareExpandModel shareExpandModel() {
    return shareExpandModel;
  }

  @Override
  public String toString() {
    // Any result other than the PatchProxyResult class replaces the body, and every check of this
    // shape below behaves the same way.
    Object applyResult = PatchProxy.apply(null, this, AutoValue_ShareMessage.class, "1");
    if (applyResult != PatchProxyResult.class) {
      return (String) applyResult;
    }
    return "ShareMessage{"
        + "title=" + title + ", "
        + "subTitle=" + subTitle + ", "
        + "webpageTitle=" + webpageTitle + ", "
        + "shareUrl=" + shareUrl + ", "
        + "shareImage=" + shareImage + ", "
        + "coverThumb=" + coverThumb + ", "
        + "mediaMetaData=" + mediaMetaData + ", "
        + "extraMap=" + extraMap + ", "
        + "shareExpandModel=" + shareExpandModel
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    Object applyResult = PatchProxy.applyOneRefs(o, this, AutoValue_ShareMessage.class, "2");
    if (applyResult != PatchProxyResult.class) {
      return (Boolean) applyResult;
    }
    if (o == this) {
      return true;
    }
    // Any ShareMessage qualifies and is compared through its accessors. Each nullable property
    // matches when both sides are null or when equals agrees, while extraMap is compared directly.
    if (o instanceof ShareMessage) {
      ShareMessage that = (ShareMessage) o;
      return (this.title == null ? that.title() == null : this.title.equals(that.title()))
           && (this.subTitle == null ? that.subTitle() == null : this.subTitle.equals(that.subTitle()))
           && (this.webpageTitle == null ? that.webpageTitle() == null : this.webpageTitle.equals(that.webpageTitle()))
           && (this.shareUrl == null ? that.shareUrl() == null : this.shareUrl.equals(that.shareUrl()))
           && (this.shareImage == null ? that.shareImage() == null : this.shareImage.equals(that.shareImage()))
           && (this.coverThumb == null ? that.coverThumb() == null : this.coverThumb.equals(that.coverThumb()))
           && (this.mediaMetaData == null ? that.mediaMetaData() == null : this.mediaMetaData.equals(that.mediaMetaData()))
           && (this.extraMap.equals(that.extraMap()))
           && (this.shareExpandModel == null ? that.shareExpandModel() == null : this.shareExpandModel.equals(that.shareExpandModel()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    Object applyResult = PatchProxy.apply(null, this, AutoValue_ShareMessage.class, "3");
    if (applyResult != PatchProxyResult.class) {
      return ((Number) applyResult).intValue();
    }
    // Each property in declared order is folded in by multiplying by 1000003 and XOR-ing its hash,
    // with null counting as 0 and int overflow wrapping. For example, a message whose only set
    // property is an empty extraMap (hash 0) hashes to 1000003 raised to the ninth power,
    // truncated to int.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (title == null) ? 0 : title.hashCode();
    h$ *= 1000003;
    h$ ^= (subTitle == null) ? 0 : subTitle.hashCode();
    h$ *= 1000003;
    h$ ^= (webpageTitle == null) ? 0 : webpageTitle.hashCode();
    h$ *= 1000003;
    h$ ^= (shareUrl == null) ? 0 : shareUrl.hashCode();
    h$ *= 1000003;
    h$ ^= (shareImage == null) ? 0 : shareImage.hashCode();
    h$ *= 1000003;
    h$ ^= (coverThumb == null) ? 0 : coverThumb.hashCode();
    h$ *= 1000003;
    h$ ^= (mediaMetaData == null) ? 0 : mediaMetaData.hashCode();
    h$ *= 1000003;
    h$ ^= extraMap.hashCode();
    h$ *= 1000003;
    h$ ^= (shareExpandModel == null) ? 0 : shareExpandModel.hashCode();
    return h$;
  }

  @Override
  public ShareMessageBuilder toBuilder() {
    Object applyResult = PatchProxy.apply(null, this, AutoValue_ShareMessage.class, "4");
    if (applyResult != PatchProxyResult.class) {
      return (ShareMessageBuilder) applyResult;
    }
    // The returned Builder starts with all nine properties of this message, so only the ones being
    // changed need setting.
    return new Builder(this);
  }

  public static final class Builder extends ShareMessageBuilder {
    public String title;
    public String subTitle;
    public String webpageTitle;
    public String shareUrl;
    public ShareImage shareImage;
    public ShareImage coverThumb;
    public ShareMediaData mediaMetaData;
    /**
     * Null until set; autoBuild rejects the builder while this stays null.
     */
    public Map<String, Object> extraMap;
    public ShareExpandModel shareExpandModel;
    public Builder() {
    }
    /**
     * Copies every property by reference, so the extra map is the same object the source returns,
     * not a copy.
     */
    public Builder(ShareMessage source) {
      this.title = source.title();
      this.subTitle = source.subTitle();
      this.webpageTitle = source.webpageTitle();
      this.shareUrl = source.shareUrl();
      this.shareImage = source.shareImage();
      this.coverThumb = source.coverThumb();
      this.mediaMetaData = source.mediaMetaData();
      this.extraMap = source.extraMap();
      this.shareExpandModel = source.shareExpandModel();
    }
    /**
     * The setters for nullable properties have no hook and no check, so passing null clears a
     * value set earlier.
     */
    @Override
    public ShareMessageBuilder setTitle(@Nullable String title) {
      this.title = title;
      return this;
    }
    @Override
    public ShareMessageBuilder setSubTitle(@Nullable String subTitle) {
      this.subTitle = subTitle;
      return this;
    }
    @Override
    public ShareMessageBuilder setWebpageTitle(@Nullable String webpageTitle) {
      this.webpageTitle = webpageTitle;
      return this;
    }
    @Override
    public ShareMessageBuilder setShareUrl(@Nullable String shareUrl) {
      this.shareUrl = shareUrl;
      return this;
    }
    @Override
    public ShareMessageBuilder setShareImage(@Nullable ShareImage shareImage) {
      this.shareImage = shareImage;
      return this;
    }
    @Override
    public ShareMessageBuilder setCoverThumb(@Nullable ShareImage coverThumb) {
      this.coverThumb = coverThumb;
      return this;
    }
    @Override
    public ShareMessageBuilder setMediaMetaData(@Nullable ShareMediaData mediaMetaData) {
      this.mediaMetaData = mediaMetaData;
      return this;
    }
    @Override
    public ShareMessageBuilder setExtraMap(Map<String, Object> extraMap) {
      Object applyResult = PatchProxy.applyOneRefs(extraMap, this, Builder.class, "1");
      if (applyResult != PatchProxyResult.class) {
        return (ShareMessageBuilder) applyResult;
      }
      // A null map fails here with "Null extraMap" instead of surfacing only later at autoBuild.
      Objects.requireNonNull(extraMap, "Null extraMap");
      this.extraMap = extraMap;
      return this;
    }
    @Override
    public Map<String, Object> getExtraMap() {
      Object applyResult = PatchProxy.apply(null, this, Builder.class, "2");
      if (applyResult != PatchProxyResult.class) {
        return (Map<String, Object>) applyResult;
      }
      // Reading before setExtraMap throws rather than returning null, so callers can tell that the
      // map is still unset.
      if (extraMap == null) {
        throw new IllegalStateException("Property \"extraMap\" has not been set");
      }
      return extraMap;
    }
    @Override
    public ShareMessageBuilder setShareExpandModel(@Nullable ShareExpandModel shareExpandModel) {
      this.shareExpandModel = shareExpandModel;
      return this;
    }
    @Override
    public ShareMessage autoBuild() {
      Object applyResult = PatchProxy.apply(null, this, Builder.class, "3");
      if (applyResult != PatchProxyResult.class) {
        return (ShareMessage) applyResult;
      }
      // Only extraMap is required; with it unset, the message is "Missing required properties:
      // extraMap".
      String missing = "";
      if (extraMap == null) {
        missing += " extraMap";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ShareMessage(
          this.title,
          this.subTitle,
          this.webpageTitle,
          this.shareUrl,
          this.shareImage,
          this.coverThumb,
          this.mediaMetaData,
          this.extraMap,
          this.shareExpandModel);
    }
  }

}
