/*
 * Collects the settings for image-pipeline setup in one object. The config string is fixed at
 * construction, and every other value is set afterwards through setters. Each setter returns the
 * same instance, so the calls chain. Getters exist for the config, the low-memory and debug flags
 * and the exception reporter.
 */
package com.velbeno.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.velbeno.image.common.log.Log;

import app.image.fetch.CookieStore;

/**
 * Everything the app hands to ImageManager.init: the remote config (a JSON string, possibly empty)
 * plus device flags and the hooks the image pipeline calls back into.
 */
public class ImageInitParams {

    /** Rewrites an image URL before it is requested. */
    public interface UrlConverter {
        /**
         * Returns the URL to request in place of the one given.
         */
        String convert(String url);
    }

    /** Decides whether a request is stopped before it reaches the network. */
    public interface RequestInterceptor {
        boolean intercept(String url);
    }

    /** Rewrites the CDN host of a URL. */
    public interface HostInterceptor {
        String intercept(String url);
    }

    /** Receives failed loads. */
    public interface ErrorHandler {
        /**
         * Gets the URL that failed together with the error of that load.
         */
        void onError(String url, Throwable error);
    }

    /** Receives exceptions that the pipeline caught. */
    public interface ExceptionReporter {
        void report(Throwable error);
    }

    /** Loads a bundled icon by name. */
    public interface IconProvider {
        @Nullable
        Drawable load(Context context, String iconName);
    }

    /**
     * Final and set once in the constructor; never null afterwards.
     */
    private final String configJson;
    private boolean upgradeRequired;
    private boolean lowMemoryMode;
    private boolean debugMode;
    private UrlConverter urlConverter;
    private ExceptionReporter exceptionReporter;
    private IconProvider iconProvider;
    private RequestInterceptor requestInterceptor;
    private CookieStore cookieStore;
    private HostInterceptor hostInterceptor;
    private Log.Logger logger;
    private ErrorHandler errorHandler;

    public ImageInitParams(String configJson) {
        // Null becomes an empty string, so getConfigJson never returns null.
        this.configJson = configJson == null ? "" : configJson;
    }

    public String getConfigJson() {
        return configJson;
    }

    /**
     * Returns this so setup chains, for example new
     * ImageInitParams(json).setLowMemoryMode(true).setDebugMode(false).
     */
    public ImageInitParams setUpgradeRequired(boolean upgradeRequired) {
        this.upgradeRequired = upgradeRequired;
        return this;
    }

    public ImageInitParams setLowMemoryMode(boolean lowMemoryMode) {
        this.lowMemoryMode = lowMemoryMode;
        return this;
    }

    public boolean isLowMemoryMode() {
        return lowMemoryMode;
    }

    public ImageInitParams setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    /**
     * Stores the URL converter and replaces any earlier one.
     */
    public ImageInitParams setResultConverter(UrlConverter converter) {
        this.urlConverter = converter;
        return this;
    }

    /**
     * Stored as given; getExceptionHandler returns it, or null if it was never set.
     */
    public ImageInitParams setExceptionHandler(ExceptionReporter reporter) {
        this.exceptionReporter = reporter;
        return this;
    }

    public ExceptionReporter getExceptionHandler() {
        return exceptionReporter;
    }

    public ImageInitParams setIconLoader(IconProvider iconProvider) {
        this.iconProvider = iconProvider;
        return this;
    }

    public ImageInitParams setResultInterceptor(RequestInterceptor interceptor) {
        this.requestInterceptor = interceptor;
        return this;
    }

    /**
     * Passing null clears a store set earlier.
     */
    public ImageInitParams setCookieStore(@Nullable CookieStore cookieStore) {
        this.cookieStore = cookieStore;
        return this;
    }

    @Nullable

    public ImageInitParams setHostInterceptor(HostInterceptor hostInterceptor) {
        // Replaces any earlier host interceptor; the same instance comes back for chaining.
        this.hostInterceptor = hostInterceptor;
        return this;
    }

    /**
     * Replaces any earlier logger.
     */
    public ImageInitParams setLogger(Log.Logger logger) {
        this.logger = logger;
        return this;
    }

    public ImageInitParams setErrorHandler(ErrorHandler errorHandler) {
        // Replaces any earlier handler; null clears it.
        this.errorHandler = errorHandler;
        return this;
    }

}
