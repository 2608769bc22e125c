/*
 * Abstract value type naming a page by name, identity and an Activity hash, built through
 * PageTagBuilder. build() fills a missing identity from the name, creates the value with
 * autoBuild(), and reports the name and identity to TaskLogger before returning.
 */
package app.evmero.api;

import android.app.Activity;
import android.text.TextUtils;

import com.google.auto.value.AutoValue;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import logger.TaskLogger;

@AutoValue
public abstract class PageTag {
  public abstract String getPageName();

  public abstract String getPageIdentity();

  public abstract Integer getActivityHash();

  public static PageTag.PageTagBuilder builder() {
    Object result = PatchProxy.apply(null, null, PageTag.class, "1");
    if (result != PatchProxyResult.class) {
        return (PageTag.PageTagBuilder) result;
    }
    // Presets pageIdentity to an empty string. This lets getPageIdentity() in build() return
    // instead of throwing, and build() then replaces the empty value with the page name.
    return new AutoValuePageTag.AutoValuePageTagBuilder().setPageIdentity("");
  }

  public abstract PageTag.PageTagBuilder toBuilder();

  @AutoValue.Builder
  public abstract static class PageTagBuilder {

    public abstract String getPageIdentity();
    public abstract String getPageName();
    public abstract PageTag.PageTagBuilder setPageIdentity(String pageIdentity);
    public abstract PageTag.PageTagBuilder setPageName(String pageName);
    public abstract PageTag.PageTagBuilder setActivityHash(Integer activityHash);

    /**
     * Ends the builder chain: it stores activity.hashCode() as the activity hash and then calls
     * build(), so pageName must already be set.
     */
    public PageTag setActivity(Activity activity) {
      Object result = PatchProxy.applyOneRefs(activity, this, PageTagBuilder.class, "2");
      if (result != PatchProxyResult.class) {
          return (PageTag) result;
      }
      setActivityHash(activity.hashCode());
      return build();
    }

    public abstract PageTag autoBuild();

    public PageTag build() {
      Object result = PatchProxy.apply(null, this, PageTagBuilder.class, "3");
      if (result != PatchProxyResult.class) {
          return (PageTag) result;
      }
      // TextUtils.isEmpty is true for null or empty strings. For example, setPageName("home") with
      // no identity set yields pageIdentity "home".
      if (TextUtils.isEmpty(getPageIdentity())) {
        setPageIdentity(getPageName());
      }
      PageTag pageTag = autoBuild();
      TaskLogger.logPageTag(pageTag.getPageName(), pageTag.getPageIdentity());
      return pageTag;
    }
  }
}
