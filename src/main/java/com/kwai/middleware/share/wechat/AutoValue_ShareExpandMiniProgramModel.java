/*
 * An immutable value that holds a mini program user name, an optional path, a share-ticket flag
 * and a type, together with the builder that creates it. The Builder keeps boxed fields, so null
 * means a value is not yet set. buildModel checks the required fields and passes them to the
 * constructor, and toBuilder copies an instance back into a fresh Builder for editing. equals,
 * hashCode and toString all use the same four values, and path is the only one allowed to be null.
 * Most methods first take a PatchProxy result when one is supplied.
 */
package com.kwai.middleware.share.wechat;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public final class AutoValue_ShareExpandMiniProgramModel extends ShareExpandMiniProgramModel {

  /**
   * Matches the value declared in ShareExpandMiniProgramModel.
   */
  public static final long serialVersionUID = 7240277354210764406L;

  public final String userName;
  public final String path;
  public final boolean withShareTicket;
  public final int type;

  /**
   * The constructor does no checks. buildModel is what guarantees userName is non-null, which
   * equals and hashCode both dereference.
   */
  public AutoValue_ShareExpandMiniProgramModel(String userName, @Nullable String path, boolean withShareTicket, int type) {
    this.userName = userName;
    this.path = path;
    this.withShareTicket = withShareTicket;
    this.type = type;
  }

  @Override
  public boolean equals(Object o) {
    Object result = PatchProxy.applyOneRefs(o, this, AutoValue_ShareExpandMiniProgramModel.class, "2");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    if (o == this) {
      return true;
    }
    // Accepts any ShareExpandMiniProgramModel, not just this class, and compares through its
    // accessors, with path compared null-safely.
    if (o instanceof ShareExpandMiniProgramModel) {
      ShareExpandMiniProgramModel that = (ShareExpandMiniProgramModel) o;
      return this.userName.equals(that.userName())
          && (this.path == null ? that.path() == null : this.path.equals(that.path()))
          && this.withShareTicket == that.withShareTicket()
          && this.type == that.type();
    }
    return false;
  }

  @Override
  public int hashCode() {
    Object result = PatchProxy.apply(null, this, AutoValue_ShareExpandMiniProgramModel.class, "3");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // Multiply-then-xor over the four fields in a fixed order: h starts at 1, becomes 1000003, is
    // xored with userName's hash, and so on. The flag maps to 1231 or 1237 as Boolean.hashCode
    // does, and a null path contributes 0.
    int h = 1;
    h *= 1000003;
    h ^= userName.hashCode();
    h *= 1000003;
    h ^= (path == null) ? 0 : path.hashCode();
    h *= 1000003;
    h ^= withShareTicket ? 1231 : 1237;
    h *= 1000003;
    h ^= type;
    return h;
  }

  @Override
  @Nullable
  public String path() {
    return path;
  }

  @Override
  public ShareExpandMiniProgramModel.Builder toBuilder() {
    Object result = PatchProxy.apply(null, this, AutoValue_ShareExpandMiniProgramModel.class, "4");
    if (result != PatchProxyResult.class) {
      return (ShareExpandMiniProgramModel.Builder) result;
    }
    // Copies the current values into a new Builder, so edits made through it never change this
    // instance.
    return new Builder(this);
  }

  @Override
  public String toString() {
    Object result = PatchProxy.apply(null, this, AutoValue_ShareExpandMiniProgramModel.class, "1");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    return "ShareExpandMiniProgramModel{userName=" + userName + ", path=" + path + ", withShareTicket="
        + withShareTicket + ", type=" + type + "}";
  }

  @Override
  public int type() {
    return type;
  }

  @Override
  public String userName() {
    return userName;
  }

  @Override
  public boolean withShareTicket() {
    return withShareTicket;
  }

  public static final class Builder extends ShareExpandMiniProgramModel.Builder {
    public String userName;
    public String path;
    /**
     * Boxed so that null marks an unset value. The copy constructor fills all four from the
     * source, though path may still be null.
     */
    public Boolean withShareTicket;
    public Integer type;

    public Builder() {
    }

    public Builder(ShareExpandMiniProgramModel source) {
      this.userName = source.userName();
      this.path = source.path();
      this.withShareTicket = source.withShareTicket();
      this.type = source.type();
    }

    @Override
    public ShareExpandMiniProgramModel.Builder userName2(String userName) {
      Object result = PatchProxy.applyOneRefs(userName, this, Builder.class, "1");
      if (result != PatchProxyResult.class) {
        return (ShareExpandMiniProgramModel.Builder) result;
      }
      // Rejects null at once, so the userName check in buildModel only catches a builder whose
      // setter was never called.
      if (userName == null) {
        throw new NullPointerException("Null userName");
      }
      this.userName = userName;
      return this;
    }

    @Override
    public ShareExpandMiniProgramModel.Builder path2(@Nullable String path) {
      this.path = path;
      return this;
    }

    @Override
    public ShareExpandMiniProgramModel.Builder withShareTicket2(boolean withShareTicket) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy.applyOneRefs(withShareTicket, this, Builder.class, "2");
        if (result != PatchProxyResult.class) {
          return (ShareExpandMiniProgramModel.Builder) result;
        }
      }
      this.withShareTicket = withShareTicket;
      return this;
    }

    @Override
    public ShareExpandMiniProgramModel.Builder type2(int type) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy.applyOneRefs(type, this, Builder.class, "3");
        if (result != PatchProxyResult.class) {
          return (ShareExpandMiniProgramModel.Builder) result;
        }
      }
      this.type = type;
      return this;
    }

    @Override
    public ShareExpandMiniProgramModel buildModel() {
      Object result = PatchProxy.apply(null, this, Builder.class, "4");
      if (result != PatchProxyResult.class) {
        return (ShareExpandMiniProgramModel) result;
      }
      // Collects every missing required name before throwing. For example, a builder with only
      // path set fails with "Missing required properties: userName withShareTicket type". path is
      // optional and may stay null.
      String missing = "";
      if (this.userName == null) {
        missing += " userName";
      }
      if (this.withShareTicket == null) {
        missing += " withShareTicket";
      }
      if (this.type == null) {
        missing += " type";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ShareExpandMiniProgramModel(
          this.userName,
          this.path,
          this.withShareTicket,
          this.type);
    }

  }

}
