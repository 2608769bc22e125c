package com.kwai.middleware.azeroth.logger;

/**
 * The URL package of a logged page: its identity, page name, page type and parameters.
 * {@link UrlPackage} is the one implementation; instances come from {@link #builder()}.
 */
public abstract class ActivityHolder {

  public abstract String getIdentity();

  public abstract String getPage();

  public abstract String getPageType();

  public abstract String getParams();

  public abstract Builder toBuilder();

  public static Builder builder() {
    return new UrlPackage.UrlPackageBuilder();
  }

  /** Sets the four values; build() rejects a package with any of them missing. */
  public abstract static class Builder {
    public abstract Builder setIdentity(String identity);

    public abstract Builder setPage(String page);

    public abstract Builder setParams(String params);

    public abstract Builder setPageType(String pageType);

    public abstract ActivityHolder build();
  }
}
