/*
 * Abstract value type for mini program share parameters, implemented by
 * AutoValue_ShareExpandMiniProgramModel. builder() returns that implementation's Builder. Calling
 * build() on it delegates to buildModel, which validates the fields and creates the instance.
 */
package com.kwai.middleware.share.wechat;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import share.ShareExpandModel;

@AutoValue
public abstract class ShareExpandMiniProgramModel implements ShareExpandModel, Serializable {

  public static final long serialVersionUID = 7240277354210764406L;

  public static Builder builder() {
    Object result = PatchProxy.apply(null, null, ShareExpandMiniProgramModel.class, "1");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    // Presets withShareTicket to false and type to RELEASE, so only userName must be set before
    // build succeeds.
    return new AutoValue_ShareExpandMiniProgramModel.Builder()
        .withShareTicket2(false)
        .type2(Type.RELEASE);
  }

  public abstract String userName();

  @Nullable
  public abstract String path();

  public abstract boolean withShareTicket();

  public abstract int type();

  public abstract Builder toBuilder();

  @AutoValue.Builder
  public static abstract class Builder {

    public abstract Builder userName2(String userName);

    public abstract Builder path2(@Nullable String path);

    public abstract Builder withShareTicket2(boolean withShareTicket);

    public abstract Builder type2(int type);

    public ShareExpandMiniProgramModel build() {
      Object result = PatchProxy.apply(null, this, Builder.class, "1");
      if (result != PatchProxyResult.class) {
        return (ShareExpandMiniProgramModel) result;
      }
      return buildModel();
    }

    public abstract ShareExpandMiniProgramModel buildModel();

  }

  /**
   * Source-retention int constants 0, 1 and 2 for type(). type2 takes any int, and the annotation
   * does not limit it at run time.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface Type {
    int RELEASE = 0;
    int TEST = 1;
    int PREVIEW = 2;
  }

}
