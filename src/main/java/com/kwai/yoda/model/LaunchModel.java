package com.kwai.yoda.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * How a web page is opened: its url and the look of the container (top bar, status bar, loading
 * view, bounce and slide-back behaviour). Style values set with a priority only replace a value
 * that was set with a lower or equal priority, so a page's own settings can win over defaults.
 */
public class LaunchModel extends LaunchModelInternal implements Serializable {
    private static final long serialVersionUID = 1L;

    private String url;
    private String title;
    private String bizId;
    private String projectId;
    private String dataStr;
    @Nullable
    private transient Map<String, Object> dataParams;
    private final ArrayList<String> hyIds = new ArrayList<>();
    private final HashMap<String, String> extraQueries = new HashMap<>();
    /** Style values by key, with the priority each was set with. */
    private final HashMap<String, String> styles = new HashMap<>();
    private final HashMap<String, Integer> priorities = new HashMap<>();
    private boolean enableLoading;
    private int retryCount;
    private long loadingTimeout;

    public LaunchModel() {
    }

    public LaunchModel(String url) {
        this.url = url;
    }

    // priority-ordered style values

    private void setStyle(String key, @Nullable Object value, int priority) {
        Integer current = priorities.get(key);
        if (current != null && current > priority) {
            return;
        }
        priorities.put(key, priority);
        if (value == null) {
            styles.remove(key);
        } else {
            styles.put(key, String.valueOf(value));
        }
    }

    @Nullable
    private String style(String key) {
        return styles.get(key);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBizId() {
        return bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getDataStr() {
        return dataStr;
    }

    public void setDataStr(String dataStr) {
        this.dataStr = dataStr;
    }

    public void setDataParams(@Nullable Map<String, Object> dataParams) {
        this.dataParams = dataParams;
    }

    @NonNull
    public List<String> getHyIds() {
        return hyIds;
    }

    /** Adds an offline package id to load the page from. */
    public void setHyId(@Nullable String hyId, int priority) {
        if (hyId != null && !hyId.isEmpty() && !hyIds.contains(hyId)) {
            hyIds.add(hyId);
        }
    }

    @NonNull
    public Map<String, String> getExtraQueries() {
        return extraQueries;
    }

    public String getTitleColor() {
        return style("titleColor");
    }

    public void setTitleColor(String color, int priority) {
        setStyle("titleColor", color, priority);
    }

    public String getTopBarBgColor() {
        return style("topBarBgColor");
    }

    public String getTopBarBorderColor() {
        return style("topBarBorderColor");
    }

    public void setTopBarBorderColor(String color, int priority) {
        setStyle("topBarBorderColor", color, priority);
    }

    /** "none" hides the top bar. */
    public String getTopBarPosition() {
        return style("topBarPosition");
    }

    public void setTopBarPosition(String position) {
        setStyle("topBarPosition", position, Integer.MAX_VALUE);
    }

    public void setTopBarPosition(String position, int priority) {
        setStyle("topBarPosition", position, priority);
    }

    /** "dark" or "light" status bar text. */
    public String getStatusBarColorType() {
        return style("statusBarColorType");
    }

    public void setStatusBarColorType(String type) {
        setStyle("statusBarColorType", type, Integer.MAX_VALUE);
    }

    public void setStatusBarColorType(String type, int priority) {
        setStyle("statusBarColorType", type, priority);
    }

    public String getWebViewBgColor() {
        return style("webViewBgColor");
    }

    public String getBounceStyle() {
        return style("bounceStyle");
    }

    public void setBounceStyle(String bounceStyle, int priority) {
        setStyle("bounceStyle", bounceStyle, priority);
    }

    public String getSlideBackBehavior() {
        return style("slideBackBehavior");
    }

    public void setSlideBackBehavior(String behavior, int priority) {
        setStyle("slideBackBehavior", behavior, priority);
    }

    public String getLayoutType() {
        return style("layoutType");
    }

    public void setLayoutType(String layoutType, int priority) {
        setStyle("layoutType", layoutType, priority);
    }

    public String getLoadingType() {
        return style("loadingType");
    }

    public void setLoadingType(String loadingType, int priority) {
        setStyle("loadingType", loadingType, priority);
    }

    public String getLoadingText() {
        return style("loadingText");
    }

    public void setLoadingText(@Nullable Object text, int priority) {
        setStyle("loadingText", text, priority);
    }

    public void setLoadingTextColor(@Nullable Object color, int priority) {
        setStyle("loadingTextColor", color, priority);
    }

    public void setLoadingBgColor(@Nullable Object color, int priority) {
        setStyle("loadingBgColor", color, priority);
    }

    public void setLoadingWidth(@Nullable Object width, int priority) {
        setStyle("loadingWidth", width, priority);
    }

    public void setLoadingHeight(@Nullable Object height, int priority) {
        setStyle("loadingHeight", height, priority);
    }

    public void setLoadingOffsetTop(@Nullable Object offsetTop, int priority) {
        setStyle("loadingOffsetTop", offsetTop, priority);
    }

    public String getLoadingTimeoutText() {
        return style("loadingTimeout");
    }

    public void setLoadingTimeout(@Nullable Object timeout, int priority) {
        setStyle("loadingTimeout", timeout, priority);
    }

    public boolean isEnableLoading() {
        return enableLoading;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public long getLoadingTimeout() {
        return loadingTimeout;
    }

    // Parcel form (not Parcelable, so intent extras take the Serializable path): the serialized model

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Parcelable.Creator<LaunchModel> CREATOR = new Parcelable.Creator<LaunchModel>() {
        @Override
        @SuppressWarnings("deprecation")
        public LaunchModel createFromParcel(Parcel in) {
            return (LaunchModel) in.readSerializable();
        }

        @Override
        public LaunchModel[] newArray(int size) {
            return new LaunchModel[size];
        }
    };

    /** Builds a model for a url; the short names are the ones older callers use. */
    public static class a_2 {
        protected final LaunchModel model;

        public a_2(String url) {
            model = new LaunchModel(url);
        }

        /** Top bar position; "none" hides it. */
        public a_2 S(String topBarPosition) {
            model.setTopBarPosition(topBarPosition);
            return this;
        }

        public a_2 setTopBarStyle(String topBarPosition) {
            return S(topBarPosition);
        }

        /** Pull-down bounce style; "none" turns it off. */
        public a_2 setBounceStyle(String bounceStyle) {
            model.setBounceStyle(bounceStyle, Integer.MAX_VALUE);
            return this;
        }

        /** Whether a loading view shows until the page is ready. */
        public a_2 setEnableLoading(boolean enableLoading) {
            model.enableLoading = enableLoading;
            return this;
        }

        /** Loading timeout in milliseconds. */
        public a_2 setLoadingTimeout(long timeoutMillis) {
            model.loadingTimeout = timeoutMillis;
            return this;
        }

        /** How often a failed load is retried. */
        public a_2 setRetryCount(int retryCount) {
            model.retryCount = retryCount;
            return this;
        }

        /** The loading view's theme. */
        public a_2 setLoadingType(String loadingType) {
            model.setLoadingType(loadingType, Integer.MAX_VALUE);
            return this;
        }

        /** The loading view's theme, by its number. */
        public a_2 setLoadingType(int loadingTheme) {
            return setLoadingType(String.valueOf(loadingTheme));
        }

        public LaunchModel B() {
            return model;
        }

        public LaunchModel build() {
            return model;
        }
    }

    public static class Builder extends a_2 {
        public Builder(String url) {
            super(url);
        }
    }

    /** A plain set, as by the page itself: it wins over any earlier value. */
    @Override
    public void setLayoutType(@Nullable String layoutType) {
        setLayoutType(layoutType, Integer.MAX_VALUE);
    }
}
