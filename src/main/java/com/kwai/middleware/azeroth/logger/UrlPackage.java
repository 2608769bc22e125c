/*
 * Immutable ActivityHolder carrying identity, page, params and pageType strings, with value-style
 * equals, hashCode and toString written out by hand, plus a builder for copies and edits.
 * toBuilder seeds a UrlPackageBuilder from this instance. The builder's setters reject null, and
 * its build lists every field still null before creating a new UrlPackage. Each method first lets
 * PatchProxy supply a result, and uses its own body only on the PatchProxyResult.class sentinel.
 */
package com.kwai.middleware.azeroth.logger;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public final class UrlPackage extends ActivityHolder {
  public final String identity;
  public final String page;
  public final String params;
  public final String pageType;

  /**
   * Stores the values without null checks; equals and hashCode dereference each field, so callers
   * should pass non-null strings, as the builder enforces.
   */
  public UrlPackage(String identity, String page, String params, String pageType) {
    this.identity = identity;
    this.page = page;
    this.params = params;
    this.pageType = pageType;
  }

  @Override
  public String getIdentity() {
    return identity;
  }

  @Override
  public String getPage() {
    return page;
  }

  @Override
  public String getPageType() {
    return pageType;
  }

  @Override
  public String getParams() {
    return params;
  }

  @Override
  public boolean equals(Object o) {
    Object result = PatchProxy.applyOneRefs(o, this, UrlPackage.class, "2");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }

    if (o == this) {
      return true;
    }
    // Any ActivityHolder can compare equal, not just a UrlPackage, because the comparison goes
    // through the four getters; a holder of another subtype with the same four values is equal to
    // this one.
    if (o instanceof ActivityHolder) {
      ActivityHolder that = (ActivityHolder) o;
      return (this.identity.equals(that.getIdentity()))
           && (this.page.equals(that.getPage()))
           && (this.params.equals(that.getParams()))
           && (this.pageType.equals(that.getPageType()));
    }
    return false;
  }

  @Override
  public ActivityHolder.Builder toBuilder() {
    Object result = PatchProxy.apply(null, this, UrlPackage.class, "4");
    if (result != PatchProxyResult.class) {
      return (ActivityHolder.Builder) result;
    }

    return new UrlPackageBuilder(this);
  }

  @Override
  public int hashCode() {
    Object result = PatchProxy.apply(null, this, UrlPackage.class, "3");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }

    // Multiplies by 1000003 and XORs in each field's hash in turn, with int overflow wrapping.
    // Example: identity "a" (hash 97) gives 1 * 1000003 ^ 97 = 999970 before page is mixed in.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.identity.hashCode();
    h$ *= 1000003;
    h$ ^= this.page.hashCode();
    h$ *= 1000003;
    h$ ^= this.params.hashCode();
    h$ *= 1000003;
    h$ ^= this.pageType.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    Object result = PatchProxy.apply(null, this, UrlPackage.class, "1");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }

    // Null fields print as null, since string concatenation does not dereference them.
    return "UrlPackage{"
        + "identity=" + identity + ", "
        + "page=" + page + ", "
        + "params=" + params + ", "
        + "pageType=" + pageType
        + "}";
  }

  public static final class UrlPackageBuilder extends ActivityHolder.Builder {
    public String identity;
    public String page;
    public String params;
    public String pageType;
    /**
     * Leaves every field null; each must be set before build.
     */
    public UrlPackageBuilder() {
    }
    /**
     * Copies through the getters without null checks, so a null copied here is caught only by
     * build.
     */
    public UrlPackageBuilder(ActivityHolder source) {
      this.identity = source.getIdentity();
      this.page = source.getPage();
      this.params = source.getParams();
      this.pageType = source.getPageType();
    }
    @Override
    public ActivityHolder.Builder setIdentity(String identity) {
      Object result = PatchProxy.applyOneRefs(identity, this, UrlPackageBuilder.class, "1");
      if (result != PatchProxyResult.class) {
        return (ActivityHolder.Builder) result;
      }

      // Each setter throws NullPointerException naming the field, so null cannot enter through a
      // setter.
      if (identity == null) {
        throw new NullPointerException("Null identity");
      }
      this.identity = identity;
      return this;
    }
    @Override
    public ActivityHolder.Builder setPage(String page) {
      Object result = PatchProxy.applyOneRefs(page, this, UrlPackageBuilder.class, "2");
      if (result != PatchProxyResult.class) {
        return (ActivityHolder.Builder) result;
      }

      if (page == null) {
        throw new NullPointerException("Null page");
      }
      this.page = page;
      return this;
    }
    @Override
    public ActivityHolder.Builder setParams(String params) {
      Object result = PatchProxy.applyOneRefs(params, this, UrlPackageBuilder.class, "3");
      if (result != PatchProxyResult.class) {
        return (ActivityHolder.Builder) result;
      }

      if (params == null) {
        throw new NullPointerException("Null params");
      }
      this.params = params;
      return this;
    }
    @Override
    public ActivityHolder.Builder setPageType(String pageType) {
      Object result = PatchProxy.applyOneRefs(pageType, this, UrlPackageBuilder.class, "4");
      if (result != PatchProxyResult.class) {
        return (ActivityHolder.Builder) result;
      }

      if (pageType == null) {
        throw new NullPointerException("Null pageType");
      }
      this.pageType = pageType;
      return this;
    }
    @Override
    public ActivityHolder build() {
      Object result = PatchProxy.apply(null, this, UrlPackageBuilder.class, "5");
      if (result != PatchProxyResult.class) {
        return (ActivityHolder) result;
      }

      // Collects the names of all null fields before failing, each with a leading space. Example:
      // with only identity and page set, the message is "Missing required properties: params
      // pageType".
      String missing = "";
      if (this.identity == null) {
        missing += " identity";
      }
      if (this.page == null) {
        missing += " page";
      }
      if (this.params == null) {
        missing += " params";
      }
      if (this.pageType == null) {
        missing += " pageType";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new UrlPackage(
          this.identity,
          this.page,
          this.params,
          this.pageType);
    }
  }

}
