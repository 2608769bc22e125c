/*
 * Concrete immutable PageTag holding a page name, a page identity and an Integer activity hash,
 * with value-based equals, hashCode and toString and a nested builder. The builder keeps each
 * property null until it is set, rejects null in its setters and throws from its getters while a
 * property is unset. autoBuild() creates the value only when all three properties are present.
 * Every method first consults PatchProxy and returns that result instead of running its body,
 * unless PatchProxy returns the PatchProxyResult.class marker.
 */
package app.evmero.api;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public final class AutoValuePageTag extends PageTag {
  public final String pageName;
  public final String pageIdentity;
  public final Integer activityHash;
  /**
   * Stores the arguments as given, without null checks. The builder's autoBuild() is the path that
   * guarantees all three are non-null.
   */
  public AutoValuePageTag(
      String pageName,
      String pageIdentity,
      Integer activityHash) {
    this.pageName = pageName;
    this.pageIdentity = pageIdentity;
    this.activityHash = activityHash;
  }
  @Override
  public String getPageName() {
    return pageName;
  }
  @Override
  public String getPageIdentity() {
    return pageIdentity;
  }
  @Override
  public Integer getActivityHash() {
    return activityHash;
  }
  @Override
  public String toString() {
    Object result = PatchProxy.apply(null, this, AutoValuePageTag.class, "1");
    if (result != PatchProxyResult.class) {
        return (String) result;
    }
    return "PageTag{"
        + "pageName=" + pageName + ", "
        + "pageIdentity=" + pageIdentity + ", "
        + "activityHash=" + activityHash
        + "}";
  }
  @Override
  public boolean equals(Object o) {
    Object result = PatchProxy.applyOneRefs(o, this, AutoValuePageTag.class, "2");
    if (result != PatchProxyResult.class) {
        return (Boolean) result;
    }
    if (o == this) {
      return true;
    }
    if (o instanceof PageTag) {
      PageTag that = (PageTag) o;
      // Compares against any PageTag through its getters. activityHash is an Integer, so it is
      // compared with equals, not by reference: two tags carrying the same activity hash match
      // even when the Integer objects differ.
      return (this.pageName.equals(that.getPageName()))
           && (this.pageIdentity.equals(that.getPageIdentity()))
           && (this.activityHash.equals(that.getActivityHash()));
    }
    return false;
  }
  @Override
  public int hashCode() {
    Object result = PatchProxy.apply(null, this, AutoValuePageTag.class, "3");
    if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
    }
    // Folds the three hashes in the same order as equals: h = 1000003, XOR the pageName hash,
    // multiply by 1000003 (wrapping on int overflow), XOR the pageIdentity hash, multiply by
    // 1000003, XOR the activityHash hash.
    int h = 1;
    h *= 1000003;
    h ^= this.pageName.hashCode();
    h *= 1000003;
    h ^= this.pageIdentity.hashCode();
    h *= 1000003;
    h ^= this.activityHash.hashCode();
    return h;
  }
  @Override
  public PageTag.PageTagBuilder toBuilder() {
    Object result = PatchProxy.apply(null, this, AutoValuePageTag.class, "4");
    if (result != PatchProxyResult.class) {
        return (PageTag.PageTagBuilder) result;
    }
    return new AutoValuePageTag.AutoValuePageTagBuilder(this);
  }
  public static final class AutoValuePageTagBuilder extends PageTag.PageTagBuilder {
    public String pageName;
    public String pageIdentity;
    public Integer activityHash;
    public AutoValuePageTagBuilder() {
    }
    /**
     * Copies all three values from any PageTag through its getters. A tag made by autoBuild has
     * all three set, so the copied builder can build again with no further setters.
     */
    public AutoValuePageTagBuilder(PageTag source) {
      this.pageName = source.getPageName();
      this.pageIdentity = source.getPageIdentity();
      this.activityHash = source.getActivityHash();
    }
    @Override
    public PageTag.PageTagBuilder setPageName(String pageName) {
      Object result = PatchProxy.applyOneRefs(pageName, this, AutoValuePageTagBuilder.class, "1");
      if (result != PatchProxyResult.class) {
          return (PageTag.PageTagBuilder) result;
      }
      if (pageName == null) {
        throw new NullPointerException("Null pageName");
      }
      this.pageName = pageName;
      return this;
    }
    @Override
    public String getPageName() {
      Object result = PatchProxy.apply(null, this, AutoValuePageTagBuilder.class, "2");
      if (result != PatchProxyResult.class) {
          return (String) result;
      }
      // Builder getters throw IllegalStateException while the property is still null.
      // PageTag.build() reads pageName through this getter when no identity is set.
      if (pageName == null) {
        throw new IllegalStateException("Property \"pageName\" has not been set");
      }
      return pageName;
    }
    @Override
    public PageTag.PageTagBuilder setPageIdentity(String pageIdentity) {
      Object result = PatchProxy.applyOneRefs(pageIdentity, this, AutoValuePageTagBuilder.class, "3");
      if (result != PatchProxyResult.class) {
          return (PageTag.PageTagBuilder) result;
      }
      if (pageIdentity == null) {
        throw new NullPointerException("Null pageIdentity");
      }
      this.pageIdentity = pageIdentity;
      return this;
    }
    @Override
    public String getPageIdentity() {
      Object result = PatchProxy.apply(null, this, AutoValuePageTagBuilder.class, "4");
      if (result != PatchProxyResult.class) {
          return (String) result;
      }
      if (pageIdentity == null) {
        throw new IllegalStateException("Property \"pageIdentity\" has not been set");
      }
      return pageIdentity;
    }
    @Override
    public PageTag.PageTagBuilder setActivityHash(Integer activityHash) {
      Object result = PatchProxy.applyOneRefs(activityHash, this, AutoValuePageTagBuilder.class, "5");
      if (result != PatchProxyResult.class) {
          return (PageTag.PageTagBuilder) result;
      }
      if (activityHash == null) {
        throw new NullPointerException("Null activityHash");
      }
      this.activityHash = activityHash;
      return this;
    }
    @Override
    public PageTag autoBuild() {
      Object result = PatchProxy.apply(null, this, AutoValuePageTagBuilder.class, "6");
      if (result != PatchProxyResult.class) {
          return (PageTag) result;
      }
      // Lists every missing property, so one failure reports all gaps. For example, leaving only
      // activityHash unset gives "Missing required properties: activityHash".
      String missing = "";
      if (pageName == null) {
        missing += " pageName";
      }
      if (pageIdentity == null) {
        missing += " pageIdentity";
      }
      if (activityHash == null) {
        missing += " activityHash";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValuePageTag(
          this.pageName,
          this.pageIdentity,
          this.activityHash);
    }
  }
}
