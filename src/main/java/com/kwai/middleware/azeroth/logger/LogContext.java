/*
 * Immutable description of the page an event belongs to: activity, entry tag, identity, page, page
 * type, category, params and the coPage flag. builder() presets identity, entry tag, params and
 * page type to empty strings, category to APP and coPage to false, leaving page and activity
 * unset. A context is finished with build(activity). That call attaches the activity, fills an
 * empty identity from the page type, and runs Preconditions2.checkIdentityAndEntryTag on the
 * result.
 */
package com.kwai.middleware.azeroth.logger;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import util.Preconditions2;

@AutoValue
public abstract class LogContext {

  @Nullable
  public abstract Activity getActivity();

  public abstract String getEntryTag();

  public abstract String getIdentity();

  public abstract boolean isCoPage();

  @Nullable
  public abstract String getPageType();

  @Nullable
  public abstract String getPage();

  @Nullable
  public abstract String getCategory();

  @Nullable
  public abstract String getParams();

  public abstract LogContextBuilder toBuilder();

  public static LogContextBuilder builder() {
    Object result = PatchProxy.apply(null, null, LogContext.class, "1");
    if (result != PatchProxyResult.class) {
      return (LogContextBuilder) result;
    }

    return new AutoValue_LogContext.Builder()
        .setIdentity("")
        .setCategory("APP")
        .setEntryTag("")
        .setParams("")
        .setPageType("")
        .setCoPage(false);
  }

  @AutoValue.Builder
  public abstract static class LogContextBuilder {
    public abstract LogContextBuilder setEntryTag(String entryTag);
    public abstract LogContextBuilder setIdentity(String identity);
    public abstract LogContextBuilder setPageType(@Nullable String pageType);
    public abstract LogContextBuilder setCoPage(boolean coPage);
    public abstract LogContextBuilder setCategory(@Nullable String category);
    public abstract LogContextBuilder setParams(@Nullable String params);
    public abstract LogContextBuilder setPage(String page);
    public abstract LogContextBuilder setActivity(@Nullable Activity activity);

    public abstract LogContext autoBuild();

    /**
     * Builder getters that let build(activity) read the values set so far.
     */
    public abstract String getIdentity();
    public abstract String getPageType();
    public LogContext build(@Nullable Activity activity) {
      Object result = PatchProxy.applyOneRefs(activity, this, LogContextBuilder.class, "2");
      if (result != PatchProxyResult.class) {
        return (LogContext) result;
      }

      // The activity is set here rather than by callers, so build(activity) is the finishing call;
      // autoBuild alone leaves the activity null.
      setActivity(activity);
      // An empty identity falls back to the builder's page type.
      if (TextUtils.isEmpty(getIdentity())) {
        setIdentity(getPageType());
      }
      LogContext logContext = autoBuild();
      // The check runs on the built values, so it sees the identity after the page-type fallback:
      // identity "" with pageType "web" reaches it as identity web.
      Preconditions2.checkIdentityAndEntryTag(logContext.getIdentity(), logContext.getEntryTag());
      return logContext;
    }
  }
}
