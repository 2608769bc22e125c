// Stand-in for the TK (JS view runtime) engine controller: keeps the configuration it is given; no JS engine runs.
package com.kuaishou.tachikoma.api;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Keeps one shared instance whose setters only store what they are given: init just sets a flag,
 * preload does nothing, and isSetup turns true only after setup receives a Builder on which
 * enable(true) was called, so nothing in this stub starts an engine.
 */
public class PictureController {
    private static final PictureController INSTANCE = new PictureController();
    private static final Set<String> PACKAGES = Collections.synchronizedSet(new LinkedHashSet<>());

    private Object configProvider;
    private Object configStore;
    private Builder setup;
    private boolean initialized;

    public static PictureController getInstance() {
        return INSTANCE;
    }

    /** Registers a package of TK components by name. */
    public static void register(String packageName) {
        if (packageName != null) {
            PACKAGES.add(packageName);
        }
    }

    public void setConfigProvider(Object provider) {
        this.configProvider = provider;
    }

    public void setConfigStore(Object store) {
        this.configStore = store;
    }

    public Object getConfigProvider() {
        return configProvider;
    }

    public Object getConfigStore() {
        return configStore;
    }

    public void init() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setup(Builder builder) {
        this.setup = builder;
    }

    public boolean isSetup() {
        return setup != null && setup.enable;
    }

    /** Warms up the runtime; without an engine there is nothing to warm up. */
    public void preload(boolean force) {
    }

    public static class Builder {
        String[] packageNames = new String[0];
        boolean enable;
        Object providerFactory;
        Object envProvider;
        Object netProvider;
        Object exceptionReporter;
        Object runtimeInfo;
        Object resourceFactory;
        Object downloader;
        Object imageLoader;
        Object animatedImage;
        Object resourceHolder;

        public Builder packageNames(String[] names) {
            this.packageNames = names != null ? names : new String[0];
            return this;
        }

        public Builder enable(boolean enable) {
            this.enable = enable;
            return this;
        }

        public Builder providerFactory(Object value) {
            this.providerFactory = value;
            return this;
        }

        public Builder envProvider(Object value) {
            this.envProvider = value;
            return this;
        }

        public Builder netProvider(Object value) {
            this.netProvider = value;
            return this;
        }

        public Builder exceptionReporter(Object value) {
            this.exceptionReporter = value;
            return this;
        }

        public Builder runtimeInfo(Object value) {
            this.runtimeInfo = value;
            return this;
        }

        public Builder resourceFactory(Object value) {
            this.resourceFactory = value;
            return this;
        }

        public Builder downloader(Object value) {
            this.downloader = value;
            return this;
        }

        public Builder imageLoader(Object value) {
            this.imageLoader = value;
            return this;
        }

        public Builder animatedImage(Object value) {
            this.animatedImage = value;
            return this;
        }

        public Builder resourceHolder(Object value) {
            this.resourceHolder = value;
            return this;
        }

        public Builder build() {
            return this;
        }
    }
}
