// Image SDK caller description (outside code): who requested an image, carried with the request for metrics.
package com.velbeno.image.callercontext;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.UUID;

/** Describes the caller of an image request: business tags, view and scene. Built with {@link Builder}. */
public class CallerContext {
    @Nullable public String biz;
    @Nullable public String mSubbiz;
    @Nullable public String bizType;
    @Nullable public String bizFt;
    @Nullable public String callerTag;
    @Nullable public String viewName;
    @Nullable public String photoId;
    @Nullable public String bundleId;
    @Nullable public Enum<?> scene;
    @Nullable public ImageSource imageSource;
    @Nullable public SubSolution subSolution;
    @NonNull public String callerClass = "";
    @Nullable private String mCallerName;
    @Nullable private String mCallerExtra;
    @Nullable private String mBizExtra;
    @NonNull private final String mRequestId = UUID.randomUUID().toString();

    @Nullable
    public String getCallerName() { return mCallerName; }

    @Nullable
    public String getCallerExtra() { return mCallerExtra; }

    @Nullable
    public String getBizExtra() { return mBizExtra; }

    @NonNull
    public String getRequestId() { return mRequestId; }

    public static Builder builder() { return new Builder(); }

    public static Builder newBuilder() { return new Builder(); }

    public static Builder defaultBuilder() { return new Builder(); }

    @Override
    public String toString() {
        return "CallerContext{biz=" + biz + ", bizType=" + bizType + ", caller=" + mCallerName
                + ", view=" + viewName + ", requestId=" + mRequestId + "}";
    }

    public static class Builder {
        private final CallerContext mContext = new CallerContext();

        public Builder setBiz(String biz) { mContext.biz = biz; return this; }
        public Builder setSubBiz(String subBiz) { mContext.mSubbiz = subBiz; return this; }
        public Builder setBizType(String bizType) { mContext.bizType = bizType; return this; }
        public Builder setBizFt(String bizFt) { mContext.bizFt = bizFt; return this; }
        public Builder setBizExtra(String extra) { mContext.mBizExtra = extra; return this; }
        public Builder setCaller(String caller) { mContext.mCallerName = caller; return this; }
        public Builder setCallerClass(String cls) { mContext.callerClass = cls == null ? "" : cls; return this; }
        public Builder setViewName(String viewName) { mContext.viewName = viewName; return this; }
        public Builder setPhotoId(String photoId) { mContext.photoId = photoId; return this; }
        public Builder setBundleId(String bundleId) { mContext.bundleId = bundleId; return this; }
        public Builder setScene(Enum<?> scene) { mContext.scene = scene; return this; }
        public Builder setImageSource(ImageSource source) { mContext.imageSource = source; return this; }
        public Builder setSubSolution(SubSolution subSolution) { mContext.subSolution = subSolution; return this; }

        public CallerContext build() { return mContext; }

        public CallerContext createContext() { return mContext; }
    }
}
