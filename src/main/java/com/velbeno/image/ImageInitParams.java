package com.velbeno.image;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.velbeno.image.common.log.Log;

import app.image.fetch.CookieStore;

/**
 * What the host hands to {@link ImageManager#init}: the switch-config JSON that tunes the image
 * library, device facts and the host's hooks. Every setter returns this object so calls chain.
 */
public class ImageInitParams {

    /** Receives exceptions the library catches. */
    public interface ExceptionHandler {
        void handle(@Nullable Throwable throwable);
    }

    /** Resolves a named icon to a drawable, or null when the name is unknown. */
    public interface IconLoader {
        @Nullable
        Drawable load(String name);
    }

    public final String configJson;
    public boolean upgradeRequired;
    public boolean lowMemoryMode;
    public boolean debugMode;
    public boolean testMode;
    @Nullable public Object resultConverter;
    @Nullable public Object resultInterceptor;
    @Nullable public Object errorHandler;
    @Nullable public Object hostInterceptor;
    @Nullable public ExceptionHandler exceptionHandler;
    @Nullable public IconLoader iconLoader;
    @Nullable public CookieStore cookieStore;
    @Nullable public Log.Logger logger;

    public ImageInitParams(@Nullable String configJson) {
        this.configJson = configJson == null ? "" : configJson;
    }

    public ImageInitParams setUpgradeRequired(boolean upgradeRequired) {
        this.upgradeRequired = upgradeRequired;
        return this;
    }

    public ImageInitParams setLowMemoryMode(boolean lowMemoryMode) {
        this.lowMemoryMode = lowMemoryMode;
        return this;
    }

    public ImageInitParams setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    public ImageInitParams setTestMode(boolean testMode) {
        this.testMode = testMode;
        return this;
    }

    public ImageInitParams setResultConverter(@Nullable Object resultConverter) {
        this.resultConverter = resultConverter;
        return this;
    }

    public ImageInitParams setResultInterceptor(@Nullable Object resultInterceptor) {
        this.resultInterceptor = resultInterceptor;
        return this;
    }

    public ImageInitParams setErrorHandler(@Nullable Object errorHandler) {
        this.errorHandler = errorHandler;
        return this;
    }

    public ImageInitParams setHostInterceptor(@Nullable Object hostInterceptor) {
        this.hostInterceptor = hostInterceptor;
        return this;
    }

    public ImageInitParams setExceptionHandler(@Nullable ExceptionHandler exceptionHandler) {
        this.exceptionHandler = exceptionHandler;
        return this;
    }

    public ImageInitParams setIconLoader(@Nullable IconLoader iconLoader) {
        this.iconLoader = iconLoader;
        return this;
    }

    public ImageInitParams setCookieStore(@Nullable CookieStore cookieStore) {
        this.cookieStore = cookieStore;
        return this;
    }

    public ImageInitParams setLogger(@Nullable Log.Logger logger) {
        this.logger = logger;
        return this;
    }
}
