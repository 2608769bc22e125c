package com.kuaishou.krn.model;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import convert.BundleConfig;

/**
 * How a KRN page is launched: which bundle and component, the launch options of the container
 * (loading, background colour, NSR switch ...), the initial properties handed to the JS page and
 * the host's extras. Built with {@link Builder}; parcelable and serializable so it can travel in
 * intents and fragment arguments.
 */
public class LaunchModel implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    private String bundleId;
    private String componentName;
    private String title;
    private String sessionId;
    private boolean autoPageShow = true;
    private boolean enableShareEngine;
    private boolean forceShareEngine;
    private boolean embedded;
    private boolean inMultiTab;
    private double sampleValue = Math.random();
    private transient Bundle launchOptions = new Bundle();
    private transient Bundle initialProperties = new Bundle();
    private transient Bundle extras = new Bundle();

    private boolean option;

    public String minAppVersion;
    public String degradeWebUrl;
    public String pageKey;
    public String rnBackgroundColor;

    private LaunchModel() {
    }

    public String getBundleId() {
        return bundleId;
    }

    public String getComponentName() {
        return componentName;
    }

    public String getTitle() {
        return title;
    }

    public String getSessionId() {
        return sessionId;
    }

    public boolean isEmbedded() {
        return embedded;
    }

    public boolean isInMultiTab() {
        return inMultiTab;
    }

    public boolean isOption() {
        return option;
    }

    /** Options of the container, string valued. */
    public Bundle getLaunchOptions() {
        return launchOptions;
    }

    /** Properties handed to the JS page. */
    public Bundle getInitialProperties() {
        return initialProperties;
    }

    /** Same as {@link #getInitialProperties()}. */
    public Bundle getBundle() {
        return initialProperties;
    }

    public Bundle getExtras() {
        return extras;
    }

    public String getModuleName() {
        return componentName;
    }

    public String getPageName() {
        return componentName;
    }

    public String getBundleName() {
        return bundleId;
    }

    /** Key of the page, bundle and component together. */
    public String getPluginKey() {
        return bundleId + "/" + componentName;
    }

    /**
     * The krn page URL this model stands for: bundle, component and the string extras as query
     * parameters, the form LaunchModelParser reads back.
     */
    public String getUrl() {
        Uri.Builder builder = Uri.parse("ksshop://krn").buildUpon();
        if (bundleId != null) {
            builder.appendQueryParameter("bundleId", bundleId);
        }
        if (componentName != null) {
            builder.appendQueryParameter("componentName", componentName);
        }
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value != null) {
                    builder.appendQueryParameter(key, String.valueOf(value));
                }
            }
        }
        return builder.build().toString();
    }

    /** A value in [0, 1) fixed per launch, compared with sample ratios. */
    public double getSampleValue() {
        return sampleValue;
    }

    public String getBackgroundColor() {
        return launchOptions.getString("bgColor");
    }

    public String getContainerBackground() {
        return launchOptions.getString("containerBackground");
    }

    public String getPreloadFlag() {
        return launchOptions.getString("preload");
    }

    public String getNsrSwitch() {
        return launchOptions.getString("nsrSwitch");
    }

    @Override
    public String toString() {
        return "LaunchModel{bundleId=" + bundleId + ", componentName=" + componentName + ", launchOptions="
                + launchOptions + ", initialProperties=" + initialProperties + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bundleId);
        dest.writeString(componentName);
        dest.writeString(title);
        dest.writeString(sessionId);
        dest.writeInt(autoPageShow ? 1 : 0);
        dest.writeInt(enableShareEngine ? 1 : 0);
        dest.writeInt(forceShareEngine ? 1 : 0);
        dest.writeInt(embedded ? 1 : 0);
        dest.writeInt(inMultiTab ? 1 : 0);
        dest.writeInt(option ? 1 : 0);
        dest.writeDouble(sampleValue);
        dest.writeBundle(launchOptions);
        dest.writeBundle(initialProperties);
        dest.writeBundle(extras);
        dest.writeString(minAppVersion);
        dest.writeString(degradeWebUrl);
        dest.writeString(pageKey);
        dest.writeString(rnBackgroundColor);
    }

    private void readFromParcel(Parcel in) {
        bundleId = in.readString();
        componentName = in.readString();
        title = in.readString();
        sessionId = in.readString();
        autoPageShow = in.readInt() != 0;
        enableShareEngine = in.readInt() != 0;
        forceShareEngine = in.readInt() != 0;
        embedded = in.readInt() != 0;
        inMultiTab = in.readInt() != 0;
        option = in.readInt() != 0;
        sampleValue = in.readDouble();
        ClassLoader loader = LaunchModel.class.getClassLoader();
        launchOptions = in.readBundle(loader);
        initialProperties = in.readBundle(loader);
        extras = in.readBundle(loader);
        minAppVersion = in.readString();
        degradeWebUrl = in.readString();
        pageKey = in.readString();
        rnBackgroundColor = in.readString();
    }

    public static final Creator<LaunchModel> CREATOR = new Creator<LaunchModel>() {
        @Override
        public LaunchModel createFromParcel(Parcel source) {
            LaunchModel model = new LaunchModel();
            model.readFromParcel(source);
            return model;
        }

        @Override
        public LaunchModel[] newArray(int size) {
            return new LaunchModel[size];
        }
    };

    /** Java serialization goes through the parcel form, which keeps the bundles. */
    private void writeObject(ObjectOutputStream out) throws IOException {
        Parcel parcel = Parcel.obtain();
        try {
            writeToParcel(parcel, 0);
            out.writeObject(parcel.marshall());
        } finally {
            parcel.recycle();
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        byte[] bytes = (byte[]) in.readObject();
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            readFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /** Builds a {@link LaunchModel}. */
    public static class Builder {
        private final LaunchModel model = new LaunchModel();

        public Builder() {
        }

        /** Starts from a copy of [source]. */
        public Builder(LaunchModel source) {
            if (source != null) {
                Parcel parcel = Parcel.obtain();
                try {
                    source.writeToParcel(parcel, 0);
                    parcel.setDataPosition(0);
                    model.readFromParcel(parcel);
                } finally {
                    parcel.recycle();
                }
            }
        }

        public Builder setBundleId(String bundleId) {
            model.bundleId = bundleId;
            return this;
        }

        public Builder setComponentName(String componentName) {
            model.componentName = componentName;
            return this;
        }

        public Builder setTitle(String title) {
            model.title = title;
            return this;
        }

        public Builder setSessionId(String sessionId) {
            model.sessionId = sessionId;
            return this;
        }

        public Builder setAutoPageShow(boolean autoPageShow) {
            model.autoPageShow = autoPageShow;
            return this;
        }

        public Builder setEnableShareEngine(boolean enable) {
            model.enableShareEngine = enable;
            return this;
        }

        public Builder setForceShareEngine(boolean force) {
            model.forceShareEngine = force;
            return this;
        }

        public Builder setEmbedded(boolean embedded) {
            model.embedded = embedded;
            return this;
        }

        public Builder setInMultiTab(boolean inMultiTab) {
            model.inMultiTab = inMultiTab;
            return this;
        }

        public Builder putLaunchOption(String key, String value) {
            model.launchOptions.putString(key, value);
            return this;
        }

        public Builder putExtra(String key, String value) {
            model.extras.putString(key, value);
            return this;
        }

        /** Adds a string initial property. */
        public Builder addParam(String key, String value) {
            model.initialProperties.putString(key, value);
            return this;
        }

        public Builder putString(String key, String value) {
            model.initialProperties.putString(key, value);
            return this;
        }

        public Builder putBoolean(String key, boolean value) {
            model.initialProperties.putBoolean(key, value);
            return this;
        }

        public Builder putInt(String key, int value) {
            model.initialProperties.putInt(key, value);
            return this;
        }

        public Builder putLong(String key, long value) {
            model.initialProperties.putLong(key, value);
            return this;
        }

        public Builder putFloat(String key, float value) {
            model.initialProperties.putFloat(key, value);
            return this;
        }

        public Builder putDouble(String key, double value) {
            model.initialProperties.putDouble(key, value);
            return this;
        }

        public Builder putBundle(String key, Bundle value) {
            model.initialProperties.putBundle(key, value);
            return this;
        }

        public Builder putAll(Bundle bundle) {
            if (bundle != null) {
                model.initialProperties.putAll(bundle);
            }
            return this;
        }

        /** Adds string, number and boolean values of [map] as initial properties. */
        public Builder putMap(Map<String, ?> map) {
            if (map != null) {
                for (Map.Entry<String, ?> e : map.entrySet()) {
                    Object v = e.getValue();
                    if (v instanceof Boolean) {
                        putBoolean(e.getKey(), (Boolean) v);
                    } else if (v instanceof Integer) {
                        putInt(e.getKey(), (Integer) v);
                    } else if (v instanceof Long) {
                        putLong(e.getKey(), (Long) v);
                    } else if (v instanceof Number) {
                        putDouble(e.getKey(), ((Number) v).doubleValue());
                    } else if (v != null) {
                        putString(e.getKey(), v.toString());
                    }
                }
            }
            return this;
        }

        /** Adds a list initial property, kept as a serializable ArrayList. */
        public Builder putList(String key, List<? extends Serializable> value) {
            model.initialProperties.putSerializable(key, value == null ? null : new ArrayList<>(value));
            return this;
        }

        /** Adds [map] as one initial property: a bundle under [key]. */
        public Builder putMap(String key, Map<String, ?> map) {
            model.initialProperties.putBundle(key, BundleConfig.toBundle(map));
            return this;
        }

        /** The launch option flag a render container passes; see {@link #isOption()}. */
        public Builder setOption(boolean option) {
            model.option = option;
            return this;
        }

        public LaunchModel build() {
            return model;
        }
    }

    private transient LaunchTimeTracker timeTracker = new LaunchTimeTracker();

    /** Open/create/show times of the page this model launches. */
    public LaunchTimeTracker getTimeTracker() {
        if (timeTracker == null) {
            timeTracker = new LaunchTimeTracker();
        }
        return timeTracker;
    }

    /** The business the page belongs to: its bundle id (preconnect hosts are kept per business). */
    public String getBusinessName() {
        return bundleId;
    }

    /** The extras bundle (open timestamps and container flags go here). */
    public Bundle z() {
        return getExtras();
    }

    /** Theme style launch option: "0" normal, "1" immersive. */
    public String getThemeStyle() {
        String value = option("themeStyle");
        return value == null ? "0" : value;
    }

    /** Push orientation launch option ("vertical" slides in from the bottom), else "default". */
    public String getPushOrientation() {
        String value = option("pushOrientation");
        return value == null ? "default" : value;
    }

    /** A launch option, or the page parameter of that name when no option is set. */
    private String option(String key) {
        String value = launchOptions == null ? null : launchOptions.getString(key);
        if (value == null && initialProperties != null) {
            value = initialProperties.getString(key);
        }
        return value;
    }

    private transient PluginTrackInfo pluginTrackInfo = new PluginTrackInfo();

    /** Install, download and container-creation times of the page's plugin. */
    public PluginTrackInfo getPluginTrackInfo() {
        if (pluginTrackInfo == null) {
            pluginTrackInfo = new PluginTrackInfo();
        }
        return pluginTrackInfo;
    }

    /** Engine options launch option (a bundle of engine flags), or null when none is set. */
    public Bundle getEngineOptions() {
        return launchOptions == null ? null : launchOptions.getBundle("engineOptions");
    }

    /** The engine group the page shares an engine with, or null for its own engine. */
    public String getEngineGroup() {
        return option("engineGroup");
    }
}
